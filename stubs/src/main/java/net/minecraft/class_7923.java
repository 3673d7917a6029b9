// Stand-in for Minecraft's Registries (class_7923): only the item registry.
package net.minecraft;

public final class class_7923 {
    public static final class_7922<class_1792> field_41178 = new class_7922<>(() -> class_1802.field_8162);

    private class_7923() {
    }
}
