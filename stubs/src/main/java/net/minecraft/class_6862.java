// Stand-in for Minecraft's TagKey (class_6862): one key per id, holding the tag's members itself.
package net.minecraft;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class class_6862<T> {
    private static final Map<class_2960, class_6862<?>> KEYS = new ConcurrentHashMap<>();

    private final class_2960 id;
    private final Set<T> members = ConcurrentHashMap.newKeySet();

    private class_6862(class_2960 id) {
        this.id = id;
    }

    @SuppressWarnings("unchecked")
    public static <T> class_6862<T> method_40092(class_2960 id) {
        return (class_6862<T>) KEYS.computeIfAbsent(id, class_6862::new);
    }

    public class_2960 id() {
        return id;
    }

    /** Host: puts an entry in the tag. */
    public void add(T entry) {
        members.add(entry);
    }

    public boolean contains(T entry) {
        return entry != null && members.contains(entry);
    }

    @Override
    public String toString() {
        return "#" + id;
    }
}
