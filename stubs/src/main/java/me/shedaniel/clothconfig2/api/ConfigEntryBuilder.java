// Stand-in for Cloth Config's ConfigEntryBuilder: starts the entry builders this mod uses.
package me.shedaniel.clothconfig2.api;

import me.shedaniel.clothconfig2.impl.builders.BooleanToggleBuilder;
import me.shedaniel.clothconfig2.impl.builders.DoubleFieldBuilder;
import me.shedaniel.clothconfig2.impl.builders.EnumSelectorBuilder;
import me.shedaniel.clothconfig2.impl.builders.IntFieldBuilder;
import me.shedaniel.clothconfig2.impl.builders.SubCategoryBuilder;
import me.shedaniel.clothconfig2.impl.builders.TextDescriptionBuilder;
import net.minecraft.class_2561;

public final class ConfigEntryBuilder {
    ConfigEntryBuilder() {
    }

    public BooleanToggleBuilder startBooleanToggle(class_2561 fieldName, boolean value) {
        return new BooleanToggleBuilder(fieldName, value);
    }

    public IntFieldBuilder startIntField(class_2561 fieldName, int value) {
        return new IntFieldBuilder(fieldName, value);
    }

    public DoubleFieldBuilder startDoubleField(class_2561 fieldName, double value) {
        return new DoubleFieldBuilder(fieldName, value);
    }

    // The class only fixes the enum type.
    public <T extends Enum<?>> EnumSelectorBuilder<T> startEnumSelector(class_2561 fieldName, Class<T> type, T value) {
        // The class is dropped here, so the entry cannot step through the enum's constants as
        // Cloth Config's selector does.
        return new EnumSelectorBuilder<>(fieldName, value);
    }

    public TextDescriptionBuilder startTextDescription(class_2561 text) {
        return new TextDescriptionBuilder(text);
    }

    public SubCategoryBuilder startSubCategory(class_2561 fieldName) {
        return new SubCategoryBuilder(fieldName);
    }
}
