// Stand-in for Minecraft's NbtList (class_2499): an ordered list of NBT elements of one type.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_2499 implements class_2520 {
    private final List<class_2520> elements = new ArrayList<>();

    @Override
    public byte getType() {
        return 9;
    }

    @Override
    public class_2499 copy() {
        class_2499 copy = new class_2499();
        elements.forEach(element -> copy.elements.add(element.copy()));
        return copy;
    }

    /** Type id of the elements, 0 while empty. */
    public byte elementType() {
        return elements.isEmpty() ? 0 : elements.get(0).getType();
    }

    public int size() {
        return elements.size();
    }

    /** Adds the element if it has the list's type, as NBT lists hold one type only. */
    public boolean add(class_2520 element) {
        if (!elements.isEmpty() && element.getType() != elementType()) {
            return false;
        }
        return elements.add(element);
    }

    public class_2487 method_10602(int index) {
        return index >= 0 && index < elements.size() && elements.get(index) instanceof class_2487 nbt
                ? nbt : new class_2487();
    }

    @Override
    public String toString() {
        return elements.toString();
    }
}
