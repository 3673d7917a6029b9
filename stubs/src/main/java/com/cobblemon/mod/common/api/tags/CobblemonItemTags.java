// Stand-in for Cobblemon's item tags: the Exp. Share and Lucky Egg tags (filled by CobblemonItems.register()).
package com.cobblemon.mod.common.api.tags;

import net.minecraft.class_1792;
import net.minecraft.class_2960;
import net.minecraft.class_6862;

public final class CobblemonItemTags {
    public static final class_6862<class_1792> EXPERIENCE_SHARE = class_6862.method_40092(class_2960.method_60655("cobblemon", "held/experience_share"));
    public static final class_6862<class_1792> LUCKY_EGG = class_6862.method_40092(class_2960.method_60655("cobblemon", "held/lucky_egg"));

    private CobblemonItemTags() {
    }
}
