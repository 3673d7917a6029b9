// Stand-in for Cobblemon's player extension functions: a player's party (one per player id) and usable inventory items.
package com.cobblemon.mod.common.util;

import com.cobblemon.mod.common.api.storage.party.PlayerPartyStore;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.class_1661;
import net.minecraft.class_1799;
import net.minecraft.class_3222;

public final class PlayerExtensionsKt {
    private static final Map<UUID, PlayerPartyStore> PARTIES = new ConcurrentHashMap<>();

    private PlayerExtensionsKt() {
    }

    // Created empty on first use.
    public static PlayerPartyStore party(class_3222 player) {
        return PARTIES.computeIfAbsent(player.method_5667(), ignored -> new PlayerPartyStore(player));
    }

    // The non-empty stacks of the inventory, slot by slot.
    public static List<class_1799> usableItems(class_1661 inventory) {
        List<class_1799> stacks = new ArrayList<>();
        for (int slot = 0; slot < inventory.method_5439(); slot++) {
            class_1799 stack = inventory.method_5438(slot);
            if (!stack.method_7960()) {
                stacks.add(stack);
            }
        }
        return stacks;
    }
}
