// Stand-in for Minecraft's RawShapedRecipe (class_8957): the grid of ingredients, row by row.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public record class_8957(int width, int height, List<class_1856> ingredients) {
    /** Builds the grid; a space is an empty cell, and every other symbol must be in the key. */
    public static class_8957 method_55086(Map<Character, class_1856> key, String... pattern) {
        int width = 0;
        for (String row : pattern) {
            width = Math.max(width, row.length());
        }
        List<class_1856> cells = new ArrayList<>();
        Set<Character> used = new HashSet<>();
        for (String row : pattern) {
            for (int x = 0; x < width; x++) {
                char symbol = x < row.length() ? row.charAt(x) : ' ';
                if (symbol == ' ') {
                    cells.add(class_1856.EMPTY);
                    continue;
                }
                class_1856 ingredient = key.get(symbol);
                if (ingredient == null) {
                    throw new IllegalArgumentException("Pattern references symbol '" + symbol + "' but it's not defined in the key");
                }
                used.add(symbol);
                cells.add(ingredient);
            }
        }
        if (!used.containsAll(key.keySet())) {
            throw new IllegalArgumentException("Key defines symbols that aren't used in pattern");
        }
        return new class_8957(width, pattern.length, List.copyOf(cells));
    }
}
