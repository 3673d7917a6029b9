/*
 * Checks the tracker's record of handled (battle, fainted foe, player) triples. The first mark of
 * a triple succeeds and any repeat fails. A battle with any mark blocks its final awards until it
 * is cleared. Null ids in either the UUID or the PokemonBattle overloads record nothing and do not
 * throw.
 */
package net.alrinix.cobblemonxpoverhaul.xp;

import static net.alrinix.cobblemonxpoverhaul.xp.TrainerBattlePokemonXpTracker.clear;
import static net.alrinix.cobblemonxpoverhaul.xp.TrainerBattlePokemonXpTracker.markHandled;
import static net.alrinix.cobblemonxpoverhaul.xp.TrainerBattlePokemonXpTracker.shouldBlockFinalAwards;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.cobblemon.mod.common.api.battles.model.PokemonBattle;

import java.util.UUID;

import net.alrinix.cobblemonxpoverhaul.TestHost;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.Test;

class TrainerBattlePokemonXpTrackerTest {
    private static final MinecraftServer SERVER = TestHost.SERVER;

    @Test
    void eachPairIsMarkedOnceAndBlocksUntilCleared() {
        UUID battle = UUID.randomUUID(), foe = UUID.randomUUID(), player = UUID.randomUUID();
        assertFalse(shouldBlockFinalAwards(battle));
        assertTrue(markHandled(battle, foe, player));
        // The same triple is refused a second time; changing any one of the three ids makes a new
        // entry.
        assertFalse(markHandled(battle, foe, player));
        assertTrue(markHandled(battle, foe, UUID.randomUUID()));
        assertTrue(markHandled(battle, UUID.randomUUID(), player));
        assertTrue(markHandled(UUID.randomUUID(), foe, player));
        assertTrue(shouldBlockFinalAwards(battle));
        // Clearing forgets every mark of the battle, so the first triple can be marked again.
        clear(battle);
        assertFalse(shouldBlockFinalAwards(battle));
        assertTrue(markHandled(battle, foe, player));
    }

    @Test
    void nullIdsRecordNothing() {
        UUID battle = UUID.randomUUID(), id = UUID.randomUUID();
        assertFalse(markHandled((UUID) null, id, id));
        assertFalse(markHandled((PokemonBattle) null, id, id));
        assertFalse(markHandled(battle, null, id));
        assertFalse(markHandled(battle, id, null));
        assertFalse(shouldBlockFinalAwards(battle));
        assertFalse(shouldBlockFinalAwards((PokemonBattle) null));
        clear((UUID) null);
        clear((PokemonBattle) null);
        // Succeeding here shows that the null calls above left no entry for this battle.
        assertTrue(markHandled(battle, id, id));
    }
}
