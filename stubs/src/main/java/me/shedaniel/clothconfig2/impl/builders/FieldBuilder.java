// Stand-in for Cloth Config's shared entry builder: value, default, bounds, tooltip and save consumer.
package me.shedaniel.clothconfig2.impl.builders;

import java.util.List;
import java.util.function.Consumer;
import java.util.function.Function;

import me.shedaniel.clothconfig2.api.AbstractConfigListEntry;
import net.minecraft.class_2561;

public abstract class FieldBuilder<T, SELF extends FieldBuilder<T, SELF>> {
    private final class_2561 fieldName;
    private final T value;
    private T defaultValue;
    private class_2561[] tooltip = new class_2561[0];
    private Consumer<T> saveConsumer;
    protected T min;
    protected T max;
    protected Function<T, class_2561> nameProvider;

    protected FieldBuilder(class_2561 fieldName, T value) {
        this.fieldName = fieldName;
        this.value = value;
    }

    @SuppressWarnings("unchecked")
    protected SELF self() {
        return (SELF) this;
    }

    public SELF setDefaultValue(T defaultValue) {
        this.defaultValue = defaultValue;
        return self();
    }

    public SELF setTooltip(class_2561... tooltip) {
        this.tooltip = tooltip.clone();
        return self();
    }

    public SELF setSaveConsumer(Consumer<T> saveConsumer) {
        this.saveConsumer = saveConsumer;
        return self();
    }

    public AbstractConfigListEntry<T> build() {
        return new Entry<>(this);
    }

    // A built entry; the value it saves is held within min and max when those are set.
    public static final class Entry<T> extends AbstractConfigListEntry<T> {
        private final T defaultValue;
        private final T min;
        private final T max;
        private final List<class_2561> tooltip;
        private final Consumer<T> saveConsumer;
        private final Function<T, class_2561> nameProvider;
        private T value;

        private Entry(FieldBuilder<T, ?> builder) {
            super(builder.fieldName);
            value = builder.value;
            defaultValue = builder.defaultValue;
            min = builder.min;
            max = builder.max;
            tooltip = List.of(builder.tooltip);
            saveConsumer = builder.saveConsumer;
            nameProvider = builder.nameProvider;
        }

        @Override
        public T getValue() {
            return value;
        }

        @Override
        public void setValue(T value) {
            this.value = value;
        }

        @Override
        public void resetToDefault() {
            if (defaultValue != null) {
                value = defaultValue;
            }
        }

        @Override
        public class_2561 getValueText() {
            return nameProvider != null ? nameProvider.apply(value) : super.getValueText();
        }

        @Override
        public List<class_2561> getTooltip() {
            return tooltip;
        }

        @Override
        public void save() {
            // Clamps an out-of-range value to the bound on save, whereas Cloth Config marks such a
            // field with an error and blocks saving.
            value = bounded(value);
            if (saveConsumer != null) {
                saveConsumer.accept(value);
            }
        }

        private T bounded(T v) {
            if (v != null && min != null && compare(v, min) < 0) {
                return min;
            }
            if (v != null && max != null && compare(v, max) > 0) {
                return max;
            }
            return v;
        }

        @SuppressWarnings("unchecked")
        private static <T> int compare(T a, T b) {
            return ((Comparable<T>) a).compareTo(b);
        }
    }
}
