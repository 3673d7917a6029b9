// Stand-in for Minecraft's TooltipType (class_1836): only the basic constant.
package net.minecraft;

public interface class_1836 {
    class_1836 field_41934 = new class_1836() {
    };
}
