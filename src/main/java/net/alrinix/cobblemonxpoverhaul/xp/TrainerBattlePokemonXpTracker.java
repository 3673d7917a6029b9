/*
 * Keeps per-battle state, keyed by battle ID, recording which pairs of defeated Pokemon and
 * recipient actor have already been handled. markHandled records a pair and raises a flag that
 * makes shouldBlockFinalAwards true for that battle. State stays in a static concurrent map until
 * clear removes it.
 */
package net.alrinix.cobblemonxpoverhaul.xp;

import com.cobblemon.mod.common.api.battles.model.PokemonBattle;

import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class TrainerBattlePokemonXpTracker {
    /**
     * computeIfAbsent on this concurrent map creates at most one BattleState per battle ID.
     */
    private static final Map<UUID, BattleState> BATTLES = new ConcurrentHashMap<>();

    private TrainerBattlePokemonXpTracker() {
    }

    public static boolean markHandled(PokemonBattle battle, UUID defeatedPokemonUuid, UUID recipientActorUuid) {
        if (battle == null) {
            return false;
        }

        return markHandled(battle.getBattleId(), defeatedPokemonUuid, recipientActorUuid);
    }

    // Returns true only the first time a reward for this defeated Pokemon and recipient is recorded.
    static boolean markHandled(UUID battleId, UUID defeatedPokemonUuid, UUID recipientActorUuid) {
        // Null inputs return false without creating state, so they never set the block flag.
        if (battleId == null || defeatedPokemonUuid == null || recipientActorUuid == null) {
            return false;
        }

        BattleState state = BATTLES.computeIfAbsent(battleId, ignored -> new BattleState());
        // Set before the duplicate check, so even a repeated call leaves final awards blocked.
        state.blockFinalAwards = true;
        // Set.add returns false for a pair already recorded, relying on RewardKey's record
        // equality.
        return state.processedRewards.add(new RewardKey(defeatedPokemonUuid, recipientActorUuid));
    }

    public static boolean shouldBlockFinalAwards(PokemonBattle battle) {
        if (battle == null) {
            return false;
        }

        return shouldBlockFinalAwards(battle.getBattleId());
    }

    static boolean shouldBlockFinalAwards(UUID battleId) {
        BattleState state = BATTLES.get(battleId);
        return state != null && state.blockFinalAwards;
    }

    public static void clear(PokemonBattle battle) {
        if (battle == null) {
            return;
        }

        clear(battle.getBattleId());
    }

    static void clear(UUID battleId) {
        if (battleId == null) {
            return;
        }

        // Removing the state forgets every recorded pair, so a later markHandled for this ID
        // returns true again.
        BATTLES.remove(battleId);
    }

    private static final class BattleState {
        private final Set<RewardKey> processedRewards = ConcurrentHashMap.newKeySet();
        private volatile boolean blockFinalAwards;
    }

    private record RewardKey(UUID defeatedPokemonUuid, UUID recipientActorUuid) {
    }
}
