/*
 * Sends debug messages to the server log, the player, or both, depending on the common config's
 * debug section, which is reread on every call.
 */
package net.alrinix.cobblemonxpoverhaul.debug;

import net.alrinix.cobblemonxpoverhaul.CobblemonXPOverhaul;
import net.alrinix.cobblemonxpoverhaul.config.CommonConfig;
import net.alrinix.cobblemonxpoverhaul.config.ConfigManager;
import net.minecraft.class_2561;
import net.minecraft.class_3222;

public final class DebugReporter {

    private DebugReporter() {
    }

    public static void report(class_3222 player, String message) {
        CommonConfig.DebugConfig config = ConfigManager.getCommonConfig().debug;
        if (!config.enabled) {
            return;
        }
        if (config.logToConsole) {
            CobblemonXPOverhaul.LOGGER.info("[XP DEBUG] {}", message);
        }
        // A null player still gets the console line; only the copy sent to the player is skipped.
        if (config.sendToPlayer && player != null) {
            player.method_43502(class_2561.method_43470("[XP DEBUG] " + message), false);
        }
    }
}
