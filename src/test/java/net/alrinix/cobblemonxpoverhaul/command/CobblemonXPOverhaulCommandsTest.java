/*
 * Runs the reload and flask commands through the server's command dispatcher, under both the
 * cobblemonxpoverhaul root and the cxpo alias. Results are read from the return values and from
 * the translation keys (with their arguments) sent to the player's chat. The config is reset after
 * each test because the reload test overwrites the files on disk and leaves one of them broken.
 */
package net.alrinix.cobblemonxpoverhaul.command;

import static net.alrinix.cobblemonxpoverhaul.TestHost.*;
import static org.junit.jupiter.api.Assertions.*;

import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.nio.file.Files;
import java.util.List;
import net.alrinix.cobblemonxpoverhaul.config.ConfigManager;
import net.alrinix.cobblemonxpoverhaul.xp.TrainerXpCoreService;
import net.minecraft.class_3222;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class CobblemonXPOverhaulCommandsTest {
    private static final String KEY = "command.cobblemon_xp_overhaul.";

    @AfterEach
    void restore() {
        resetConfig();
    }

    @Test
    void reloadReadsDiskAnswersSuccessCreatedOrFallbackAndNeedsLevelTwo() throws Exception {
        class_3222 player = player();
        // Saving 0.5 and then changing only the in-memory value to 0.25 shows that reload reads
        // the file again instead of keeping what is in memory.
        ConfigManager.getConfig().trainerXpCore.coreCaptureRatio = 0.5;
        ConfigManager.save();
        ConfigManager.getConfig().trainerXpCore.coreCaptureRatio = 0.25;
        assertEquals(1, run(player, "cobblemonxpoverhaul reload"));
        assertEquals(0.5, ConfigManager.getConfig().trainerXpCore.coreCaptureRatio);
        // Deleting the common file makes the next reload report reload.created.
        Files.delete(COMMON_CONFIG);
        run(player, "cxpo reload");
        // Invalid JSON in the server file makes the next reload report reload.fallback, so the
        // three chat keys come out in the order success, created, fallback.
        Files.writeString(SERVER_CONFIG, "not json {");
        run(player, "cxpo reload");
        assertEquals(List.of(KEY + "reload.success", KEY + "reload.created", KEY + "reload.fallback"), chat(player));

        // A level-1 player is refused under both roots: the dispatcher throws a syntax exception
        // and nothing is sent to that player's chat.
        class_3222 low = player(1);
        assertThrows(CommandSyntaxException.class, () -> run(low, "cobblemonxpoverhaul reload"));
        assertThrows(CommandSyntaxException.class, () -> run(low, "cxpo reload"));
        assertEquals(List.of(), chat(low));
    }

    @Test
    void flaskGetSetAddAndNoFlask() throws Exception {
        class_3222 player = player();
        // With no flask in the inventory, get returns 0 and sends the no_flask key.
        assertEquals(0, run(player, "cxpo flask get"));
        giveFlask(player, 4);
        // Set and add return the new stored total: 50, then 50 + 30 = 80. The command finds the
        // flask in slot 4 without being told the slot.
        assertEquals(50, run(player, "cxpo flask set 50"));
        assertEquals(80, run(player, "cobblemonxpoverhaul flask add 30"));
        assertEquals(80, run(player, "cxpo flask get"));
        assertEquals(80, TrainerXpCoreService.getStoredXp(player.method_31548().method_5438(4)));
        // Adding -100 to 80 stores 0 rather than -20, and the command returns that clamped total;
        // the chat line shows the requested change and the result.
        assertEquals(0, run(player, "cxpo flask add -100"));
        assertEquals(List.of(KEY + "flask.no_flask", KEY + "flask.set[50]", KEY + "flask.add[30, 80]",
                KEY + "flask.get[80]", KEY + "flask.add[-100, 0]"), chat(player));
    }
}
