// Stand-in for Minecraft's PlayerEntity (class_1657): messages, experience, inventory and screen handlers.
package net.minecraft;

import java.util.UUID;

public abstract class class_1657 extends class_1309 {
    public int field_7495;
    public final class_1703 field_7498 = new class_1703();
    public class_1703 field_7512 = field_7498;
    private final class_1661 inventory = new class_1661();

    protected class_1657(UUID uuid, class_1937 world) {
        super(uuid, world);
    }

    /** Sends a message; overlay true shows it on the action bar. */
    public abstract void method_7353(class_2561 message, boolean overlay);

    public void method_7255(int experience) {
        field_7495 += experience;
    }

    public class_1661 method_31548() {
        return inventory;
    }
}
