// Stand-in for Minecraft's CraftingRecipeCategory (class_7710): only the constant this mod uses.
package net.minecraft;

public enum class_7710 {
    field_40251
}
