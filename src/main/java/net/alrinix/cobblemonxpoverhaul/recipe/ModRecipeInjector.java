/*
 * Adds an XP flask crafting recipe, built in code from two Cobblemon items looked up by id, to a
 * running server's recipe manager. injectXpFlaskRecipe copies the current recipe list, removes any
 * entry that has the flask id, appends the new recipe and hands the whole list back. It changes
 * nothing for a null server or when either Cobblemon item is absent.
 */
package net.alrinix.cobblemonxpoverhaul.recipe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import net.alrinix.cobblemonxpoverhaul.CobblemonXPOverhaul;
import net.alrinix.cobblemonxpoverhaul.item.ModItems;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1856;
import net.minecraft.class_1863;
import net.minecraft.class_1869;
import net.minecraft.class_2960;
import net.minecraft.class_7710;
import net.minecraft.class_7923;
import net.minecraft.class_8786;
import net.minecraft.class_8957;
import net.minecraft.server.MinecraftServer;

public final class ModRecipeInjector {
    public static final class_2960 XP_FLASK_RECIPE_ID = CobblemonXPOverhaul.id("xp_flask");

    private static final class_2960 COBBLEMON_EXP_CANDY_L = class_2960.method_60655("cobblemon", "exp_candy_l");
    private static final class_2960 COBBLEMON_EXP_SHARE = class_2960.method_60655("cobblemon", "exp_share");

    private ModRecipeInjector() {
    }

    public static void injectXpFlaskRecipe(MinecraftServer server) {
        if (server == null) {
            return;
        }

        class_1792 expCandyL = class_7923.field_41178.method_10223(COBBLEMON_EXP_CANDY_L);
        class_1792 expShare = class_7923.field_41178.method_10223(COBBLEMON_EXP_SHARE);
        // Either lookup that yields class_1802.field_8162 counts as the Cobblemon item being
        // absent, so a recipe with a missing ingredient is never built.
        if (expCandyL == class_1802.field_8162 || expShare == class_1802.field_8162) {
            CobblemonXPOverhaul.LOGGER.warn("Skipping XP Flask recipe injection because Cobblemon item ids were not found.");
            return;
        }

        class_1863 recipeManager = server.method_3772();
        ArrayList<class_8786<?>> recipes = new ArrayList<>(recipeManager.method_8126());
        // Removing any entry with the flask id first keeps exactly one flask recipe when this runs
        // more than once on the same server.
        recipes.removeIf(recipe -> recipe.comp_1932().equals(XP_FLASK_RECIPE_ID));
        recipes.add(createXpFlaskRecipe(expCandyL, expShare));
        // method_20702 receives the entire list, so every recipe kept in the copy stays registered
        // alongside the new one.
        recipeManager.method_20702(recipes);
    }

    private static class_8786<class_1869> createXpFlaskRecipe(class_1792 expCandyL, class_1792 expShare) {
        Map<Character, class_1856> key = new HashMap<>();
        key.put('A', class_1856.method_8091(class_1802.field_27063));
        key.put('B', class_1856.method_8091(class_1802.field_8287));
        key.put('C', class_1856.method_8091(expCandyL));
        key.put('E', class_1856.method_8091(expShare));
        key.put('L', class_1856.method_8091(class_1802.field_8759));

        // The rows read ABA, CEC, LBL: the exp candy fills both side slots of the middle row, the
        // exp share sits in the centre, and ingredient B fills the top and bottom middle slots.
        class_1869 recipe = new class_1869(
                "",
                class_7710.field_40251,
                class_8957.method_55086(key, "ABA", "CEC", "LBL"),
                new class_1799(ModItems.XP_FLASK)
        );
        return new class_8786<>(XP_FLASK_RECIPE_ID, recipe);
    }
}
