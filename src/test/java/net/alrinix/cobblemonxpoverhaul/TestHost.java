package net.alrinix.cobblemonxpoverhaul;

import com.cobblemon.mod.common.pokemon.Pokemon;
import com.cobblemon.mod.common.pokemon.Species;
import com.cobblemon.mod.common.util.PlayerExtensionsKt;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import host.ExampleServer;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import net.alrinix.cobblemonxpoverhaul.config.ConfigManager;
import net.alrinix.cobblemonxpoverhaul.item.ModItems;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

/**
 * Plays the host for the tests: once per JVM, ExampleServer.start loads the mod through
 * fabric.mod.json as Fabric does and starts one server. Each test takes fresh players and Pokémon
 * from here.
 */
public final class TestHost {
    public static final Path CONFIG_DIRECTORY = Path.of("config", "cobblemon_xp_overhaul");
    public static final Path SERVER_CONFIG = CONFIG_DIRECTORY.resolve("cobblemon_xp_overhaul-server.json");
    public static final Path COMMON_CONFIG = CONFIG_DIRECTORY.resolve("cobblemon_xp_overhaul-common.json");
    public static final MinecraftServer SERVER;
    private static final AtomicInteger NAMES = new AtomicInteger();

    static {
        try {
            Files.deleteIfExists(SERVER_CONFIG);
            Files.deleteIfExists(COMMON_CONFIG);
            SERVER = ExampleServer.start();
        } catch (Exception exception) {
            throw new IllegalStateException(exception);
        }
    }

    private TestHost() {
    }

    /** A new online player with the given permission level, an empty party and an empty inventory. */
    public static class_3222 player(int permissionLevel) {
        class_3222 player = new class_3222(SERVER, "Player" + NAMES.incrementAndGet(), permissionLevel);
        SERVER.method_3760().join(player);
        return player;
    }

    public static class_3222 player() {
        return player(2);
    }

    public static Pokemon pokemon(String name, int level) {
        return new Pokemon(new Species(class_2960.method_60655("cobblemon", name.toLowerCase()), name), level);
    }

    /** A Pokémon added to the player's party, so the player owns it. */
    public static Pokemon partyPokemon(class_3222 player, String name, int level) {
        Pokemon pokemon = pokemon(name, level);
        PlayerExtensionsKt.party(player).add(pokemon);
        return pokemon;
    }

    /** Puts a new XP Flask into the given inventory slot and returns it. */
    public static class_1799 giveFlask(class_3222 player, int slot) {
        class_1799 flask = new class_1799(ModItems.XP_FLASK);
        player.method_31548().method_5447(slot, flask);
        return flask;
    }

    public static int run(class_3222 player, String command) throws CommandSyntaxException {
        return SERVER.getCommandDispatcher().execute(command, player.method_5671());
    }

    public static void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            ServerTickEvents.END_SERVER_TICK.invoker().onEndTick(SERVER);
        }
    }

    public static List<String> chat(class_3222 player) {
        return player.getChatMessages().stream().map(class_2561::getString).toList();
    }

    public static List<String> actionBar(class_3222 player) {
        return player.getActionBarMessages().stream().map(class_2561::getString).toList();
    }

    /** Back to the default config: both files are removed and loaded again, which recreates them. */
    public static void resetConfig() {
        try {
            Files.deleteIfExists(SERVER_CONFIG);
            Files.deleteIfExists(COMMON_CONFIG);
        } catch (IOException exception) {
            throw new IllegalStateException(exception);
        }
        ConfigManager.reload();
    }
}
