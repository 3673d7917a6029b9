/*
 * Checks the order in which classifyBattle picks a reward type: PvP before trainer, and trainer
 * before wild. Each type can come either from the battle's sides or from the types of the losing
 * actors, and the result is null when neither gives one.
 */
package net.alrinix.cobblemonxpoverhaul.util;

import static com.cobblemon.mod.common.api.battles.model.actor.ActorType.NPC;
import static com.cobblemon.mod.common.api.battles.model.actor.ActorType.PLAYER;
import static com.cobblemon.mod.common.api.battles.model.actor.ActorType.WILD;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.cobblemon.mod.common.api.battles.model.PokemonBattle;
import com.cobblemon.mod.common.api.battles.model.actor.ActorType;
import com.cobblemon.mod.common.api.battles.model.actor.BattleActor;
import com.cobblemon.mod.common.battles.BattleSide;

import java.util.List;
import java.util.stream.Stream;

import net.alrinix.cobblemonxpoverhaul.TestHost;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.Test;

class CobblemonUtilsTest {
    private static final MinecraftServer SERVER = TestHost.SERVER;

    /**
     * Actors hold no Pokémon; only their type matters to the classification.
     */
    private static BattleActor actor(ActorType type) {
        return new BattleActor(type, List.of());
    }

    private static PokemonBattle battle(ActorType side1, ActorType side2) {
        return new PokemonBattle(new BattleSide(actor(side1)), new BattleSide(actor(side2)));
    }

    private static BattleRewardType classify(PokemonBattle battle, ActorType... losers) {
        return CobblemonUtils.classifyBattle(battle, Stream.of(losers).map(CobblemonUtilsTest::actor).toList());
    }

    @Test
    void classifyBattleChecksPvpThenTrainerThenWild() {
        // No player in it, so only the losers decide.
        PokemonBattle noPlayer = battle(NPC, WILD);
        // With NPC and wild sides, no side check can match, so a player among the losers alone
        // gives PVP, an NPC gives TRAINER and a wild actor gives WILD.
        assertEquals(BattleRewardType.PVP, classify(noPlayer, WILD, NPC, PLAYER));
        assertEquals(BattleRewardType.TRAINER, classify(noPlayer, WILD, NPC));
        assertEquals(BattleRewardType.WILD, classify(noPlayer, WILD));
        assertNull(classify(noPlayer));
        // Two player sides make it PvP even though the loser is an NPC.
        assertEquals(BattleRewardType.PVP, classify(battle(PLAYER, PLAYER), NPC));
        assertEquals(BattleRewardType.TRAINER, classify(battle(PLAYER, NPC), WILD));
        // A player against a wild side still counts as trainer when an NPC actor lost, since the
        // trainer check comes before the wild one.
        assertEquals(BattleRewardType.TRAINER, classify(battle(PLAYER, WILD), NPC));
        // With no losers, the player-versus-wild sides alone give WILD.
        assertEquals(BattleRewardType.WILD, classify(battle(PLAYER, WILD)));
    }
}
