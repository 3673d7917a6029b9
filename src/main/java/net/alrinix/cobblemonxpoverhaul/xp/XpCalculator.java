/*
 * Turns configured formulas into whole-number XP rewards for player captures, player battle wins
 * and Pokémon captures. Each reward is base XP plus level times a level multiplier, then scaled by
 * the global multiplier and any extra factors (lucky egg, recipient type, capture bonuses).
 * finalizeReward rounds the result and clamps it at 0. Settings are read from ConfigManager on
 * every call.
 */
package net.alrinix.cobblemonxpoverhaul.xp;

import java.util.List;

import net.alrinix.cobblemonxpoverhaul.config.ConfigManager;
import net.alrinix.cobblemonxpoverhaul.config.ServerConfig;

public final class XpCalculator {
    private XpCalculator() {
    }

    /**
     * Example: baseXp 10, level 20, levelMultiplier 0.5, global 1.0, and no lucky egg or bonuses
     * give 10 + 10 = 20.
     */
    public static int calculatePlayerCaptureXp(int level, CaptureRewardContext rewardContext, boolean luckyEggApplied) {
        ServerConfig.PlayerCaptureConfig config = ConfigManager.getConfig().playerCapture();
        return calculateSingleReward(
                config.baseXp,
                level,
                config.levelMultiplier,
                config.globalMultiplier,
                applyCaptureBonuses(luckyEggApplied ? config.luckyEggMultiplier : 1.0D, config.bonuses, rewardContext)
        );
    }

    /**
     * Sums one base-plus-level term per eligible defeated Pokémon, while an empty defeated list
     * yields a single profile.baseXp. Example: base 5, levelMultiplier 1.0, levels 10 and 20 both
     * eligible, global 1.0 give 15 + 25 = 40.
     */
    public static int calculateBattleVictoryXp(ServerConfig.BattleRewardProfile profile, List<Integer> defeatedLevels, boolean luckyEggApplied) {
        ServerConfig.PlayerBattleConfig battleConfig = ConfigManager.getConfig().playerBattle();
        List<Integer> eligibleLevels = defeatedLevels;
        // With the minimum-level rule on, levels below its threshold contribute nothing.
        if (battleConfig.minimumLevelForRewards.enabled) {
            eligibleLevels = defeatedLevels.stream()
                    .filter(level -> level >= battleConfig.minimumLevelForRewards.level)
                    .toList();
        }

        double preMultiplier = defeatedLevels.isEmpty()
                ? profile.baseXp
                : eligibleLevels.stream()
                .mapToDouble(level -> profile.baseXp + (level * profile.levelMultiplier))
                .sum();

        if (!eligibleLevels.isEmpty() && preMultiplier <= 0.0D) {
            return 0;
        }

        // Every defeated level was filtered out, so there is no reward. An empty defeated list
        // filters nothing out and keeps its baseXp.
        if (battleConfig.minimumLevelForRewards.enabled && !defeatedLevels.isEmpty() && eligibleLevels.isEmpty()) {
            return 0;
        }

        return finalizeReward(
                preMultiplier,
                profile.globalMultiplier,
                luckyEggApplied ? battleConfig.luckyEggMultiplier : 1.0D
        );
    }

    /**
     * Exactly one recipient multiplier applies, and it is combined with the lucky egg factor
     * before the capture bonuses.
     */
    public static int calculatePokemonCaptureXp(int level, CaptureRecipientType recipientType, CaptureRewardContext rewardContext, boolean luckyEggApplied) {
        ServerConfig.PokemonCaptureConfig config = ConfigManager.getConfig().pokemonCapture();
        double recipientMultiplier = switch (recipientType) {
            case PARTICIPANT -> config.participantMultiplier;
            case EXP_SHARE -> config.expShareMultiplier;
            case EXP_ALL -> config.expAllMultiplier;
        };
        return calculateSingleReward(
                config.baseXp,
                level,
                config.levelMultiplier,
                config.globalMultiplier,
                applyCaptureBonuses(recipientMultiplier * (luckyEggApplied ? config.luckyEggMultiplier : 1.0D), config.bonuses, rewardContext)
        );
    }

    /**
     * Bonuses stack by multiplication; for example, 1.0 with shiny 2.0 and alpha 1.5 gives 3.0.
     * The first-species and repeated-species bonuses need their toggles, and the repeated one
     * applies once previousSpeciesCaptures reaches the threshold. The other bonuses apply whenever
     * their flag is set, so a multiplier of 1.0 neutralises them.
     */
    private static double applyCaptureBonuses(double multiplier, ServerConfig.CaptureBonusConfig bonusConfig, CaptureRewardContext rewardContext) {
        if (bonusConfig.firstSpeciesBonusEnabled && rewardContext.isFirstSpeciesCapture()) {
            multiplier *= bonusConfig.firstSpeciesMultiplier;
        }
        if (bonusConfig.repeatedSpeciesModifierEnabled && rewardContext.previousSpeciesCaptures() >= bonusConfig.repeatedSpeciesThreshold) {
            multiplier *= bonusConfig.repeatedSpeciesMultiplier;
        }
        if (rewardContext.shiny()) {
            multiplier *= bonusConfig.shinyMultiplier;
        }
        if (rewardContext.alpha()) {
            multiplier *= bonusConfig.alphaMultiplier;
        }
        if (rewardContext.legendary()) {
            multiplier *= bonusConfig.legendaryMultiplier;
        }
        if (rewardContext.mythical()) {
            multiplier *= bonusConfig.mythicalMultiplier;
        }
        if (rewardContext.ultraBeast()) {
            multiplier *= bonusConfig.ultraBeastMultiplier;
        }
        if (rewardContext.specialForm()) {
            multiplier *= bonusConfig.specialFormMultiplier;
        }
        return multiplier;
    }

    private static int calculateSingleReward(int baseXp, int level, double levelMultiplier, double globalMultiplier, double extraMultiplier) {
        double preMultiplier = baseXp + (level * levelMultiplier);
        return finalizeReward(preMultiplier, globalMultiplier, extraMultiplier);
    }

    private static int finalizeReward(double preMultiplier, double globalMultiplier, double extraMultiplier) {
        // Math.round rounds halves up, so 12.5 becomes 13, and any negative total becomes 0.
        return Math.max(0, (int) Math.round(preMultiplier * globalMultiplier * extraMultiplier));
    }
}
