// Stand-in for Cobblemon's Mark: identified by an id such as cobblemon:mark_alpha. Host: new Mark(id).
package com.cobblemon.mod.common.api.mark;

import net.minecraft.class_2960;

public final class Mark {
    private final class_2960 identifier;

    public Mark(class_2960 identifier) {
        this.identifier = identifier;
    }

    public class_2960 getIdentifier() {
        return identifier;
    }
}
