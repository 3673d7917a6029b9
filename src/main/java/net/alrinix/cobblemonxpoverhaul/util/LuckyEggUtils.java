/*
 * Decides whether a configured Lucky Egg boost applies to a player's XP or to one Pokemon's XP,
 * using Cobblemon's lucky egg item tag.
 */
package net.alrinix.cobblemonxpoverhaul.util;

import com.cobblemon.mod.common.api.storage.party.PlayerPartyStore;
import com.cobblemon.mod.common.api.tags.CobblemonItemTags;
import com.cobblemon.mod.common.pokemon.Pokemon;
import com.cobblemon.mod.common.util.PlayerExtensionsKt;

import java.util.List;

import net.alrinix.cobblemonxpoverhaul.config.ConfigManager;
import net.alrinix.cobblemonxpoverhaul.config.ServerConfig;
import net.minecraft.class_1799;
import net.minecraft.class_3222;

public final class LuckyEggUtils {
    private LuckyEggUtils() {
    }

    /**
     * With the feature on, the inventory scan and the party held-item scan each run if configured,
     * in that order, and a match in either returns true. Turning off the inventory check does not
     * skip the party check.
     */
    public static boolean shouldBoostPlayerXp(class_3222 player) {
        ServerConfig.LuckyEggConfig config = ConfigManager.getConfig().luckyEgg;
        if (!config.enabled) {
            return false;
        }

        if (config.checkPlayerInventory) {
            List<class_1799> usableItems = PlayerExtensionsKt.usableItems(player.method_31548());
            for (class_1799 stack : usableItems) {
                if (stack.method_31573(CobblemonItemTags.LUCKY_EGG)) {
                    return true;
                }
            }
        }

        if (!config.checkPartyHeldItemsForPlayerXp) {
            return false;
        }

        // Any exception while reading the party is swallowed, and the method then returns false.
        try {
            PlayerPartyStore party = PlayerExtensionsKt.party(player);
            for (Pokemon pokemon : party) {
                if (pokemon.heldItem().method_31573(CobblemonItemTags.LUCKY_EGG)) {
                    return true;
                }
            }
        } catch (Exception ignored) {
        }

        return false;
    }

    /**
     * All three conditions must hold: the feature is enabled, held-item checks are enabled, and
     * the Pokemon holds a tagged item.
     */
    public static boolean shouldBoostPokemonXp(Pokemon pokemon) {
        ServerConfig.LuckyEggConfig config = ConfigManager.getConfig().luckyEgg;
        return config.enabled
                && config.checkPokemonHeldItems
                && pokemon.heldItem().method_31573(CobblemonItemTags.LUCKY_EGG);
    }
}
