// Stand-in for Cobblemon's items: exp_candy_l, exp_share, lucky_egg. Host: register() (idempotent) puts them in the item registry and tags.
package com.cobblemon.mod.common;

import com.cobblemon.mod.common.api.tags.CobblemonItemTags;
import com.cobblemon.mod.common.item.CobblemonItem;

import net.minecraft.class_1792;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

public final class CobblemonItems {
    public static final CobblemonItem EXP_CANDY_L = new CobblemonItem(new class_1792.class_1793());
    public static final CobblemonItem EXP_SHARE = new CobblemonItem(new class_1792.class_1793().method_7889(1));
    public static final CobblemonItem LUCKY_EGG = new CobblemonItem(new class_1792.class_1793().method_7889(1));
    private static boolean registered;

    private CobblemonItems() {
    }

    public static synchronized void register() {
        if (registered) {
            return;
        }
        registered = true;
        class_2378.method_10230(class_7923.field_41178, class_2960.method_60655("cobblemon", "exp_candy_l"), EXP_CANDY_L);
        class_2378.method_10230(class_7923.field_41178, class_2960.method_60655("cobblemon", "exp_share"), EXP_SHARE);
        class_2378.method_10230(class_7923.field_41178, class_2960.method_60655("cobblemon", "lucky_egg"), LUCKY_EGG);
        // These tags are filled in code in this stub; in Minecraft, item tags are loaded from data
        // pack files.
        CobblemonItemTags.EXPERIENCE_SHARE.add(EXP_SHARE);
        CobblemonItemTags.LUCKY_EGG.add(LUCKY_EGG);
    }
}
