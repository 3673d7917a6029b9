// Stand-in for Minecraft's DataFixTypes (class_4284): only the constant this mod names.
package net.minecraft;

public enum class_4284 {
    field_45077
}
