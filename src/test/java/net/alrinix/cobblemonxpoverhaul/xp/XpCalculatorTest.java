/*
 * Checks XpCalculator's formulas against values written into the config. Capture XP is the base
 * times each enabled bonus multiplier. Battle victory XP is summed per defeated level, with a
 * minimum level filter and a lucky egg factor. Results round half up and never go below zero. The
 * config is reset before the class runs and after every test because the tests change the shared
 * config.
 */
package net.alrinix.cobblemonxpoverhaul.xp;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import net.alrinix.cobblemonxpoverhaul.TestHost;
import net.alrinix.cobblemonxpoverhaul.config.ConfigManager;
import net.alrinix.cobblemonxpoverhaul.config.ServerConfig;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class XpCalculatorTest {
    @BeforeAll
    static void boot() {
        TestHost.resetConfig();
    }

    @AfterEach
    void reset() {
        TestHost.resetConfig();
    }

    /**
     * All six bonus flags take the same value, so one boolean turns every special case on or off
     * together.
     */
    private static CaptureRewardContext context(int previousCaptures, boolean flags) {
        return new CaptureRewardContext(previousCaptures, flags, flags, flags, flags, flags, flags);
    }

    private static int battle(ServerConfig.BattleRewardProfile profile, List<Integer> levels, boolean luckyEgg) {
        return XpCalculator.calculateBattleVictoryXp(profile, levels, luckyEgg);
    }

    @Test
    void captureBonusesStack() {
        ServerConfig.PlayerCaptureConfig config = ConfigManager.getConfig().playerCapture();
        config.baseXp = 10;
        // With the level multiplier at 0, the level adds nothing, so results depend only on the
        // base and the multipliers.
        config.levelMultiplier = 0;
        config.luckyEggMultiplier = 2;
        ServerConfig.CaptureBonusConfig bonuses = config.bonuses;
        bonuses.firstSpeciesMultiplier = 3;
        bonuses.repeatedSpeciesMultiplier = 0.5;
        bonuses.repeatedSpeciesThreshold = 2;
        bonuses.shinyMultiplier = 5;
        bonuses.alphaMultiplier = 7;
        bonuses.legendaryMultiplier = 11;
        bonuses.mythicalMultiplier = 13;
        bonuses.ultraBeastMultiplier = 17;
        bonuses.specialFormMultiplier = 19;
        assertEquals(10 * 2 * 3 * 5 * 7 * 11 * 13 * 17 * 19, XpCalculator.calculatePlayerCaptureXp(1, context(0, true), true));
        // One earlier capture is neither a first capture nor at the repeat threshold of 2, so no
        // species modifier applies.
        assertEquals(10, XpCalculator.calculatePlayerCaptureXp(1, context(1, false), false));
        // At two earlier captures, the repeat multiplier halves 10 to 5.
        assertEquals(5, XpCalculator.calculatePlayerCaptureXp(1, context(2, false), false));
        bonuses.firstSpeciesBonusEnabled = false;
        bonuses.repeatedSpeciesModifierEnabled = false;
        assertEquals(10, XpCalculator.calculatePlayerCaptureXp(1, context(0, false), false));
        assertEquals(10, XpCalculator.calculatePlayerCaptureXp(1, context(2, false), false));
        // Pokémon side, defaults: (24 + 4 * 1.25) * 0.5 share * 1.5 lucky egg * 1.5 first species = 32.625
        assertEquals(33, XpCalculator.calculatePokemonCaptureXp(4, CaptureRecipientType.EXP_SHARE, context(0, false), true));
    }

    @Test
    void battleMinimumLevelAndEmptyLists() {
        ServerConfig.BattleRewardProfile profile = new ServerConfig.BattleRewardProfile(10, 2.0, 1.0);
        // Each level adds 10 + 2 × level, so 20 + 50 = 70; with no levels only the 10 remains, and
        // the lucky egg makes that 15.
        assertEquals(70, battle(profile, List.of(5, 20), false));
        assertEquals(10, battle(profile, List.of(), false));
        assertEquals(15, battle(profile, List.of(), true));
        ServerConfig.MinimumLevelConfig minimum = ConfigManager.getConfig().playerBattle().minimumLevelForRewards;
        minimum.enabled = true;
        minimum.level = 10;
        // Minimum level 10 drops the level 5 entry, leaving 50; level 10 itself still counts,
        // giving 30; when every level is below it, the result is 0 rather than the empty-list 10.
        assertEquals(50, battle(profile, List.of(5, 20), false));
        assertEquals(30, battle(profile, List.of(10), false));
        assertEquals(0, battle(profile, List.of(5, 9), false));
        assertEquals(10, battle(profile, List.of(), false));
    }

    @Test
    void roundingAndFloorAtZero() {
        // 0.5 × 25 = 12.5 rounds up to 13; 0.3 × 21 = 6.3 rounds down to 6.
        assertEquals(13, battle(new ServerConfig.BattleRewardProfile(0, 0.5, 1.0), List.of(25), false));
        assertEquals(6, battle(new ServerConfig.BattleRewardProfile(0, 0.3, 1.0), List.of(21), false));
        // a negative sum stays 0 even under a negative multiplier
        assertEquals(0, battle(new ServerConfig.BattleRewardProfile(0, -1.0, -1.0), List.of(10), false));
        ConfigManager.getConfig().playerCapture().globalMultiplier = -1;
        // A negative global multiplier also brings capture XP to 0.
        assertEquals(0, XpCalculator.calculatePlayerCaptureXp(10, context(0, false), false));
    }
}
