// Stand-in for Cobblemon's item groups: the key of the consumables tab.
package com.cobblemon.mod.common.item.group;

import net.minecraft.class_1761;
import net.minecraft.class_2960;
import net.minecraft.class_5321;

public final class CobblemonItemGroups {
    private static final class_5321<class_1761> CONSUMABLES_KEY = class_5321.method_29179(class_2960.method_60655("cobblemon", "consumables"));

    private CobblemonItemGroups() {
    }

    public static class_5321<class_1761> getCONSUMABLES_KEY() {
        return CONSUMABLES_KEY;
    }
}
