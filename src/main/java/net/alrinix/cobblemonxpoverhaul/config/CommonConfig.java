/*
 * Holds the common config sections that Gson deserializes: message toggles for the action bar and
 * debug flags. sanitize() replaces any missing section with defaults and clamps out-of-range
 * values. It returns this, so ConfigManager can store the result directly.
 */
package net.alrinix.cobblemonxpoverhaul.config;

public final class CommonConfig {
    /**
     * A new CommonConfig leaves both sections null, so sanitize must run before either one is
     * read.
     */
    public MessagesConfig messages;
    public DebugConfig debug;

    public CommonConfig sanitize() {
        if (messages == null) {
            messages = new MessagesConfig();
        }
        if (debug == null) {
            debug = new DebugConfig();
        }

        messages.sanitize();
        debug.sanitize();
        return this;
    }

    public static final class MessagesConfig {
        public ActionBarConfig actionBar = new ActionBarConfig();

        public void sanitize() {
            if (actionBar == null) {
                actionBar = new ActionBarConfig();
            }
            actionBar.sanitize();
        }
    }

    public static final class ActionBarConfig {
        public boolean showPlayerCapture = true;
        public boolean showPlayerBattle = true;
        public boolean showPokemonCapture = true;
        public boolean showPokemonBattle = true;
        public boolean showCategoryLabels = false;
        public boolean queueEnabled = true;
        public int queueSpacingTicks = 30;

        public void sanitize() {
            // The spacing is floored at 1 tick, so a 0 or negative value from the file becomes 1.
            queueSpacingTicks = Math.max(1, queueSpacingTicks);
        }
    }

    public static final class DebugConfig {
        public boolean enabled = false;
        public boolean logToConsole = true;
        public boolean sendToPlayer = false;

        public void sanitize() {
        }
    }
}
