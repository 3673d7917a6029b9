/*
 * Awards experience to the player for Pokemon captures and battle victories. Both paths follow the
 * same order. They compute an amount through XpCalculator with the Lucky Egg flag, and stop with a
 * debug note when that amount is zero or below. Otherwise they pass it through
 * TrainerXpCoreService.redirectPlayerXp and give the player the returned amount. They then show an
 * action bar message governed by that message type's setting, and report both the granted and the
 * original amounts.
 */
package net.alrinix.cobblemonxpoverhaul.xp;

import com.cobblemon.mod.common.pokemon.Pokemon;

import java.util.List;

import net.alrinix.cobblemonxpoverhaul.config.CommonConfig;
import net.alrinix.cobblemonxpoverhaul.config.ConfigManager;
import net.alrinix.cobblemonxpoverhaul.config.ServerConfig;
import net.alrinix.cobblemonxpoverhaul.debug.DebugReporter;
import net.alrinix.cobblemonxpoverhaul.message.ActionBarMessenger;
import net.alrinix.cobblemonxpoverhaul.util.BattleRewardType;
import net.alrinix.cobblemonxpoverhaul.util.CobblemonUtils;
import net.alrinix.cobblemonxpoverhaul.util.LuckyEggUtils;
import net.minecraft.class_3222;

public final class PlayerXpService {
    private PlayerXpService() {
    }

    public static void grantCaptureXp(class_3222 player, Pokemon capturedPokemon, CaptureRewardContext rewardContext) {
        ServerConfig.PlayerCaptureConfig config = ConfigManager.getConfig().playerCapture();
        // A capture is skipped when the feature is off or the captured level fails the configured
        // minimum, and the debug note records which check failed.
        if (!config.enabled || !config.minimumLevelForRewards.allows(capturedPokemon.getLevel())) {
            DebugReporter.report(player, "Player capture XP skipped for " + CobblemonUtils.pokemonName(capturedPokemon)
                    + " lvl=" + capturedPokemon.getLevel()
                    + " enabled=" + config.enabled
                    + " minLevelAllowed=" + config.minimumLevelForRewards.allows(capturedPokemon.getLevel()));
            return;
        }

        boolean luckyEggApplied = LuckyEggUtils.shouldBoostPlayerXp(player);
        int xp = XpCalculator.calculatePlayerCaptureXp(capturedPokemon.getLevel(), rewardContext, luckyEggApplied);
        if (xp <= 0) {
            DebugReporter.report(player, "Player capture XP resolved to 0 for " + CobblemonUtils.pokemonName(capturedPokemon)
                    + " lvl=" + capturedPokemon.getLevel());
            return;
        }

        CommonConfig.ActionBarConfig actionBarConfig = ConfigManager.getCommonConfig().messages.actionBar;
        // Only the amount returned by the redirect is given and displayed; xp is kept for the
        // debug report as originalXp.
        int grantedXp = TrainerXpCoreService.redirectPlayerXp(player, xp);
        player.method_7255(grantedXp);
        // Whether the capture message may show is taken from the common config's action bar
        // settings.
        ActionBarMessenger.send(
                player,
                actionBarConfig.showPlayerCapture,
                ActionBarMessenger.playerCapture(grantedXp, CobblemonUtils.pokemonName(capturedPokemon))
        );
        DebugReporter.report(player, "Player capture XP granted: pokemon=" + CobblemonUtils.pokemonName(capturedPokemon)
                + " lvl=" + capturedPokemon.getLevel()
                + " xp=" + grantedXp
                + " originalXp=" + xp
                + " luckyEgg=" + luckyEggApplied
                + " firstSpecies=" + rewardContext.isFirstSpeciesCapture()
                + " previousCaptures=" + rewardContext.previousSpeciesCaptures()
                + " shiny=" + rewardContext.shiny()
                + " alpha=" + rewardContext.alpha()
                + " legendary=" + rewardContext.legendary()
                + " mythical=" + rewardContext.mythical()
                + " ultraBeast=" + rewardContext.ultraBeast()
                + " specialForm=" + rewardContext.specialForm());
    }

    public static void grantBattleVictoryXp(class_3222 player, BattleRewardType rewardType, List<Integer> defeatedLevels) {
        ServerConfig.PlayerBattleConfig config = ConfigManager.getConfig().playerBattle();
        // rewardType must not be null, because a switch on a null enum throws
        // NullPointerException. Each type picks its own profile from the battle config.
        ServerConfig.BattleRewardProfile profile = switch (rewardType) {
            case WILD -> config.wild;
            case TRAINER -> config.trainer;
            case PVP -> config.pvp;
        };

        boolean luckyEggApplied = LuckyEggUtils.shouldBoostPlayerXp(player);
        // This method itself has no enabled or minimum-level check before calculating. A result of
        // zero or below ends it with a debug note that lists the minimum-level settings.
        int xp = XpCalculator.calculateBattleVictoryXp(profile, defeatedLevels, luckyEggApplied);
        if (xp <= 0) {
            DebugReporter.report(player, "Player battle XP resolved to 0: type=" + rewardType
                    + " defeatedLevels=" + defeatedLevels
                    + " minLevelEnabled=" + config.minimumLevelForRewards.enabled
                    + " minLevel=" + config.minimumLevelForRewards.level);
            return;
        }

        CommonConfig.ActionBarConfig actionBarConfig = ConfigManager.getCommonConfig().messages.actionBar;
        // The redirect-then-grant order matches captures, so the battle message shows the
        // redirected amount.
        int grantedXp = TrainerXpCoreService.redirectPlayerXp(player, xp);
        player.method_7255(grantedXp);
        ActionBarMessenger.send(
                player,
                actionBarConfig.showPlayerBattle,
                ActionBarMessenger.playerBattle(grantedXp, rewardType)
        );
        DebugReporter.report(player, "Player battle XP granted: type=" + rewardType
                + " defeatedLevels=" + defeatedLevels
                + " xp=" + grantedXp
                + " originalXp=" + xp
                + " luckyEgg=" + luckyEggApplied);
    }
}
