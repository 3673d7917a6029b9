// Stand-in for Minecraft's ServerWorld (class_3218): a server world with its persistent state manager.
package net.minecraft;

public class class_3218 extends class_1937 {
    private final class_26 stateManager = new class_26();

    public class_26 method_17983() {
        return stateManager;
    }
}
