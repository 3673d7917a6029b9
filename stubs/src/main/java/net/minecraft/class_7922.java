// Stand-in for Minecraft's DefaultedRegistry (class_7922): a lookup of an unknown id gives the default entry.
package net.minecraft;

import java.util.function.Supplier;

public class class_7922<T> extends class_2378<T> {
    private final Supplier<T> defaultEntry;

    public class_7922(Supplier<T> defaultEntry) {
        this.defaultEntry = defaultEntry;
    }

    @Override
    public T method_10223(class_2960 id) {
        T entry = super.method_10223(id);
        return entry != null ? entry : defaultEntry.get();
    }
}
