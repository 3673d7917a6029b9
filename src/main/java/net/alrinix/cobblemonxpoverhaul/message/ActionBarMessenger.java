/*
 * Builds the text components for the mod's XP notifications and gates their delivery. Each public
 * factory picks a translation key and fills it with styled argument pieces; xpValue, countValue
 * and pokemonValue give each kind of argument one shared style. Player and party messages are
 * wrapped by prefixed, which adds a category label only when the common config enables
 * showCategoryLabels. The three flask messages carry a single formatting and no label. send drops
 * disabled or null messages and passes the rest to ActionBarQueueService for spaced delivery.
 */
package net.alrinix.cobblemonxpoverhaul.message;

import net.alrinix.cobblemonxpoverhaul.config.ConfigManager;
import net.alrinix.cobblemonxpoverhaul.util.BattleRewardType;
import net.minecraft.class_124;
import net.minecraft.class_2561;
import net.minecraft.class_3222;

public final class ActionBarMessenger {
    private ActionBarMessenger() {
    }

    /**
     * The caller supplies enabled, so each call site decides with its own setting whether the
     * message goes out; a false flag or a null message neither sends nor queues anything.
     */
    public static void send(class_3222 player, boolean enabled, class_2561 message) {
        if (!enabled || message == null) {
            return;
        }
        ActionBarQueueService.send(player, message);
    }

    public static class_2561 playerCapture(int xp, String pokemonName) {
        return prefixed(
            "message.cobblemon_xp_overhaul.label.capture_xp",
            class_2561.method_43469(
                "message.cobblemon_xp_overhaul.player.capture",
                xpValue(xp),
                pokemonValue(pokemonName)));
    }

    public static class_2561 playerBattle(int xp, BattleRewardType rewardType) {
        // This switch expression has no default. A null rewardType throws NullPointerException,
        // and adding a BattleRewardType constant stops compilation here until that constant gets a
        // key.
        String key = switch (rewardType) {
            case WILD -> "message.cobblemon_xp_overhaul.player.battle.wild";
            case TRAINER -> "message.cobblemon_xp_overhaul.player.battle.trainer";
            case PVP -> "message.cobblemon_xp_overhaul.player.battle.pvp";
        };
        return prefixed(
            "message.cobblemon_xp_overhaul.label.battle_xp",
            class_2561.method_43469(key, xpValue(xp)));
    }

    /**
     * The single and multiple forms differ only in their first argument: this one takes the
     * recipient's name, while the multiple forms take a count of rewarded Pokémon.
     */
    public static class_2561 pokemonCaptureSingle(String recipientName, int xp, String caughtName) {
        return prefixed(
            "message.cobblemon_xp_overhaul.label.party_xp",
            class_2561.method_43469(
                "message.cobblemon_xp_overhaul.pokemon.capture.single",
                pokemonValue(recipientName),
                xpValue(xp),
                pokemonValue(caughtName)));
    }

    public static class_2561 pokemonCaptureMultiple(int rewardedCount, int totalXp, String caughtName) {
        return prefixed(
            "message.cobblemon_xp_overhaul.label.party_xp",
            class_2561.method_43469(
                "message.cobblemon_xp_overhaul.pokemon.capture.multiple",
                countValue(rewardedCount),
                xpValue(totalXp),
                pokemonValue(caughtName)));
    }

    public static class_2561 pokemonBattleSingle(String recipientName, int xp, String defeatedName) {
        return prefixed(
            "message.cobblemon_xp_overhaul.label.party_xp",
            class_2561.method_43469(
                "message.cobblemon_xp_overhaul.pokemon.battle.single",
                pokemonValue(recipientName),
                xpValue(xp),
                pokemonValue(defeatedName)));
    }

    public static class_2561 pokemonBattleMultiple(int rewardedCount, int totalXp, String defeatedName) {
        return prefixed(
            "message.cobblemon_xp_overhaul.label.party_xp",
            class_2561.method_43469(
                "message.cobblemon_xp_overhaul.pokemon.battle.multiple",
                countValue(rewardedCount),
                xpValue(totalXp),
                pokemonValue(defeatedName)));
    }

    /**
     * The flask messages bypass prefixed, so they never get a category label, whatever
     * showCategoryLabels says.
     */
    public static class_2561 trainerXpCoreEmpty() {
        return class_2561.method_43471("message.cobblemon_xp_overhaul.xp_flask.empty")
            .method_27692(class_124.field_1068);
    }

    public static class_2561 trainerXpCoreLevelUp(String pokemonName) {
        return class_2561.method_43469("message.cobblemon_xp_overhaul.xp_flask.level_up", pokemonValue(pokemonName))
            .method_27692(class_124.field_1068);
    }

    public static class_2561 trainerXpCoreRemaining(int remainingXp) {
        return class_2561.method_43469("message.cobblemon_xp_overhaul.xp_flask.remaining", xpValue(remainingXp))
            .method_27692(class_124.field_1068);
    }

    private static class_2561 prefixed(String labelKey, class_2561 body) {
        // The common config is read on every call, so toggling labels affects the next message
        // built, while queued components keep the form they were built with.
        if (!ConfigManager.getCommonConfig().messages.actionBar.showCategoryLabels) {
            // The body is still wrapped in a parent with field_1068, so unlabelled text gets the
            // same base formatting as the body of the labelled form.
            return class_2561.method_43473()
                .method_27692(class_124.field_1068)
                .method_10852(body);
        }

        // Appends three children in order: the translated label with two formats, a literal space,
        // and the body inside a field_1068 parent. A label L and body B therefore read "L B".
        return class_2561.method_43473()
            .method_10852(class_2561.method_43471(labelKey)
                .method_27695(class_124.field_1065, class_124.field_1067))
            .method_10852(class_2561.method_43470(" "))
            .method_10852(class_2561.method_43473().method_27692(class_124.field_1068).method_10852(body));
    }

    /**
     * Integer.toString gives plain digits without grouping and a leading minus for negatives, so
     * 1500 shows as 1500 and -5 as -5.
     */
    private static class_2561 xpValue(int xp) {
        return class_2561.method_43470(Integer.toString(xp))
            .method_27695(class_124.field_1060, class_124.field_1067);
    }

    private static class_2561 countValue(int count) {
        return class_2561.method_43470(Integer.toString(count))
            .method_27695(class_124.field_1075, class_124.field_1067);
    }

    /**
     * The name is inserted as literal text, not a translation key, so callers must pass the exact
     * text to show.
     */
    private static class_2561 pokemonValue(String pokemonName) {
        return class_2561.method_43470(pokemonName)
            .method_27695(class_124.field_1054, class_124.field_1056);
    }
}
