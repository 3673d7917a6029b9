// Stand-in for Minecraft's Entity (class_1297): a UUID and the world it is in.
package net.minecraft;

import java.util.UUID;

public class class_1297 {
    private final UUID uuid;
    private final class_1937 world;

    public class_1297() {
        this(UUID.randomUUID(), null);
    }

    public class_1297(UUID uuid, class_1937 world) {
        this.uuid = uuid;
        this.world = world;
    }

    public UUID method_5667() {
        return uuid;
    }

    public class_1937 method_37908() {
        return world;
    }
}
