// Stand-in for Accessories' SlotEntryReference: an equipped stack and the slot holding it.
package io.wispforest.accessories.api.slot;

import net.minecraft.class_1799;

public record SlotEntryReference(SlotReference reference, class_1799 stack) {
}
