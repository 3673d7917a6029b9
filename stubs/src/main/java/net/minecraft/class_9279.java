// Stand-in for Minecraft's NbtComponent (class_9279): custom NBT data kept on a stack, never changed in place.
package net.minecraft;

import java.util.function.Consumer;

public final class class_9279 {
    public static final class_9279 field_49302 = new class_9279(new class_2487());

    private final class_2487 nbt;

    private class_9279(class_2487 nbt) {
        this.nbt = nbt;
    }

    public boolean method_57450(String key) {
        return nbt.contains(key);
    }

    public class_2487 method_57461() {
        return nbt.copy();
    }

    /** Edits a copy of the stack's data and sets it on the stack. */
    public static void method_57452(class_9331<class_9279> type, class_1799 stack, Consumer<class_2487> editor) {
        class_2487 copy = stack.method_57825(type, field_49302).method_57461();
        editor.accept(copy);
        stack.method_57379(type, new class_9279(copy));
    }

    @Override
    public String toString() {
        return nbt.toString();
    }
}
