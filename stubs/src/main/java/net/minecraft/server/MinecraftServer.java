// Stand-in for Minecraft's MinecraftServer: an overworld, the player list, the recipes and the command tree.
package net.minecraft.server;

import com.mojang.brigadier.CommandDispatcher;
import net.minecraft.class_1863;
import net.minecraft.class_2168;
import net.minecraft.class_3218;
import net.minecraft.class_3324;

/**
 * Unlike Minecraft's abstract server, this concrete stub creates its world, players, recipes and
 * commands.
 */
public class MinecraftServer {
    private final class_3218 overworld = new class_3218();
    private final class_3324 playerManager = new class_3324();
    private final class_1863 recipeManager = new class_1863();
    private final CommandDispatcher<class_2168> dispatcher = new CommandDispatcher<>();

    public class_3218 method_30002() {
        return overworld;
    }

    public class_3324 method_3760() {
        return playerManager;
    }

    public class_1863 method_3772() {
        return recipeManager;
    }

    public CommandDispatcher<class_2168> getCommandDispatcher() {
        return dispatcher;
    }
}
