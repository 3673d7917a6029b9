/*
 * Outcome codes shared by preview and apply results. Each maps to a message key; for example,
 * MAX_LEVEL gives "message.cobblemon_xp_overhaul.xp_flask.status.max_level".
 */
package net.alrinix.cobblemonxpoverhaul.api;

import java.util.Locale;

import net.alrinix.cobblemonxpoverhaul.CobblemonXPOverhaul;

public enum XpFlaskStatus {
    SUCCESS,
    FEATURE_DISABLED,
    INVALID_PLAYER,
    INVALID_POKEMON,
    NO_FLASK_FOUND,
    EMPTY_FLASK,
    MAX_LEVEL,
    INSUFFICIENT_XP,
    NO_XP_REQUIRED,
    APPLICATION_FAILED;

    private static final String TRANSLATION_PREFIX = "message." + CobblemonXPOverhaul.MOD_ID + ".xp_flask.status.";

    public String translationKey() {
        // Locale.ROOT keeps lowercasing independent of the default locale, so keys like
        // invalid_player never pick up locale-specific letters.
        return TRANSLATION_PREFIX + this.name().toLowerCase(Locale.ROOT);
    }
}
