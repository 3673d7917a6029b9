/*
 * Tests the config loader against files on disk and both sanitize passes in memory. reload returns
 * a ReloadResult: its first flag marks that missing files were created, and its second marks a
 * fallback to defaults after the file could not be parsed. The load test goes through three server
 * files in turn: a missing one, one in the old layout and an unreadable one. The sanitize tests
 * set out-of-range and null fields and check that each one is filled in, clamped or moved to its
 * current section.
 */
package net.alrinix.cobblemonxpoverhaul.config;

import static net.alrinix.cobblemonxpoverhaul.TestHost.*;
import static org.junit.jupiter.api.Assertions.*;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.nio.file.Files;
import net.alrinix.cobblemonxpoverhaul.config.ConfigManager.ReloadResult;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class ConfigManagerTest {
    static {
        // Reset also runs when the class loads, so the first test starts from default files even
        // if an earlier test class left edits on disk.
        resetConfig();
    }

    @AfterEach
    void restore() {
        resetConfig();
    }

    /**
     * Reads the player capture section straight from the server file, so the checks see what was
     * written to disk rather than what is in memory.
     */
    private static JsonObject playerCapture() throws Exception {
        return JsonParser.parseString(Files.readString(SERVER_CONFIG)).getAsJsonObject()
                .getAsJsonObject("player").getAsJsonObject("capture");
    }

    @Test
    void loadCreatesMissingFilesMigratesLegacyBlockAndFallsBack() throws Exception {
        Files.delete(SERVER_CONFIG);
        Files.delete(COMMON_CONFIG);
        // With both files gone, reload creates them and does not fall back. The defaults then show
        // as baseXp 4 in the file and a queue spacing of 30 in both memory and the file.
        assertEquals(new ReloadResult(true, false), ConfigManager.reload());
        assertEquals(4, playerCapture().get("baseXp").getAsInt());
        assertEquals(30, ConfigManager.getCommonConfig().messages.actionBar.queueSpacingTicks);
        assertTrue(Files.readString(COMMON_CONFIG).contains("\"queueSpacingTicks\": 30"));

        // An old top-level playerCapture block is read into player.capture, and the file is
        // written back in the current layout, so the old key disappears.
        Files.writeString(SERVER_CONFIG, "{\"playerCapture\": {\"baseXp\": 9}}");
        assertEquals(new ReloadResult(false, false), ConfigManager.reload());
        assertEquals(9, ConfigManager.getConfig().player.capture.baseXp);
        assertEquals(9, playerCapture().get("baseXp").getAsInt());
        assertFalse(Files.readString(SERVER_CONFIG).contains("playerCapture"));

        // Invalid JSON makes reload fall back to the defaults (baseXp 4 again) and leaves the
        // broken file on disk exactly as it was.
        Files.writeString(SERVER_CONFIG, "not json {");
        assertEquals(new ReloadResult(false, true), ConfigManager.reload());
        assertEquals(4, ConfigManager.getConfig().player.capture.baseXp);
        assertEquals("not json {", Files.readString(SERVER_CONFIG));
    }

    @Test
    void serverSanitizeFillsSectionsMovesLegacyBlocksAndClamps() {
        // Old-style playerBattle and pokemonCapture blocks are given bad values. This checks that
        // sanitize moves them to player.battle and pokemon.capture and repairs them there.
        ServerConfig config = new ServerConfig();
        config.playerBattle = new ServerConfig.PlayerBattleConfig();
        config.playerBattle.luckyEggMultiplier = 0.5;
        config.playerBattle.wild = null;
        config.playerBattle.minimumLevelForRewards.level = 0;
        config.pokemonCapture = new ServerConfig.PokemonCaptureConfig();
        config.pokemonCapture.baseXp = -3;
        config.pokemonCapture.expAllMultiplier = -1;
        config.pokemonCapture.bonuses.repeatedSpeciesThreshold = 0;
        config.pokemonCapture.bonuses.firstSpeciesMultiplier = -2;
        config.trainerXpCore = new ServerConfig.TrainerXpCoreConfig();
        config.trainerXpCore.coreCaptureRatio = 1.4;
        config.trainerXpCore.transferEfficiency = 2;
        config.trainerXpCore.messageMode = null;

        config.sanitize();
        // After the move the old fields are set to null, and sections that were missing, such as
        // player.capture and luckyEgg, are created.
        assertNull(config.playerBattle);
        assertNull(config.pokemonCapture);
        assertNotNull(config.player.capture);
        assertNotNull(config.luckyEgg);
        ServerConfig.PlayerBattleConfig battle = config.player.battle;
        // A luckyEggMultiplier of 0.5 is raised to 1.0 and a minimum reward level of 0 to 1. The
        // null wild block is filled with its defaults of 4 and 0.17.
        assertEquals(1.0, battle.luckyEggMultiplier);
        assertEquals(1, battle.minimumLevelForRewards.level);
        assertEquals(4, battle.wild.baseXp);
        assertEquals(0.17, battle.wild.levelMultiplier);
        ServerConfig.PokemonCaptureConfig capture = config.pokemon.capture;
        // A negative base XP and negative multipliers are clamped to 0, and a repeated-species
        // threshold of 0 is raised to 1.
        assertEquals(0, capture.baseXp);
        assertEquals(0.0, capture.expAllMultiplier);
        assertEquals(1, capture.bonuses.repeatedSpeciesThreshold);
        assertEquals(0.0, capture.bonuses.firstSpeciesMultiplier);
        // A coreCaptureRatio of 1.4 is capped at 1.0, while a transferEfficiency of 2 is kept, so
        // the efficiency has no cap at 1. A null messageMode becomes ACTION_BAR.
        assertEquals(1.0, config.trainerXpCore.coreCaptureRatio);
        assertEquals(2.0, config.trainerXpCore.transferEfficiency);
        assertEquals(ServerConfig.XpFlaskMessageMode.ACTION_BAR, config.trainerXpCore.messageMode);
        // sanitize returns the config, so the check reads straight from the call. A ratio of -0.2
        // is raised to its lower bound of 0.
        config.trainerXpCore.coreCaptureRatio = -0.2;
        assertEquals(0.0, config.sanitize().trainerXpCore.coreCaptureRatio);
    }

    @Test
    void commonSanitizeFillsSectionsAndRaisesSpacing() {
        // sanitize gives a newly constructed common config its debug section.
        CommonConfig config = new CommonConfig().sanitize();
        assertNotNull(config.debug);
        config.messages.actionBar.queueSpacingTicks = -5;
        // A spacing below 1 is raised to 1, and a missing actionBar block comes back with the
        // default spacing of 30.
        assertEquals(1, config.sanitize().messages.actionBar.queueSpacingTicks);
        config.messages.actionBar = null;
        assertEquals(30, config.sanitize().messages.actionBar.queueSpacingTicks);
    }
}
