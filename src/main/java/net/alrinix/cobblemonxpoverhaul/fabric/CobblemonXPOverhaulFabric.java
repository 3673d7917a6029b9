/*
 * Fabric entry point that wires the mod together at startup. It passes the flask and its id to
 * class_2378.method_10230 and adds the flask to Cobblemon's consumables item group, then runs the
 * shared CobblemonXPOverhaul.init. It also hooks four events: command registration, flask recipe
 * injection once the server has started, ActionBarQueueService.tick at the end of every server
 * tick, and a queue reset when the server stops.
 */
package net.alrinix.cobblemonxpoverhaul.fabric;

import com.cobblemon.mod.common.item.group.CobblemonItemGroups;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.alrinix.cobblemonxpoverhaul.CobblemonXPOverhaul;
import net.alrinix.cobblemonxpoverhaul.command.CobblemonXPOverhaulCommands;
import net.alrinix.cobblemonxpoverhaul.item.ModItems;
import net.alrinix.cobblemonxpoverhaul.message.ActionBarQueueService;
import net.alrinix.cobblemonxpoverhaul.recipe.ModRecipeInjector;
import net.minecraft.class_2378;
import net.minecraft.class_7923;

public final class CobblemonXPOverhaulFabric implements ModInitializer {
    @Override
    public void onInitialize() {
        class_2378.method_10230(class_7923.field_41178, ModItems.XP_FLASK_ID, ModItems.XP_FLASK);

        ItemGroupEvents.modifyEntriesEvent(CobblemonItemGroups.getCONSUMABLES_KEY())
            .register(entries -> entries.method_45421(ModItems.XP_FLASK));

        CobblemonXPOverhaul.init();
        CommandRegistrationCallback.EVENT.register(CobblemonXPOverhaulCommands::register);
        ServerLifecycleEvents.SERVER_STARTED.register(ModRecipeInjector::injectXpFlaskRecipe);
        ServerTickEvents.END_SERVER_TICK.register(ActionBarQueueService::tick);
        // Clearing on stop drops any queued messages and resets the tick counter, so a later
        // server start in the same process begins at tick 0 with no leftover per-player state.
        ServerLifecycleEvents.SERVER_STOPPED.register(server -> ActionBarQueueService.clear());
    }
}
