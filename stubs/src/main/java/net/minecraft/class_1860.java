// Stand-in for Minecraft's Recipe (class_1860): a marker for the recipe types.
package net.minecraft;

public interface class_1860 {
}
