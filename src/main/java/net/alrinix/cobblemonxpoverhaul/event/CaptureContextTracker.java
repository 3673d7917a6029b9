/*
 * Remembers, by battle id, that a capture happened during that battle so a later victory check can
 * tell that the battle ended in a capture. Each entry stores its timestamp, is removed when
 * consumed, and counts as expired after 30 seconds. Every mark or consume call first sweeps out
 * expired entries, so the map stays small without a separate timer.
 */
package net.alrinix.cobblemonxpoverhaul.event;

import com.cobblemon.mod.common.api.battles.model.PokemonBattle;

import java.util.Iterator;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

final class CaptureContextTracker {

    private static final long ENTRY_TTL_MILLIS = 30_000L;
    private static final Map<UUID, Long> CAPTURED_BATTLES = new ConcurrentHashMap<>();

    private CaptureContextTracker() {
    }

    static void markBattleCapture(PokemonBattle battle) {
        if (battle == null) {
            return;
        }
        cleanupExpired();
        CAPTURED_BATTLES.put(battle.getBattleId(), System.currentTimeMillis());
    }

    static boolean consumeBattleCapture(PokemonBattle battle) {
        if (battle == null) {
            return false;
        }
        cleanupExpired();

        Long timestamp = CAPTURED_BATTLES.remove(battle.getBattleId());
        if (timestamp == null) {
            return false;
        }
        // The clock is read again after the sweep, so an entry that crossed the limit in between
        // still returns false. An entry exactly 30,000 ms old still counts.
        return System.currentTimeMillis() - timestamp <= ENTRY_TTL_MILLIS;
    }

    private static void cleanupExpired() {
        long now = System.currentTimeMillis();
        Iterator<Map.Entry<UUID, Long>> iterator = CAPTURED_BATTLES.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<UUID, Long> entry = iterator.next();
            if (now - entry.getValue() > ENTRY_TTL_MILLIS) {
                iterator.remove();
            }
        }
    }
}
