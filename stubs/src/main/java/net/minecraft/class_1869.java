// Stand-in for Minecraft's ShapedRecipe (class_1869): group, category, ingredient grid and result.
package net.minecraft;

public record class_1869(String group, class_7710 category, class_8957 pattern, class_1799 result) implements class_1860 {
}
