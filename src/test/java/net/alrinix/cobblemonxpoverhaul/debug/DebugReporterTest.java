/*
 * Checks that the debug reporter sends its lines to the player's chat while debug and sendToPlayer
 * are both turned on, and sends nothing once debug is turned off. A flask preview produces the
 * line. The player owns no flask, so the line reports NO_FLASK_FOUND.
 */
package net.alrinix.cobblemonxpoverhaul.debug;

import static org.junit.jupiter.api.Assertions.*;

import com.cobblemon.mod.common.pokemon.Pokemon;

import java.util.List;

import net.alrinix.cobblemonxpoverhaul.TestHost;
import net.alrinix.cobblemonxpoverhaul.api.XpFlaskApi;
import net.alrinix.cobblemonxpoverhaul.config.CommonConfig;
import net.alrinix.cobblemonxpoverhaul.config.ConfigManager;
import net.minecraft.class_3222;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class DebugReporterTest {
    @AfterEach
    void reset() {
        TestHost.resetConfig();
    }

    @Test
    void debugLinesReachThePlayerOnlyWhileDebugIsOn() {
        class_3222 player = TestHost.player();
        Pokemon eevee = TestHost.partyPokemon(player, "Eevee", 5);
        CommonConfig.DebugConfig debug = ConfigManager.getCommonConfig().debug;
        debug.enabled = true;
        debug.sendToPlayer = true;
        // One preview with debug on puts exactly one line in chat.
        XpFlaskApi.preview(player, eevee);
        List<String> chat = TestHost.chat(player);
        assertEquals(1, chat.size());
        assertTrue(chat.get(0).startsWith("[XP DEBUG] XP Flask preview: status=NO_FLASK_FOUND"), chat.get(0));
        debug.enabled = false;
        // With debug off, the second preview adds nothing, so chat still holds one line.
        XpFlaskApi.preview(player, eevee);
        assertEquals(1, TestHost.chat(player).size());
    }
}
