/*
 * Static facade that hands both calls, with the same player and Pokemon arguments, straight to
 * TrainerXpCoreService and returns its record unchanged.
 */
package net.alrinix.cobblemonxpoverhaul.api;

import com.cobblemon.mod.common.pokemon.Pokemon;

import net.alrinix.cobblemonxpoverhaul.xp.TrainerXpCoreService;
import net.minecraft.class_3222;

/**
 * Entry points for previewing and applying XP flask transfers.
 */
public final class XpFlaskApi {
    private XpFlaskApi() {
    }

    public static XpFlaskPreview preview(class_3222 player, Pokemon pokemon) {
        return TrainerXpCoreService.preview(player, pokemon);
    }

    public static XpFlaskResult apply(class_3222 player, Pokemon pokemon) {
        return TrainerXpCoreService.apply(player, pokemon);
    }
}
