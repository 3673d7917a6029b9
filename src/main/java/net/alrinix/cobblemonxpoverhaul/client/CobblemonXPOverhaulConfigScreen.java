/*
 * Builds the mod's in-game settings editor with Cloth Config. create loads the configuration,
 * takes the live server and common config objects, and makes a defaults copy of each. It then
 * passes them to one builder method per tab. Each tab method pairs a field with its default value
 * and a lambda that writes the edited value back into the live object. The bool, integer, decimal
 * and percent factories wire up labels, tooltips, ranges and reset values the same way for every
 * entry. Saving runs ConfigManager::save after the entries' save consumers have written their
 * values.
 */
package net.alrinix.cobblemonxpoverhaul.client;

import java.util.function.Consumer;

import me.shedaniel.clothconfig2.api.AbstractConfigListEntry;
import me.shedaniel.clothconfig2.api.ConfigBuilder;
import me.shedaniel.clothconfig2.api.ConfigCategory;
import me.shedaniel.clothconfig2.api.ConfigEntryBuilder;
import me.shedaniel.clothconfig2.impl.builders.SubCategoryBuilder;

import net.alrinix.cobblemonxpoverhaul.config.CommonConfig;
import net.alrinix.cobblemonxpoverhaul.config.ConfigManager;
import net.alrinix.cobblemonxpoverhaul.config.ServerConfig;
import net.minecraft.class_2561;
import net.minecraft.class_437;

/**
 * Holds no instance state: each part of the screen is built from local variables passed down, so
 * each call to create gives an independent screen bound to whatever config objects ConfigManager
 * returns at that moment.
 */
public final class CobblemonXPOverhaulConfigScreen {
    /**
     * Prefix for every label, tooltip, group title and enum value key; text appends a suffix, so
     * "category.debug" becomes "config.cobblemon_xp_overhaul.category.debug".
     */
    private static final String KEY = "config.cobblemon_xp_overhaul.";

    /**
     * Private so the class is never instantiated; create is the only entry point.
     */
    private CobblemonXPOverhaulConfigScreen() {
    }

    /**
     * Returns the built screen, with parent as the screen to go back to. The tab order follows the
     * order of the build calls below: four ServerConfig tabs, then messages and debug.
     */
    public static class_437 create(class_437 parent) {
        // Must run before the getters so they hand back loaded values and not ones taken before
        // any load.
        ConfigManager.ensureLoaded();
        ServerConfig server = ConfigManager.getConfig();
        CommonConfig common = ConfigManager.getCommonConfig();
        // Fresh, sanitized instances supply each entry's reset value. They are never edited or
        // saved; edits go only into server and common, and nothing here copies them anywhere else.
        ServerConfig serverDefaults = new ServerConfig().sanitize();
        CommonConfig commonDefaults = new CommonConfig().sanitize();

        // With confirm-save on, leaving with unsaved edits asks the user first.
        // ConfigManager::save runs after each entry's save consumer has written into server or
        // common, so the edited values are in place when it runs.
        ConfigBuilder builder = ConfigBuilder.create()
                .setParentScreen(parent)
                .setTitle(text("title"))
                .setDoesConfirmSave(true)
                .setSavingRunnable(ConfigManager::save);
        // One entry builder is shared by all tab methods; it only creates entries, so sharing it
        // carries no state from one tab to the next.
        ConfigEntryBuilder entries = builder.entryBuilder();

        buildPlayerXpCategory(builder, entries, server, serverDefaults);
        buildPokemonXpCategory(builder, entries, server, serverDefaults);
        buildFlaskCategory(builder, entries, server, serverDefaults);
        buildLuckyEggCategory(builder, entries, server, serverDefaults);
        buildMessagesCategory(builder, entries, common, commonDefaults);
        buildDebugCategory(builder, entries, common, commonDefaults);

        return builder.build();
    }

    /**
     * Fills the player XP tab with two expanded groups, capture and battle. Their fields and
     * defaults come from the matching branches of config.player and defaults.player. The lambdas
     * hold on to those nested objects, so a save writes straight into them.
     */
    private static void buildPlayerXpCategory(ConfigBuilder builder, ConfigEntryBuilder entries, ServerConfig config,
            ServerConfig defaults) {
        ConfigCategory category = builder.getOrCreateCategory(text("category.player_xp"));
        addServerNote(category, entries);
        // Current and default values are read from the same path in both trees, so each entry's
        // shown value and reset value line up.
        ServerConfig.PlayerCaptureConfig capture = config.player.capture;
        ServerConfig.PlayerCaptureConfig captureDefaults = defaults.player.capture;
        SubCategoryBuilder captureGroup = group(entries, "group.capture", true);
        captureGroup.add(bool(entries, "option.enabled", capture.enabled, captureDefaults.enabled, value -> capture.enabled = value));
        captureGroup.add(integer(entries, "option.base_xp", capture.baseXp, captureDefaults.baseXp, 0, Integer.MAX_VALUE, value -> capture.baseXp = value));
        captureGroup.add(decimal(entries, "option.level_multiplier", capture.levelMultiplier, captureDefaults.levelMultiplier, 0, value -> capture.levelMultiplier = value));
        captureGroup.add(decimal(entries, "option.global_multiplier", capture.globalMultiplier, captureDefaults.globalMultiplier, 0, value -> capture.globalMultiplier = value));
        // The lucky egg multiplier has a floor of 1 rather than 0, so the field rejects values
        // such as 0.5.
        captureGroup.add(decimal(entries, "option.lucky_egg_multiplier", capture.luckyEggMultiplier, captureDefaults.luckyEggMultiplier, 1, value -> capture.luckyEggMultiplier = value));
        // minimumLevelGroup and captureBonusGroup return collapsed nested groups, each added as a
        // single entry inside this group.
        captureGroup.add(minimumLevelGroup(entries, capture.minimumLevelForRewards, captureDefaults.minimumLevelForRewards));
        captureGroup.add(captureBonusGroup(entries, capture.bonuses, captureDefaults.bonuses));
        category.addEntry(captureGroup.build());

        ServerConfig.PlayerBattleConfig battle = config.player.battle;
        ServerConfig.PlayerBattleConfig battleDefaults = defaults.player.battle;
        SubCategoryBuilder battleGroup = group(entries, "group.battle", true);
        // Battle has its own lucky egg multiplier and minimum level, separate from capture's. The
        // same label key is reused, so both show the same text.
        battleGroup.add(decimal(entries, "option.lucky_egg_multiplier", battle.luckyEggMultiplier, battleDefaults.luckyEggMultiplier, 1, value -> battle.luckyEggMultiplier = value));
        battleGroup.add(bool(entries, "option.skip_wild_capture_victories", battle.skipWildCaptureVictories, battleDefaults.skipWildCaptureVictories, value -> battle.skipWildCaptureVictories = value));
        battleGroup.add(minimumLevelGroup(entries, battle.minimumLevelForRewards, battleDefaults.minimumLevelForRewards));
        // The three battle kinds share one profile layout; only the title key and the profile
        // object differ.
        battleGroup.add(battleProfileGroup(entries, "group.wild_battles", battle.wild, battleDefaults.wild));
        battleGroup.add(battleProfileGroup(entries, "group.trainer_battles", battle.trainer, battleDefaults.trainer));
        battleGroup.add(battleProfileGroup(entries, "group.pvp_battles", battle.pvp, battleDefaults.pvp));
        category.addEntry(battleGroup.build());
    }

    /**
     * The Pokémon XP tab has one expanded capture group. Unlike the player capture group it adds
     * participant, exp share and exp all fields, and it has no minimum-level group.
     */
    private static void buildPokemonXpCategory(ConfigBuilder builder, ConfigEntryBuilder entries, ServerConfig config,
            ServerConfig defaults) {
        ConfigCategory category = builder.getOrCreateCategory(text("category.pokemon_xp"));
        addServerNote(category, entries);
        ServerConfig.PokemonCaptureConfig capture = config.pokemon.capture;
        ServerConfig.PokemonCaptureConfig captureDefaults = defaults.pokemon.capture;
        SubCategoryBuilder captureGroup = group(entries, "group.capture", true);
        captureGroup.add(bool(entries, "option.enabled", capture.enabled, captureDefaults.enabled, value -> capture.enabled = value));
        captureGroup.add(integer(entries, "option.base_xp", capture.baseXp, captureDefaults.baseXp, 0, Integer.MAX_VALUE, value -> capture.baseXp = value));
        captureGroup.add(decimal(entries, "option.level_multiplier", capture.levelMultiplier, captureDefaults.levelMultiplier, 0, value -> capture.levelMultiplier = value));
        captureGroup.add(decimal(entries, "option.global_multiplier", capture.globalMultiplier, captureDefaults.globalMultiplier, 0, value -> capture.globalMultiplier = value));
        captureGroup.add(decimal(entries, "option.participant_multiplier", capture.participantMultiplier, captureDefaults.participantMultiplier, 0, value -> capture.participantMultiplier = value));
        captureGroup.add(decimal(entries, "option.exp_share_multiplier", capture.expShareMultiplier, captureDefaults.expShareMultiplier, 0, value -> capture.expShareMultiplier = value));
        // The exp all toggle and its multiplier are separate entries; turning the toggle off does
        // not hide or lock the multiplier field on this screen.
        captureGroup.add(bool(entries, "option.exp_all_enabled", capture.expAllEnabled, captureDefaults.expAllEnabled, value -> capture.expAllEnabled = value));
        captureGroup.add(decimal(entries, "option.exp_all_multiplier", capture.expAllMultiplier, captureDefaults.expAllMultiplier, 0, value -> capture.expAllMultiplier = value));
        captureGroup.add(bool(entries, "option.exp_share_bonus_with_exp_all", capture.expShareBonusWithExpAllEnabled, captureDefaults.expShareBonusWithExpAllEnabled, value -> capture.expShareBonusWithExpAllEnabled = value));
        captureGroup.add(bool(entries, "option.allow_captured_with_exp_all", capture.allowCapturedPokemonWithExpAll, captureDefaults.allowCapturedPokemonWithExpAll, value -> capture.allowCapturedPokemonWithExpAll = value));
        captureGroup.add(decimal(entries, "option.lucky_egg_multiplier", capture.luckyEggMultiplier, captureDefaults.luckyEggMultiplier, 1, value -> capture.luckyEggMultiplier = value));
        captureGroup.add(captureBonusGroup(entries, capture.bonuses, captureDefaults.bonuses));
        category.addEntry(captureGroup.build());
    }

    /**
     * The flask tab puts its entries directly on the category, with no group; its fields are read
     * from and saved to config.trainerXpCore.
     */
    private static void buildFlaskCategory(ConfigBuilder builder, ConfigEntryBuilder entries, ServerConfig config,
            ServerConfig defaults) {
        ConfigCategory category = builder.getOrCreateCategory(text("category.xp_flask"));
        addServerNote(category, entries);
        ServerConfig.TrainerXpCoreConfig flask = config.trainerXpCore;
        ServerConfig.TrainerXpCoreConfig flaskDefaults = defaults.trainerXpCore;
        category.addEntry(bool(entries, "option.enabled", flask.enabled, flaskDefaults.enabled, value -> flask.enabled = value));
        // Both ratio fields use percent, so they take a fraction from 0 to 1: 0.25 is accepted,
        // while 25 is above the maximum of 1.
        category.addEntry(percent(entries, "option.core_capture_ratio", flask.coreCaptureRatio, flaskDefaults.coreCaptureRatio, value -> flask.coreCaptureRatio = value));
        category.addEntry(decimal(entries, "option.transfer_multiplier", flask.transferMultiplier, flaskDefaults.transferMultiplier, 0, value -> flask.transferMultiplier = value));
        category.addEntry(percent(entries, "option.transfer_efficiency", flask.transferEfficiency, flaskDefaults.transferEfficiency, value -> flask.transferEfficiency = value));
        category.addEntry(bool(entries, "option.show_flask_messages", flask.showTrainerXpCoreMessages, flaskDefaults.showTrainerXpCoreMessages, value -> flask.showTrainerXpCoreMessages = value));
        // This enum selector is built inline because none of the helpers covers enums. The name
        // provider turns each constant into a lowercase key suffix, so a constant named AB_CD is
        // shown via "config.cobblemon_xp_overhaul.value.flask_message_mode.ab_cd". Every constant
        // therefore needs such a key. The tooltip follows the helpers' key plus ".tooltip"
        // pattern.
        category.addEntry(entries.startEnumSelector(text("option.flask_message_mode"),
                        ServerConfig.XpFlaskMessageMode.class, flask.messageMode)
                .setDefaultValue(flaskDefaults.messageMode)
                .setEnumNameProvider(value -> text("value.flask_message_mode." + value.name().toLowerCase()))
                .setTooltip(tooltip("option.flask_message_mode"))
                .setSaveConsumer(value -> flask.messageMode = value)
                .build());
    }

    /**
     * Four toggles placed directly on the tab, read from config.luckyEgg and reset to
     * defaults.luckyEgg.
     */
    private static void buildLuckyEggCategory(ConfigBuilder builder, ConfigEntryBuilder entries, ServerConfig config,
            ServerConfig defaults) {
        ConfigCategory category = builder.getOrCreateCategory(text("category.lucky_egg"));
        addServerNote(category, entries);
        ServerConfig.LuckyEggConfig luckyEgg = config.luckyEgg;
        ServerConfig.LuckyEggConfig luckyEggDefaults = defaults.luckyEgg;
        category.addEntry(bool(entries, "option.enabled", luckyEgg.enabled, luckyEggDefaults.enabled, value -> luckyEgg.enabled = value));
        category.addEntry(bool(entries, "option.check_player_inventory", luckyEgg.checkPlayerInventory, luckyEggDefaults.checkPlayerInventory, value -> luckyEgg.checkPlayerInventory = value));
        category.addEntry(bool(entries, "option.check_party_held_items", luckyEgg.checkPartyHeldItemsForPlayerXp, luckyEggDefaults.checkPartyHeldItemsForPlayerXp, value -> luckyEgg.checkPartyHeldItemsForPlayerXp = value));
        category.addEntry(bool(entries, "option.check_pokemon_held_items", luckyEgg.checkPokemonHeldItems, luckyEggDefaults.checkPokemonHeldItems, value -> luckyEgg.checkPokemonHeldItems = value));
    }

    /**
     * Messages and debug edit CommonConfig, not ServerConfig, and they are the only two tabs that
     * get no server note.
     */
    private static void buildMessagesCategory(ConfigBuilder builder, ConfigEntryBuilder entries, CommonConfig config,
            CommonConfig defaults) {
        ConfigCategory category = builder.getOrCreateCategory(text("category.messages"));
        CommonConfig.ActionBarConfig actionBar = config.messages.actionBar;
        CommonConfig.ActionBarConfig actionBarDefaults = defaults.messages.actionBar;
        category.addEntry(bool(entries, "option.show_player_capture", actionBar.showPlayerCapture, actionBarDefaults.showPlayerCapture, value -> actionBar.showPlayerCapture = value));
        category.addEntry(bool(entries, "option.show_player_battle", actionBar.showPlayerBattle, actionBarDefaults.showPlayerBattle, value -> actionBar.showPlayerBattle = value));
        category.addEntry(bool(entries, "option.show_pokemon_capture", actionBar.showPokemonCapture, actionBarDefaults.showPokemonCapture, value -> actionBar.showPokemonCapture = value));
        category.addEntry(bool(entries, "option.show_pokemon_battle", actionBar.showPokemonBattle, actionBarDefaults.showPokemonBattle, value -> actionBar.showPokemonBattle = value));
        category.addEntry(bool(entries, "option.show_category_labels", actionBar.showCategoryLabels, actionBarDefaults.showCategoryLabels, value -> actionBar.showCategoryLabels = value));
        category.addEntry(bool(entries, "option.queue_enabled", actionBar.queueEnabled, actionBarDefaults.queueEnabled, value -> actionBar.queueEnabled = value));
        // Ticks run at 20 per second, so the range is one tick up to 1200 ticks, which is 60
        // seconds. The maximum 1200 would put one minute between queued action bar messages.
        category.addEntry(integer(entries, "option.queue_spacing_ticks", actionBar.queueSpacingTicks, actionBarDefaults.queueSpacingTicks, 1, 1200, value -> actionBar.queueSpacingTicks = value));
    }

    /**
     * Three flat toggles from config.debug, laid out the same way as the lucky egg tab.
     */
    private static void buildDebugCategory(ConfigBuilder builder, ConfigEntryBuilder entries, CommonConfig config,
            CommonConfig defaults) {
        ConfigCategory category = builder.getOrCreateCategory(text("category.debug"));
        CommonConfig.DebugConfig debug = config.debug;
        CommonConfig.DebugConfig debugDefaults = defaults.debug;
        category.addEntry(bool(entries, "option.debug_enabled", debug.enabled, debugDefaults.enabled, value -> debug.enabled = value));
        category.addEntry(bool(entries, "option.log_to_console", debug.logToConsole, debugDefaults.logToConsole, value -> debug.logToConsole = value));
        category.addEntry(bool(entries, "option.send_debug_to_player", debug.sendToPlayer, debugDefaults.sendToPlayer, value -> debug.sendToPlayer = value));
    }

    /**
     * A collapsed group with an on/off toggle and a level bounded from 1 to 100. It is used by
     * both player capture and player battle, each with its own MinimumLevelConfig instance, so
     * saving one never changes the other.
     */
    private static AbstractConfigListEntry<?> minimumLevelGroup(ConfigEntryBuilder entries,
            ServerConfig.MinimumLevelConfig config, ServerConfig.MinimumLevelConfig defaults) {
        SubCategoryBuilder group = group(entries, "group.minimum_level", false);
        group.add(bool(entries, "option.minimum_level_enabled", config.enabled, defaults.enabled, value -> config.enabled = value));
        group.add(integer(entries, "option.minimum_level", config.level, defaults.level, 1, 100, value -> config.level = value));
        return group.build();
    }

    /**
     * titleKey is the only label that varies. Entry keys are the same for wild, trainer and pvp,
     * so the three groups show identical labels under different titles.
     */
    private static AbstractConfigListEntry<?> battleProfileGroup(ConfigEntryBuilder entries, String titleKey,
            ServerConfig.BattleRewardProfile profile, ServerConfig.BattleRewardProfile defaults) {
        SubCategoryBuilder group = group(entries, titleKey, false);
        group.add(bool(entries, "option.enabled", profile.enabled, defaults.enabled, value -> profile.enabled = value));
        group.add(integer(entries, "option.base_xp", profile.baseXp, defaults.baseXp, 0, Integer.MAX_VALUE, value -> profile.baseXp = value));
        group.add(decimal(entries, "option.level_multiplier", profile.levelMultiplier, defaults.levelMultiplier, 0, value -> profile.levelMultiplier = value));
        group.add(decimal(entries, "option.global_multiplier", profile.globalMultiplier, defaults.globalMultiplier, 0, value -> profile.globalMultiplier = value));
        return group.build();
    }

    /**
     * A collapsed group shared by player and Pokémon capture, each passing its own bonuses object.
     * Every multiplier here has a floor of 0 and no ceiling.
     */
    private static AbstractConfigListEntry<?> captureBonusGroup(ConfigEntryBuilder entries,
            ServerConfig.CaptureBonusConfig bonuses, ServerConfig.CaptureBonusConfig defaults) {
        SubCategoryBuilder group = group(entries, "group.capture_bonuses", false);
        group.add(bool(entries, "option.first_species_bonus_enabled", bonuses.firstSpeciesBonusEnabled, defaults.firstSpeciesBonusEnabled, value -> bonuses.firstSpeciesBonusEnabled = value));
        group.add(decimal(entries, "option.first_species_multiplier", bonuses.firstSpeciesMultiplier, defaults.firstSpeciesMultiplier, 0, value -> bonuses.firstSpeciesMultiplier = value));
        group.add(bool(entries, "option.repeated_species_modifier_enabled", bonuses.repeatedSpeciesModifierEnabled, defaults.repeatedSpeciesModifierEnabled, value -> bonuses.repeatedSpeciesModifierEnabled = value));
        group.add(decimal(entries, "option.repeated_species_multiplier", bonuses.repeatedSpeciesMultiplier, defaults.repeatedSpeciesMultiplier, 0, value -> bonuses.repeatedSpeciesMultiplier = value));
        // The threshold has a floor of 1 rather than 0. Its ceiling is Integer.MAX_VALUE, so in
        // practice only the floor limits it.
        group.add(integer(entries, "option.repeated_species_threshold", bonuses.repeatedSpeciesThreshold, defaults.repeatedSpeciesThreshold, 1, Integer.MAX_VALUE, value -> bonuses.repeatedSpeciesThreshold = value));
        group.add(decimal(entries, "option.shiny_multiplier", bonuses.shinyMultiplier, defaults.shinyMultiplier, 0, value -> bonuses.shinyMultiplier = value));
        group.add(decimal(entries, "option.alpha_multiplier", bonuses.alphaMultiplier, defaults.alphaMultiplier, 0, value -> bonuses.alphaMultiplier = value));
        group.add(decimal(entries, "option.legendary_multiplier", bonuses.legendaryMultiplier, defaults.legendaryMultiplier, 0, value -> bonuses.legendaryMultiplier = value));
        group.add(decimal(entries, "option.mythical_multiplier", bonuses.mythicalMultiplier, defaults.mythicalMultiplier, 0, value -> bonuses.mythicalMultiplier = value));
        group.add(decimal(entries, "option.ultra_beast_multiplier", bonuses.ultraBeastMultiplier, defaults.ultraBeastMultiplier, 0, value -> bonuses.ultraBeastMultiplier = value));
        group.add(decimal(entries, "option.special_form_multiplier", bonuses.specialFormMultiplier, defaults.specialFormMultiplier, 0, value -> bonuses.specialFormMultiplier = value));
        return group.build();
    }

    /**
     * Toggle factory. key gives both the label and the tooltip (key plus ".tooltip"), value is the
     * current state, and saveConsumer receives the final state when the screen saves.
     */
    private static AbstractConfigListEntry<Boolean> bool(ConfigEntryBuilder entries, String key, boolean value,
            boolean defaultValue, Consumer<Boolean> saveConsumer) {
        return entries.startBooleanToggle(text(key), value)
                .setDefaultValue(defaultValue)
                .setTooltip(tooltip(key))
                .setSaveConsumer(saveConsumer)
                .build();
    }

    /**
     * Integer field bounded at both ends; callers pass Integer.MAX_VALUE when only a floor
     * matters. Input out of range, such as -1 where the minimum is 0, is flagged by the field
     * instead of being accepted.
     */
    private static AbstractConfigListEntry<Integer> integer(ConfigEntryBuilder entries, String key, int value,
            int defaultValue, int minimum, int maximum, Consumer<Integer> saveConsumer) {
        return entries.startIntField(text(key), value)
                .setDefaultValue(defaultValue)
                .setMin(minimum)
                .setMax(maximum)
                .setTooltip(tooltip(key))
                .setSaveConsumer(saveConsumer)
                .build();
    }

    /**
     * Like integer but with only a floor: no maximum is set, so any double at or above minimum is
     * accepted.
     */
    private static AbstractConfigListEntry<Double> decimal(ConfigEntryBuilder entries, String key, double value,
            double defaultValue, double minimum, Consumer<Double> saveConsumer) {
        return entries.startDoubleField(text(key), value)
                .setDefaultValue(defaultValue)
                .setMin(minimum)
                .setTooltip(tooltip(key))
                .setSaveConsumer(saveConsumer)
                .build();
    }

    /**
     * Fixed to the range 0 to 1 for values stored as fractions, so 0.75 is allowed and 75 is not.
     */
    private static AbstractConfigListEntry<Double> percent(ConfigEntryBuilder entries, String key, double value,
            double defaultValue, Consumer<Double> saveConsumer) {
        return entries.startDoubleField(text(key), value)
                .setDefaultValue(defaultValue)
                .setMin(0)
                .setMax(1)
                .setTooltip(tooltip(key))
                .setSaveConsumer(saveConsumer)
                .build();
    }

    /**
     * Wraps startSubCategory. expanded is true for the top-level groups so they open unfolded, and
     * false for nested ones so they open folded.
     */
    private static SubCategoryBuilder group(ConfigEntryBuilder entries, String key, boolean expanded) {
        return entries.startSubCategory(text(key)).setExpanded(expanded);
    }

    /**
     * Adds a text-only entry. Each of the four ServerConfig tabs calls it before adding anything
     * else, so the note sits above their settings.
     */
    private static void addServerNote(ConfigCategory category, ConfigEntryBuilder entries) {
        category.addEntry(entries.startTextDescription(text("server_note")).build());
    }

    /**
     * Every visible string goes through this method, which builds its value from KEY plus suffix
     * via class_2561.method_43471.
     */
    private static class_2561 text(String suffix) {
        return class_2561.method_43471(KEY + suffix);
    }

    /**
     * Tooltip keys are the label key with ".tooltip" appended, so "option.base_xp" looks up
     * "config.cobblemon_xp_overhaul.option.base_xp.tooltip".
     */
    private static class_2561 tooltip(String suffix) {
        return text(suffix + ".tooltip");
    }

}
