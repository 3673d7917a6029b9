// Stand-in for Minecraft's Item (class_1792) with its Settings and TooltipContext.
package net.minecraft;

import java.util.List;

public class class_1792 implements class_1935 {
    protected final class_1793 settings;

    /**
     * Only stores the settings; unlike Minecraft's Item, nothing here applies their stack size or
     * rarity.
     */
    public class_1792(class_1793 settings) {
        this.settings = settings;
    }

    @Override
    public class_1792 method_8389() {
        return this;
    }

    /** Adds tooltip lines; a plain item has none. */
    public void method_7851(class_1799 stack, class_9635 context, List<class_2561> tooltip, class_1836 type) {
    }

    @Override
    public String toString() {
        class_2960 id = class_7923.field_41178.method_10221(this);
        return id != null ? id.toString() : "unregistered item";
    }

    public static class class_1793 {
        private int maxCount = 64;
        private class_1814 rarity;

        public class_1793 method_7889(int maxCount) {
            this.maxCount = maxCount;
            return this;
        }

        public class_1793 method_7894(class_1814 rarity) {
            this.rarity = rarity;
            return this;
        }
    }

    public interface class_9635 {
        class_9635 field_51353 = new class_9635() {
        };
    }
}
