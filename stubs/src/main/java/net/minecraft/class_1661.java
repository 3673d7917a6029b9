// Stand-in for Minecraft's PlayerInventory (class_1661): 36 slots of item stacks.
package net.minecraft;

import java.util.Arrays;

public class class_1661 {
    private final class_1799[] slots = new class_1799[36];

    public class_1661() {
        Arrays.fill(slots, class_1799.field_8037);
    }

    public int method_5439() {
        return slots.length;
    }

    public class_1799 method_5438(int slot) {
        return slot >= 0 && slot < slots.length ? slots[slot] : class_1799.field_8037;
    }

    /** Marks the inventory changed; there is no save or client to tell here. */
    public void method_5431() {
    }

    /** Host: puts a stack in a slot. */
    public void method_5447(int slot, class_1799 stack) {
        slots[slot] = stack == null ? class_1799.field_8037 : stack;
    }
}
