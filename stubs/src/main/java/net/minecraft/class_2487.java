// Stand-in for Minecraft's NbtCompound (class_2487): keys to strings, ints and nested NBT.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public class class_2487 implements class_2520 {
    private final Map<String, Object> values = new LinkedHashMap<>();

    @Override
    public byte getType() {
        return 10;
    }

    @Override
    public class_2487 copy() {
        class_2487 copy = new class_2487();
        values.forEach((key, value) -> copy.values.put(key, value instanceof class_2520 nbt ? nbt.copy() : value));
        return copy;
    }

    public boolean contains(String key) {
        return values.containsKey(key);
    }

    public class_2499 method_10554(String key, int elementType) {
        return values.get(key) instanceof class_2499 list && (list.size() == 0 || list.elementType() == elementType)
                ? list : new class_2499();
    }

    public String method_10558(String key) {
        return values.get(key) instanceof String value ? value : "";
    }

    public int method_10550(String key) {
        return values.get(key) instanceof Integer value ? value : 0;
    }

    public void method_10582(String key, String value) {
        values.put(key, value);
    }

    public void method_10569(String key, int value) {
        values.put(key, value);
    }

    /**
     * Gives back the element passed in, unlike Minecraft, whose put returns the element it
     * replaced, or null.
     */
    public class_2520 method_10566(String key, class_2520 element) {
        values.put(key, element);
        return element;
    }

    public void method_10551(String key) {
        values.remove(key);
    }

    @Override
    public String toString() {
        return values.toString();
    }
}
