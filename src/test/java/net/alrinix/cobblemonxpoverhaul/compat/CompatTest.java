/*
 * Checks how the mod works alongside the Accessories and RCTMod APIs. A flask equipped in an
 * accessory slot is used before a flask carried in the inventory. An RCTMod level cap limits the
 * XP gained by a player's Pokémon until over-leveling is allowed. All of this state belongs to the
 * one shared server, so restore puts it back after every test.
 */
package net.alrinix.cobblemonxpoverhaul.compat;

import static net.alrinix.cobblemonxpoverhaul.xp.TrainerXpCoreService.getStoredXp;
import static org.junit.jupiter.api.Assertions.*;

import com.cobblemon.mod.common.api.pokemon.experience.SidemodExperienceSource;
import com.cobblemon.mod.common.pokemon.Pokemon;
import com.gitlab.srcmc.rctmod.api.RCTMod;
import com.gitlab.srcmc.rctmod.api.data.save.TrainerPlayerData;
import io.wispforest.accessories.api.AccessoriesCapability;

import net.alrinix.cobblemonxpoverhaul.TestHost;
import net.alrinix.cobblemonxpoverhaul.api.XpFlaskApi;
import net.alrinix.cobblemonxpoverhaul.item.ModItems;
import net.alrinix.cobblemonxpoverhaul.xp.TrainerXpCoreService;
import net.minecraft.class_1799;
import net.minecraft.class_3222;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class CompatTest {
    private static final RCTMod RCT = RCTMod.getInstance();
    /**
     * Holds the trainer data whose cap was lowered, so restore can raise the cap back to 100. It
     * stays null in tests that set no cap.
     */
    private TrainerPlayerData capped;

    @AfterEach
    void restore() {
        // Equipped accessories and the over-leveling flag are global to the shared server, so they
        // are cleared after every test.
        AccessoriesCapability.clearAll();
        RCT.setAllowOverLeveling(false);
        if (capped != null) {
            capped.setLevelCap(100);
        }
    }

    @Test
    void flaskInAccessorySlotIsUsedBeforeInventoryFlask() {
        class_3222 player = TestHost.player();
        Pokemon eevee = TestHost.partyPokemon(player, "Eevee", 5);
        class_1799 carried = TestHost.giveFlask(player, 0);
        class_1799 worn = new class_1799(ModItems.XP_FLASK);
        TrainerXpCoreService.setStoredXp(carried, 10);
        TrainerXpCoreService.setStoredXp(worn, 10);
        AccessoriesCapability.equip(player, "xp_flask", worn);
        // Both flasks start at 10 stored XP. Only the worn one drops to 7, the same cost of 3 as a
        // plain level 5 to 6 apply, and the carried one keeps its 10.
        assertTrue(XpFlaskApi.apply(player, eevee).success());
        assertEquals(7, getStoredXp(worn));
        assertEquals(10, getStoredXp(carried));
    }

    @Test
    void rctLevelCapCutsOwnedPokemonXpUnlessOverLevelingIsAllowed() {
        class_3222 player = TestHost.player();
        Pokemon eevee = TestHost.partyPokemon(player, "Eevee", 5);
        capped = RCT.getTrainerManager().getData(player);
        capped.setLevelCap(6);
        SidemodExperienceSource source = new SidemodExperienceSource("test");
        // level 5 holds 125 XP, the cap of level 6 needs 216
        assertEquals(91, eevee.addExperience(source, 1000).getExperienceAdded());
        // The gain stops exactly at the cap level of 6 and goes no further.
        assertEquals(6, eevee.getLevel());
        // With over-leveling allowed, the full 1000 is added even though the Eevee already stands
        // at the cap.
        RCT.setAllowOverLeveling(true);
        assertEquals(1000, eevee.addExperience(source, 1000).getExperienceAdded());
    }
}
