// Stand-in for Minecraft's Items (class_1802): air plus the three vanilla items the flask recipe uses.
package net.minecraft;

public final class class_1802 {
    public static final class_1792 field_8162 = class_2378.method_10230(class_7923.field_41178,
            class_2960.method_60655("minecraft", "air"), new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_27063 = new class_1792(new class_1792.class_1793());
    public static final class_1792 field_8287 = new class_1792(new class_1792.class_1793());
    public static final class_1792 field_8759 = new class_1792(new class_1792.class_1793());

    private class_1802() {
    }
}
