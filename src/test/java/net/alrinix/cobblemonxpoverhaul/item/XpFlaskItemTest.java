/*
 * Checks the XP flask from the player's side. Using it on an owned Pokémon converts the flask's
 * stored trainer XP into experience and reports the outcome by the configured message mode. Its
 * tooltip shows the stored amount converted and the capture ratio as a floored percent. The first
 * test changes config fields as it goes, and the reset after each test keeps those changes from
 * reaching other tests.
 */
package net.alrinix.cobblemonxpoverhaul.item;

import static org.junit.jupiter.api.Assertions.*;

import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;
import com.cobblemon.mod.common.pokemon.Pokemon;

import java.util.ArrayList;
import java.util.List;

import net.alrinix.cobblemonxpoverhaul.TestHost;
import net.alrinix.cobblemonxpoverhaul.config.ConfigManager;
import net.alrinix.cobblemonxpoverhaul.config.ServerConfig;
import net.alrinix.cobblemonxpoverhaul.xp.TrainerXpCoreService;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class XpFlaskItemTest {
    private static final MinecraftServer SERVER = TestHost.SERVER;
    /**
     * Translated texts read back in these tests as their key followed by their arguments in
     * brackets, as the expected strings show.
     */
    private static final String MESSAGE = "message.cobblemon_xp_overhaul.xp_flask.";
    private static final String ITEM = "item.cobblemon_xp_overhaul.xp_flask.";

    @AfterEach
    void reset() {
        TestHost.resetConfig();
    }

    /**
     * Hands the player an empty flask and then sets its stored trainer XP directly, so each case
     * starts from a known amount.
     */
    private static class_1799 flask(class_3222 player, int stored) {
        class_1799 flask = TestHost.giveFlask(player, 0);
        TrainerXpCoreService.setStoredXp(flask, stored);
        return flask;
    }

    @Test
    void flaskPoursStoredXpIntoOwnedPokemonAndReportsByMessageMode() {
        ServerConfig.TrainerXpCoreConfig config = ConfigManager.getConfig().trainerXpCore();
        class_3222 player = TestHost.player();
        Pokemon eevee = TestHost.partyPokemon(player, "Eevee", 5);
        class_1799 flask = flask(player, 10);
        // A Pidgey the player does not own takes nothing, and the interaction reports false; the
        // player's own Eevee accepts the flask.
        assertFalse(new PokemonEntity(TestHost.pokemon("Pidgey", 5)).interact(player, flask));
        assertTrue(new PokemonEntity(eevee).interact(player, flask));
        // rate 40 * 0.9 = 36: the 91 XP from level 5 (125) to 6 (216) cost ceil(91 / 36) = 3
        assertEquals(6, eevee.getLevel());
        // The three trainer XP spent come out of the ten stored.
        assertEquals(7, TrainerXpCoreService.getStoredXp(flask));
        assertEquals(List.of(MESSAGE + "level_up[Eevee]"), TestHost.actionBar(player));

        config.messageMode = ServerConfig.XpFlaskMessageMode.CHAT;
        class_3222 chatter = TestHost.player();
        Pokemon pidgey = TestHost.partyPokemon(chatter, "Pidgey", 5);
        PokemonEntity entity = new PokemonEntity(pidgey);
        class_1799 small = flask(chatter, 1);
        // One stored trainer XP is worth 36: 125 + 36 = 161, still level 5 and 55 short of 216, so
        // chat reports remaining[55]; the second use finds the flask empty.
        entity.interact(chatter, small);
        entity.interact(chatter, small);
        assertEquals(161, pidgey.getExperience());
        config.messageMode = ServerConfig.XpFlaskMessageMode.DISABLED;
        TrainerXpCoreService.setStoredXp(small, 1);
        // Disabled mode still pours the XP, 161 + 36 = 197, but sends no message.
        entity.interact(chatter, small);
        assertEquals(197, pidgey.getExperience());
        config.messageMode = ServerConfig.XpFlaskMessageMode.CHAT;
        config.enabled = false;
        TrainerXpCoreService.setStoredXp(small, 1);
        // With the feature off, the interaction still counts as handled, but no XP moves, and only
        // the feature_disabled status goes to chat.
        assertTrue(entity.interact(chatter, small));
        assertEquals(197, pidgey.getExperience());
        assertEquals(List.of(MESSAGE + "remaining[55]", MESSAGE + "empty", MESSAGE + "status.feature_disabled"),
                TestHost.chat(chatter));
        // In chat mode nothing at all reaches the action bar.
        assertEquals(List.of(), TestHost.actionBar(chatter));
    }

    @Test
    void tooltipShowsAvailablePokemonXpThenDescriptionWithFlooredCapturePercent() {
        // A ratio of 0.257 shows as 25 percent, floored; 10 stored trainer XP at the rate of 36
        // shows as 360 Pokémon XP, followed by a blank line and the description lines.
        ConfigManager.getConfig().trainerXpCore().coreCaptureRatio = 0.257;
        class_1799 flask = new class_1799(ModItems.XP_FLASK);
        TrainerXpCoreService.setStoredXp(flask, 10);
        List<class_2561> lines = new ArrayList<>();
        flask.method_7909().method_7851(flask, class_1792.class_9635.field_51353, lines, class_1836.field_41934);
        assertEquals(List.of(ITEM + "stored[360]", "", ITEM + "tooltip.charge", ITEM + "tooltip.capture_ratio[25]",
                ITEM + "tooltip.use"), lines.stream().map(class_2561::getString).toList());
    }
}
