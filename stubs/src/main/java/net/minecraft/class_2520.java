// Stand-in for Minecraft's NbtElement (class_2520): a type id and a deep copy.
package net.minecraft;

public interface class_2520 {
    byte getType();

    class_2520 copy();
}
