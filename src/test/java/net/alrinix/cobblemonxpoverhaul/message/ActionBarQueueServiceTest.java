/*
 * Checks that action bar messages sent to one player go out one at a time, with the configured
 * number of ticks between them. It also checks that the server stopping drops the messages still
 * waiting, and that with the queue off every message goes out at once.
 */
package net.alrinix.cobblemonxpoverhaul.message;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import net.alrinix.cobblemonxpoverhaul.TestHost;
import net.alrinix.cobblemonxpoverhaul.config.CommonConfig;
import net.alrinix.cobblemonxpoverhaul.config.ConfigManager;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class ActionBarQueueServiceTest {
    private static final MinecraftServer SERVER = TestHost.SERVER;

    @AfterEach
    void reset() {
        TestHost.resetConfig();
    }

    private static class_3222 sendAll(String... texts) {
        class_3222 player = TestHost.player();
        for (String text : texts) {
            ActionBarQueueService.send(player, class_2561.method_43470(text));
        }
        return player;
    }

    @Test
    void messagesGoOutSpacedApartAtOnceWithoutQueueAndStopDropsWaitingOnes() {
        CommonConfig.ActionBarConfig config = ConfigManager.getCommonConfig().messages.actionBar;
        config.queueSpacingTicks = 5;
        // The first message goes out on send; with a spacing of 5, b appears on the fifth tick
        // after it and c five ticks later.
        class_3222 player = sendAll("a", "b", "c");
        TestHost.tick(4);
        assertEquals(List.of("a"), TestHost.actionBar(player));
        TestHost.tick(1);
        assertEquals(List.of("a", "b"), TestHost.actionBar(player));
        TestHost.tick(5);
        assertEquals(List.of("a", "b", "c"), TestHost.actionBar(player));
        // A message sent right after the last queued one still waits for the spacing.
        TestHost.tick(1);
        ActionBarQueueService.send(player, class_2561.method_43470("d"));
        assertEquals(3, TestHost.actionBar(player).size());
        // d waits until five ticks after c: one tick passed before sending, plus these four.
        TestHost.tick(4);
        assertEquals(List.of("a", "b", "c", "d"), TestHost.actionBar(player));

        class_3222 stopped = sendAll("a", "b");
        // a went out on send; b was still waiting, so the stop discards it and no later tick sends
        // it.
        ServerLifecycleEvents.SERVER_STOPPED.invoker().onServerStopped(SERVER);
        TestHost.tick(10);
        assertEquals(List.of("a"), TestHost.actionBar(stopped));

        config.queueEnabled = false;
        // With queueing off, both messages reach the action bar without any tick.
        assertEquals(List.of("a", "b"), TestHost.actionBar(sendAll("a", "b")));
    }
}
