// Stand-in for Minecraft's PersistentStateManager (class_26): loaded states plus their saved NBT.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_26 {
    private static final class_7225.class_7874 REGISTRIES = new class_7225.class_7874() {
    };
    private final Map<String, class_18> loaded = new HashMap<>();
    private final Map<String, class_2487> saved = new HashMap<>();

    @SuppressWarnings("unchecked")
    public synchronized <T extends class_18> T method_17924(class_18.class_8645<T> type, String id) {
        class_18 state = loaded.get(id);
        if (state == null) {
            class_2487 nbt = saved.get(id);
            state = nbt != null ? type.deserializer().apply(nbt.copy(), REGISTRIES) : type.constructor().get();
            loaded.put(id, state);
        }
        return (T) state;
    }

    /** Host: holds saved NBT for an id, as a world's data file read at start would. */
    public synchronized void setSaved(String id, class_2487 nbt) {
        saved.put(id, nbt);
    }

    /** Host: writes every dirty state's NBT, then forgets the loaded objects, as a stopping server would. */
    public synchronized void save() {
        loaded.forEach((id, state) -> {
            if (state.dirty) {
                saved.put(id, state.method_75(new class_2487(), REGISTRIES));
                state.dirty = false;
            }
        });
        loaded.clear();
    }
}
