// Stand-in for Minecraft's ServerCommandSource (class_2168): who runs a command, and where its replies go.
package net.minecraft;

import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.util.function.Supplier;
import net.minecraft.server.MinecraftServer;

public class class_2168 {
    private final MinecraftServer server;
    private final class_3222 player;
    private final int level;

    public class_2168(MinecraftServer server, class_3222 player, int level) {
        this.server = server;
        this.player = player;
        this.level = level;
    }

    public boolean method_9259(int required) {
        return level >= required;
    }

    /**
     * broadcastToOps is ignored here; in Minecraft, true also sends the feedback to other
     * operators.
     */
    public void method_9226(Supplier<class_2561> feedback, boolean broadcastToOps) {
        reply(feedback.get(), "[server] ");
    }

    public void method_9213(class_2561 error) {
        reply(error, "[server error] ");
    }

    public class_3222 method_9207() throws CommandSyntaxException {
        if (player == null) {
            throw new CommandSyntaxException("A player is required to run this command here");
        }
        return player;
    }

    private void reply(class_2561 text, String consolePrefix) {
        if (player != null) {
            player.method_43502(text, false);
        } else {
            System.out.println(consolePrefix + text.getString());
        }
    }
}
