// Stand-in for Cloth Config's ConfigBuilder: only what this mod calls.
package me.shedaniel.clothconfig2.api;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import me.shedaniel.clothconfig2.gui.ClothConfigScreen;
import net.minecraft.class_2561;
import net.minecraft.class_437;

public final class ConfigBuilder {
    private final Map<String, ConfigCategory> categories = new LinkedHashMap<>();
    private final ConfigEntryBuilder entryBuilder = new ConfigEntryBuilder();
    private class_437 parent;
    private class_2561 title = class_2561.method_43473();
    private boolean confirmSave;
    private Runnable savingRunnable = () -> { };

    private ConfigBuilder() {
    }

    public static ConfigBuilder create() {
        return new ConfigBuilder();
    }

    public ConfigBuilder setParentScreen(class_437 parent) {
        this.parent = parent;
        return this;
    }

    public ConfigBuilder setTitle(class_2561 title) {
        this.title = title;
        return this;
    }

    public ConfigBuilder setDoesConfirmSave(boolean confirmSave) {
        this.confirmSave = confirmSave;
        return this;
    }

    public ConfigBuilder setSavingRunnable(Runnable savingRunnable) {
        this.savingRunnable = savingRunnable;
        return this;
    }

    public ConfigEntryBuilder entryBuilder() {
        return entryBuilder;
    }

    // Categories are told apart by their title's text.
    public ConfigCategory getOrCreateCategory(class_2561 title) {
        return categories.computeIfAbsent(title.getString(), key -> new ConfigCategory(title));
    }

    /**
     * Builds a screen even with no categories, whereas Cloth Config throws when none were created.
     */
    public class_437 build() {
        return new ClothConfigScreen(title, parent, List.copyOf(categories.values()), confirmSave, savingRunnable);
    }
}
