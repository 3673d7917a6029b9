// Stand-in for Minecraft's Formatting (class_124): only the constants this mod uses.
package net.minecraft;

public enum class_124 {
    field_1054, field_1056, field_1060, field_1065, field_1067, field_1068, field_1075, field_1080
}
