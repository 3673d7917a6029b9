// Stand-in for Minecraft's Rarity (class_1814): only the constant this mod uses.
package net.minecraft;

public enum class_1814 {
    field_8907
}
