// Stand-in for Minecraft's PlayerManager (class_3324): the players online, in joining order.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class class_3324 {
    private final Map<UUID, class_3222> players = new LinkedHashMap<>();

    public synchronized class_3222 method_14602(UUID uuid) {
        return players.get(uuid);
    }

    /** Host: a player comes online. */
    public synchronized void join(class_3222 player) {
        players.put(player.method_5667(), player);
    }

    /** Host: a player goes offline. */
    public synchronized void leave(class_3222 player) {
        players.remove(player.method_5667(), player);
    }
}
