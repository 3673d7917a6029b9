// Stand-in for Minecraft's Ingredient (class_1856): the items a recipe cell accepts.
package net.minecraft;

import java.util.Arrays;
import java.util.List;

public record class_1856(List<class_1792> items) {
    static final class_1856 EMPTY = new class_1856(List.of());

    public static class_1856 method_8091(class_1935... items) {
        return new class_1856(Arrays.stream(items).map(class_1935::method_8389).toList());
    }
}
