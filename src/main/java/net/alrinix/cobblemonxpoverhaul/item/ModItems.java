/*
 * Static holder for the flask: its name, the id built from that name by CobblemonXPOverhaul.id,
 * and one shared XpFlaskItem instance; the private constructor prevents instances.
 */
package net.alrinix.cobblemonxpoverhaul.item;

import net.alrinix.cobblemonxpoverhaul.CobblemonXPOverhaul;
import net.minecraft.class_1792;
import net.minecraft.class_1814;
import net.minecraft.class_2960;

public final class ModItems {
    public static final String XP_FLASK_NAME = "xp_flask";
    public static final class_2960 XP_FLASK_ID = CobblemonXPOverhaul.id(XP_FLASK_NAME);
    /**
     * Built once at class load; CobblemonXPOverhaulFabric registers this same instance under
     * XP_FLASK_ID.
     */
    public static final class_1792 XP_FLASK = new XpFlaskItem(
        new class_1792.class_1793()
            .method_7889(1)
            .method_7894(class_1814.field_8907));

    private ModItems() {
    }
}
