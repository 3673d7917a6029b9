/*
 * Turns each Cobblemon battle victory into rewards. First the battle-wide Pokemon experience
 * service runs, then each winning player gets player XP according to how the battle is classified.
 * Victories that ended in a wild capture can be skipped when the event reports a capture or when
 * CaptureContextTracker holds a fresh mark for the battle, which CaptureHandler sets. register
 * must be called before any victory is handled, and it subscribes only once.
 */
package net.alrinix.cobblemonxpoverhaul.event;

import com.cobblemon.mod.common.api.battles.model.actor.BattleActor;
import com.cobblemon.mod.common.api.events.CobblemonEvents;
import com.cobblemon.mod.common.api.events.battles.BattleVictoryEvent;
import com.cobblemon.mod.common.battles.actor.PlayerBattleActor;

import java.util.List;

import net.alrinix.cobblemonxpoverhaul.config.ConfigManager;
import net.alrinix.cobblemonxpoverhaul.config.ServerConfig;
import net.alrinix.cobblemonxpoverhaul.util.BattleRewardType;
import net.alrinix.cobblemonxpoverhaul.util.CobblemonUtils;
import net.alrinix.cobblemonxpoverhaul.xp.BattlePokemonExpAllService;
import net.alrinix.cobblemonxpoverhaul.xp.PlayerXpService;
import net.minecraft.class_3222;

/**
 * Listens for Cobblemon battle events and triggers XP rewards.
 *
 * Handles:
 *   - Wild Pokemon battle
 *   - Trainer battle
 *   - PvP battle
 */
public final class BattleHandler {

    /**
     * Guards register so that a second call does not subscribe the listener again, which would
     * grant every reward twice.
     */
    private static boolean registered = false;

    private BattleHandler() {

    }

    public static synchronized void register() {
        if (registered) {
            return;
        }
        registered = true;
        CobblemonEvents.BATTLE_VICTORY.subscribe(BattleHandler::onBattleVictory);
    }

    // -------------------------------------------------------------------------
    // BattleVictoryEvent
    // -------------------------------------------------------------------------

    private static void onBattleVictory(BattleVictoryEvent event) {
        // Runs ahead of every check below, so Pokemon experience is still granted when player XP
        // is skipped for a capture, an unclassified battle or a disabled profile.
        BattlePokemonExpAllService.grantBattleExpAll(event);

        ServerConfig.PlayerBattleConfig config = ConfigManager.getConfig().playerBattle();
        // The || short-circuits: when the event already reports a wild capture, the tracker mark
        // is not consumed and stays until a later cleanup sweep. When the setting is off, no mark
        // is consumed either.
        if (config.skipWildCaptureVictories &&
            (event.getWasWildCapture() ||
             CaptureContextTracker.consumeBattleCapture(event.getBattle()))) {
            return;
        }

        // Classify the battle type and get the matching reward profile
        BattleRewardType rewardType = CobblemonUtils.classifyBattle(event.getBattle(), event.getLosers());
        // A null classification means no reward profile applies, so no winner gets player XP.
        if (rewardType == null) {
            return;
        }

        ServerConfig.BattleRewardProfile profile = switch (rewardType) {
            case WILD  -> config.wild;
            case TRAINER -> config.trainer;
            case PVP   -> config.pvp;
        };

        if (!profile.enabled) {
            return;
        }

        // Cache defeated levels once — same calculation regardless of recipient count
        List<Integer> defeatedLevels = CobblemonUtils.collectDefeatedPokemonLevels(event.getLosers());

        // Grant XP to each winning player
        for (BattleActor winner : event.getWinners()) {
            // Only player actors earn player XP; any other actor on the winning side is passed
            // over.
            if (!(winner instanceof PlayerBattleActor playerBattleActor)) {
                continue;
            }
            class_3222 player = playerBattleActor.getEntity();
            // A player actor without an entity is skipped so that the other winners are still
            // rewarded.
            if (player == null) {
                continue;
            }
            PlayerXpService.grantBattleVictoryXp(player, rewardType, defeatedLevels);
        }
    }
}
