// Stand-in for Cloth Config's AbstractConfigListEntry: one row of the config screen, with its field name and value.
package me.shedaniel.clothconfig2.api;

import java.util.List;

import net.minecraft.class_2561;

public abstract class AbstractConfigListEntry<T> {
    private final class_2561 fieldName;

    protected AbstractConfigListEntry(class_2561 fieldName) {
        this.fieldName = fieldName;
    }

    public class_2561 getFieldName() {
        return fieldName;
    }

    public abstract T getValue();

    // Host: a person edits the value on the screen.
    public abstract void setValue(T value);

    // Host: a person presses the reset button; does nothing without a default.
    public abstract void resetToDefault();

    // Host: the value as the screen shows it.
    public class_2561 getValueText() {
        return class_2561.method_43470(String.valueOf(getValue()));
    }

    public List<class_2561> getTooltip() {
        return List.of();
    }

    // Called by the screen's Save: hands the value to the save consumer.
    public abstract void save();
}
