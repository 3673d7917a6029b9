// Stand-in for Cloth Config's SubCategoryBuilder: a collapsible group of entries.
package me.shedaniel.clothconfig2.impl.builders;

import java.util.ArrayList;
import java.util.List;

import me.shedaniel.clothconfig2.api.AbstractConfigListEntry;
import net.minecraft.class_2561;

public class SubCategoryBuilder {
    private final class_2561 fieldName;
    private final List<AbstractConfigListEntry<?>> entries = new ArrayList<>();
    private boolean expanded;

    public SubCategoryBuilder(class_2561 fieldName) {
        this.fieldName = fieldName;
    }

    public SubCategoryBuilder setExpanded(boolean expanded) {
        this.expanded = expanded;
        return this;
    }

    public boolean add(AbstractConfigListEntry<?> entry) {
        return entries.add(entry);
    }

    public Entry build() {
        return new Entry(fieldName, entries, expanded);
    }

    // A built group; its value is its entries in order. Reset and save go to every entry in it.
    public static final class Entry extends AbstractConfigListEntry<List<AbstractConfigListEntry<?>>> {
        private List<AbstractConfigListEntry<?>> entries;
        private boolean expanded;

        private Entry(class_2561 fieldName, List<AbstractConfigListEntry<?>> entries, boolean expanded) {
            super(fieldName);
            this.entries = List.copyOf(entries);
            this.expanded = expanded;
        }

        @Override
        public List<AbstractConfigListEntry<?>> getValue() {
            return entries;
        }

        @Override
        public void setValue(List<AbstractConfigListEntry<?>> entries) {
            this.entries = List.copyOf(entries);
        }

        @Override
        public void resetToDefault() {
            entries.forEach(AbstractConfigListEntry::resetToDefault);
        }

        @Override
        public void save() {
            entries.forEach(AbstractConfigListEntry::save);
        }

        // Host: whether the group is open; a person can open or close it.
        public boolean isExpanded() {
            return expanded;
        }

        public void setExpanded(boolean expanded) {
            this.expanded = expanded;
        }
    }
}
