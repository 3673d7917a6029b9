// Stand-in for Accessories' AccessoriesCapability: an entity's accessory slots. Host: equip, unequip, clearAll.
package io.wispforest.accessories.api;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import io.wispforest.accessories.api.slot.SlotEntryReference;
import io.wispforest.accessories.api.slot.SlotReference;
import net.minecraft.class_1309;
import net.minecraft.class_1792;
import net.minecraft.class_1799;

public class AccessoriesCapability {
    private static final Map<UUID, AccessoriesCapability> BY_ENTITY = new ConcurrentHashMap<>();

    // Slot name -> stack, in the order the slots were first filled.
    private final Map<String, class_1799> slots = new LinkedHashMap<>();

    public static Optional<AccessoriesCapability> getOptionally(class_1309 entity) {
        if (entity == null) {
            return Optional.empty();
        }
        return Optional.of(BY_ENTITY.computeIfAbsent(entity.method_5667(), id -> new AccessoriesCapability()));
    }

    // The first non-empty stack of that item, in slot order, or null.
    public SlotEntryReference getFirstEquipped(class_1792 item) {
        for (Map.Entry<String, class_1799> slot : slots.entrySet()) {
            class_1799 stack = slot.getValue();
            if (!stack.method_7960() && stack.method_31574(item)) {
                return new SlotEntryReference(new SlotReference(slot.getKey()), stack);
            }
        }
        return null;
    }

    // Host: puts the stack in the entity's named slot, replacing what was there; an empty stack unequips.
    public static void equip(class_1309 entity, String slotName, class_1799 stack) {
        AccessoriesCapability capability = getOptionally(entity).orElseThrow();
        if (stack == null || stack.method_7960()) {
            capability.slots.remove(slotName);
        } else {
            capability.slots.put(slotName, stack);
        }
    }

    // Host: empties the entity's named slot.
    public static void unequip(class_1309 entity, String slotName) {
        equip(entity, slotName, class_1799.field_8037);
    }

    // Host: empties every entity's slots.
    public static void clearAll() {
        BY_ENTITY.clear();
    }
}
