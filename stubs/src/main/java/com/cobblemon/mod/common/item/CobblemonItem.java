// Stand-in for Cobblemon's CobblemonItem: the base class of Cobblemon's items, a plain item.
package com.cobblemon.mod.common.item;

import net.minecraft.class_1792;

public class CobblemonItem extends class_1792 {
    public CobblemonItem(class_1792.class_1793 settings) {
        super(settings);
    }
}
