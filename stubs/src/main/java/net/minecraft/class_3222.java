// Stand-in for Minecraft's ServerPlayerEntity (class_3222): a named player that records what it is sent.
package net.minecraft;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import net.minecraft.server.MinecraftServer;

public class class_3222 extends class_1657 {
    public final MinecraftServer field_13995;
    private final String name;
    private final int permissionLevel;
    private final List<class_2561> chat = new ArrayList<>();
    private final List<class_2561> actionBar = new ArrayList<>();

    public class_3222(MinecraftServer server, String name, int permissionLevel) {
        super(UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)), server.method_30002());
        this.field_13995 = server;
        this.name = name;
        this.permissionLevel = permissionLevel;
    }

    /**
     * Records the message in a list and prints it, instead of sending a packet to a client as
     * Minecraft does.
     */
    public void method_43502(class_2561 message, boolean overlay) {
        (overlay ? actionBar : chat).add(message);
        System.out.println((overlay ? "[action bar] " : "[chat] ") + name + ": " + message.getString());
    }

    @Override
    public void method_7353(class_2561 message, boolean overlay) {
        method_43502(message, overlay);
    }

    public class_2168 method_5671() {
        return new class_2168(field_13995, this, permissionLevel);
    }

    public List<class_2561> getChatMessages() {
        return Collections.unmodifiableList(chat);
    }

    public List<class_2561> getActionBarMessages() {
        return Collections.unmodifiableList(actionBar);
    }
}
