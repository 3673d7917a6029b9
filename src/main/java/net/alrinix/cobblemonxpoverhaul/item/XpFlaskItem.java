/*
 * Item that spends stored XP on a Pokémon entity through Cobblemon's PokemonEntityInteraction.
 * Only the OWNER ownership is accepted. processInteraction hands the player, stack and target to
 * TrainerXpCoreService.useOnPokemon and returns its boolean unchanged. The tooltip reads the
 * stored amount from the stack through the same service and the capture ratio from the server
 * config, then adds the stored line, one extra entry and three explanation lines.
 */
package net.alrinix.cobblemonxpoverhaul.item;

import com.cobblemon.mod.common.api.interaction.PokemonEntityInteraction;
import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;
import com.cobblemon.mod.common.item.CobblemonItem;

import java.math.BigDecimal;
import java.util.List;
import java.util.Set;

import net.alrinix.cobblemonxpoverhaul.config.ConfigManager;
import net.alrinix.cobblemonxpoverhaul.config.ServerConfig;
import net.alrinix.cobblemonxpoverhaul.xp.TrainerXpCoreService;
import net.minecraft.class_124;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_2561;
import net.minecraft.class_3222;

public final class XpFlaskItem extends CobblemonItem implements PokemonEntityInteraction {
    /**
     * Set.of yields an immutable one-element set, so getAccepted returns the same shared instance
     * on every call and callers cannot change it.
     */
    private static final Set<Ownership> ACCEPTED_OWNERSHIP = Set.of(Ownership.OWNER);

    public XpFlaskItem(class_1792.class_1793 settings) {
        super(settings);
    }

    @Override
    public Set<Ownership> getAccepted() {
        return ACCEPTED_OWNERSHIP;
    }

    @Override
    public boolean processInteraction(class_3222 player, PokemonEntity targetPokemon, class_1799 stack) {
        return TrainerXpCoreService.useOnPokemon(player, stack, targetPokemon);
    }

    @Override
    public void method_7851(class_1799 stack, class_1792.class_9635 context, List<class_2561> tooltipComponents,
            class_1836 tooltipFlag) {
        // The config is read each time the tooltip is built, so a changed capture ratio appears
        // the next time it is shown.
        ServerConfig.TrainerXpCoreConfig config = ConfigManager.getConfig().trainerXpCore();
        int availablePokemonXp = TrainerXpCoreService.getAvailablePokemonXp(stack);
        // Floor keeps whole percents only: a ratio of 0.257 shows 25, and 0.999 shows 99. The
        // decimal value is scaled, since 0.29 * 100.0 in doubles falls just below 29.
        int capturePercent = BigDecimal.valueOf(config.coreCaptureRatio).movePointRight(2).intValue();

        tooltipComponents.add(class_2561.method_43469(
            "item.cobblemon_xp_overhaul.xp_flask.stored",
            availablePokemonXp)
            .method_27692(class_124.field_1065));

        // An extra entry that sits between the stored amount and the explanation lines.
        tooltipComponents.add(class_2561.method_43473());
        tooltipComponents.add(class_2561.method_43471("item.cobblemon_xp_overhaul.xp_flask.tooltip.charge")
            .method_27692(class_124.field_1080));
        tooltipComponents.add(class_2561.method_43469("item.cobblemon_xp_overhaul.xp_flask.tooltip.capture_ratio", capturePercent)
            .method_27692(class_124.field_1080));
        tooltipComponents.add(class_2561.method_43471("item.cobblemon_xp_overhaul.xp_flask.tooltip.use")
            .method_27692(class_124.field_1080));
    }
}
