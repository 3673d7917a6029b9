// Example server that plays the host (Fabric Loader and the game): loads the mod through
// fabric.mod.json, starts the stand-in server with one player and runs stdin as that player's commands.
package host;

import com.cobblemon.mod.common.CobblemonItems;
import com.cobblemon.mod.common.pokemon.Pokemon;
import com.cobblemon.mod.common.pokemon.Species;
import com.cobblemon.mod.common.util.PlayerExtensionsKt;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_1799;
import net.minecraft.class_2170;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_7157;
import net.minecraft.class_7923;
import net.minecraft.server.MinecraftServer;

public final class ExampleServer {
    // The longest spacing the config screen allows between queued action-bar messages.
    private static final int QUIET_TICKS = 1200;

    private ExampleServer() {
    }

    /** Loads the mod and starts the server, as Fabric Loader and the game do; the tests start through here too. */
    public static MinecraftServer start() throws Exception {
        // As Fabric Loader does: every "main" entrypoint of fabric.mod.json is created and initialized.
        JsonObject metadata;
        try (Reader reader = new InputStreamReader(
                ExampleServer.class.getClassLoader().getResourceAsStream("fabric.mod.json"), StandardCharsets.UTF_8)) {
            metadata = JsonParser.parseReader(reader).getAsJsonObject();
        }
        for (JsonElement entrypoint : metadata.getAsJsonObject("entrypoints").getAsJsonArray("main")) {
            ((ModInitializer) Class.forName(entrypoint.getAsString()).getDeclaredConstructor().newInstance()).onInitialize();
        }

        MinecraftServer server = new MinecraftServer();
        CobblemonItems.register();
        CommandRegistrationCallback.EVENT.invoker()
                .register(server.getCommandDispatcher(), new class_7157(), class_2170.class_5364.DEDICATED);
        ServerLifecycleEvents.SERVER_STARTED.invoker().onServerStarted(server);
        return server;
    }

    public static void main(String[] args) throws Exception {
        MinecraftServer server = start();
        class_3222 player = new class_3222(server, "Player", 2);
        server.method_3760().join(player);
        PlayerExtensionsKt.party(player).add(new Pokemon(new Species(class_2960.method_60655("cobblemon", "eevee"), "Eevee"), 12));
        player.method_31548().method_5447(0, new class_1799(
                class_7923.field_41178.method_10223(class_2960.method_60655("cobblemon_xp_overhaul", "xp_flask"))));

        BufferedReader input = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = input.readLine(); line != null; line = input.readLine()) {
            if (line.isBlank()) {
                continue;
            }
            System.out.println("> " + line);
            try {
                server.getCommandDispatcher().execute(line.startsWith("/") ? line.substring(1) : line, player.method_5671());
            } catch (CommandSyntaxException exception) {
                System.out.println(exception.getMessage());
            }
            // Ticks until no action-bar message has come for the longest queue spacing.
            for (int quiet = 0; quiet < QUIET_TICKS; quiet++) {
                int sent = player.getActionBarMessages().size();
                ServerTickEvents.END_SERVER_TICK.invoker().onEndTick(server);
                if (player.getActionBarMessages().size() != sent) {
                    quiet = 0;
                }
            }
        }
        ServerLifecycleEvents.SERVER_STOPPED.invoker().onServerStopped(server);
    }
}
