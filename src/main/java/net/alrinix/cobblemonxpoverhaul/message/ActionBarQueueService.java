/*
 * Spaces out per-player messages over server ticks so they arrive one at a time. send delivers a
 * message at once when the player has nothing queued and their spacing has elapsed; otherwise it
 * appends the message to that player's queue. tick runs at the end of each server tick, advances a
 * shared counter, and delivers at most one queued message per player whose spacing has elapsed. It
 * drops entries for players it can no longer find and for emptied queues. clear, run on server
 * stop, resets all state, and turning queueEnabled off makes send deliver directly while tick
 * discards every queue.
 */
package net.alrinix.cobblemonxpoverhaul.message;

import java.util.Map;
import java.util.Queue;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;

import net.alrinix.cobblemonxpoverhaul.config.CommonConfig;
import net.alrinix.cobblemonxpoverhaul.config.ConfigManager;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

public final class ActionBarQueueService {
    /**
     * Keyed by player UUID. The concurrent map plus locking on each state lets send and tick work
     * on the same entry without losing messages.
     */
    private static final Map<UUID, PlayerQueueState> QUEUES = new ConcurrentHashMap<>();
    /**
     * Counts tick calls since startup or the last clear; every nextSendTick is compared against
     * it.
     */
    private static long currentTick;

    private ActionBarQueueService() {
    }

    public static void send(class_3222 player, class_2561 message) {
        if (player == null || message == null) {
            return;
        }

        CommonConfig.ActionBarConfig config = ConfigManager.getCommonConfig().messages.actionBar;
        if (!config.queueEnabled) {
            player.method_7353(message, true);
            return;
        }

        PlayerQueueState state = QUEUES.computeIfAbsent(player.method_5667(), ignored -> new PlayerQueueState());
        synchronized (state) {
            // Both conditions are needed: an empty queue alone would let a message arrive before
            // the spacing ends, and elapsed spacing alone would let it overtake queued ones. With
            // spacing 20, a send at tick 100 sets nextSendTick to 120, so a send at tick 110 is
            // queued and tick delivers it at 120.
            if (state.messages.isEmpty() && currentTick >= state.nextSendTick) {
                player.method_7353(message, true);
                // Math.max keeps the spacing at one tick or more, so a zero or negative setting
                // still queues a second send made in the same tick.
                state.nextSendTick = currentTick + Math.max(1, config.queueSpacingTicks);
                return;
            }

            state.messages.offer(message);
        }
    }

    public static void tick(MinecraftServer server) {
        currentTick++;

        CommonConfig.ActionBarConfig config = ConfigManager.getCommonConfig().messages.actionBar;
        if (!config.queueEnabled) {
            // Disabling discards pending messages rather than flushing them.
            QUEUES.clear();
            return;
        }

        long spacingTicks = Math.max(1, config.queueSpacingTicks);
        QUEUES.entrySet().removeIf(entry -> {
            class_3222 player = server.method_3760().method_14602(entry.getKey());
            if (player == null) {
                // An offline player's entry is removed together with any unsent messages.
                return true;
            }

            PlayerQueueState state = entry.getValue();
            synchronized (state) {
                if (currentTick < state.nextSendTick) {
                    return false;
                }

                class_2561 nextMessage = state.messages.poll();
                if (nextMessage == null) {
                    // An empty entry whose spacing has passed is removed. A later send recreates
                    // it with nextSendTick 0, which currentTick already satisfies, so that message
                    // is delivered at once.
                    return true;
                }

                player.method_7353(nextMessage, true);
                state.nextSendTick = currentTick + spacingTicks;
                // The entry is kept until the spacing after its last message has elapsed, so a
                // send() right after still waits its turn.
                return false;
            }
        });
    }

    public static void clear() {
        QUEUES.clear();
        currentTick = 0L;
    }

    private static final class PlayerQueueState {
        private final Queue<class_2561> messages = new ConcurrentLinkedQueue<>();
        private long nextSendTick;
    }
}
