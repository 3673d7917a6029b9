// Stand-in for Minecraft's RecipeManager (class_1863): the list of loaded recipes.
package net.minecraft;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class class_1863 {
    private List<class_8786<?>> recipes = List.of();

    public synchronized Collection<class_8786<?>> method_8126() {
        return recipes;
    }

    /** Replaces every recipe with the given ones. */
    public synchronized void method_20702(Iterable<class_8786<?>> entries) {
        List<class_8786<?>> copy = new ArrayList<>();
        entries.forEach(copy::add);
        recipes = List.copyOf(copy);
    }
}
