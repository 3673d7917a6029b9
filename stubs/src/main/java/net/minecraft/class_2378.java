// Stand-in for Minecraft's Registry (class_2378): ids mapped to entries and back.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public class class_2378<T> {
    private final Map<class_2960, T> byId = new LinkedHashMap<>();
    private final Map<T, class_2960> ids = new LinkedHashMap<>();

    public static <V, T extends V> T method_10230(class_2378<V> registry, class_2960 id, T entry) {
        synchronized (registry) {
            if (registry.byId.containsKey(id)) {
                throw new IllegalStateException("Duplicate registration for " + id);
            }
            registry.byId.put(id, entry);
            registry.ids.put(entry, id);
        }
        return entry;
    }

    public synchronized T method_10223(class_2960 id) {
        return byId.get(id);
    }

    /** Host: the id an entry was registered under, or null. */
    public synchronized class_2960 method_10221(T entry) {
        return ids.get(entry);
    }
}
