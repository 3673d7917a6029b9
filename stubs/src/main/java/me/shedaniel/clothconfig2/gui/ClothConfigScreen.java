// Stand-in for Cloth Config's config screen: keeps the categories; host: Save.
package me.shedaniel.clothconfig2.gui;

import java.util.List;

import me.shedaniel.clothconfig2.api.AbstractConfigListEntry;
import me.shedaniel.clothconfig2.api.ConfigCategory;
import net.minecraft.class_2561;
import net.minecraft.class_437;

public class ClothConfigScreen extends class_437 {
    private final class_437 parent;
    private final List<ConfigCategory> categories;
    private final boolean confirmSave;
    private final Runnable savingRunnable;

    public ClothConfigScreen(class_2561 title, class_437 parent, List<ConfigCategory> categories, boolean confirmSave,
            Runnable savingRunnable) {
        super(title);
        this.parent = parent;
        this.categories = categories;
        this.confirmSave = confirmSave;
        this.savingRunnable = savingRunnable;
    }

    public class_437 getParentScreen() {
        return parent;
    }

    public List<ConfigCategory> getCategories() {
        return categories;
    }

    public boolean doesConfirmSave() {
        return confirmSave;
    }

    // Host: the Save button. Every entry hands its value to its save consumer, then the saving runnable runs.
    public void save() {
        for (ConfigCategory category : categories) {
            category.getEntries().forEach(AbstractConfigListEntry::save);
        }
        savingRunnable.run();
    }
}
