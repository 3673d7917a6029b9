/*
 * Drives one trainer battle through Cobblemon's faint event and checks that the mod pays a fainted
 * NPC Pokémon's experience to the player's party at once, and a single time. The four Eevees cover
 * each case: one faced the Rattata, one holds an Exp. Share, one faced it but has fainted, and one
 * did neither. The event is emitted twice, so the second emit must pay nothing, and the battle is
 * then marked so its final awards are blocked.
 */
package net.alrinix.cobblemonxpoverhaul.event;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.cobblemon.mod.common.CobblemonItems;
import com.cobblemon.mod.common.api.battles.model.PokemonBattle;
import com.cobblemon.mod.common.api.battles.model.actor.ActorType;
import com.cobblemon.mod.common.api.battles.model.actor.BattleActor;
import com.cobblemon.mod.common.api.events.CobblemonEvents;
import com.cobblemon.mod.common.api.events.battles.BattleFaintedEvent;
import com.cobblemon.mod.common.battles.BattleSide;
import com.cobblemon.mod.common.battles.actor.PlayerBattleActor;
import com.cobblemon.mod.common.battles.pokemon.BattlePokemon;

import java.util.List;
import java.util.stream.Stream;

import net.alrinix.cobblemonxpoverhaul.TestHost;
import net.alrinix.cobblemonxpoverhaul.xp.TrainerBattlePokemonXpTracker;
import net.minecraft.class_1799;
import net.minecraft.class_3222;

import org.junit.jupiter.api.Test;

class TrainerBattlePokemonXpHandlerTest {
    @Test
    void npcFaintPaysThePlayersPokemonAtOnceAndOnce() {
        class_3222 player = TestHost.player();
        BattlePokemon foe = new BattlePokemon(TestHost.pokemon("Rattata", 20));
        // Four separate level 10 Eevees in one player's party; index 1 is the control that neither
        // faced the foe nor holds a share.
        List<BattlePokemon> party = Stream.generate(() -> new BattlePokemon(TestHost.partyPokemon(player, "Eevee", 10)))
                .limit(4).toList();
        BattlePokemon faced = party.get(0), holder = party.get(2), down = party.get(3);
        faced.addFacedOpponent(foe);
        down.addFacedOpponent(foe);
        down.setHealth(0);
        holder.getEffectedPokemon().setHeldItem(new class_1799(CobblemonItems.EXP_SHARE));
        PokemonBattle battle = new PokemonBattle(new BattleSide(new PlayerBattleActor(player, party)),
                new BattleSide(new BattleActor(ActorType.NPC, List.of(foe))));
        foe.setHealth(0);
        CobblemonEvents.BATTLE_FAINTED.emit(new BattleFaintedEvent(battle, foe));
        CobblemonEvents.BATTLE_FAINTED.emit(new BattleFaintedEvent(battle, foe));

        // Subtracting 1000 turns each total into its gain: the faced Eevee earns 200, the Exp.
        // Share holder half of that, and the fainted one nothing despite facing the foe; paying
        // twice would show 400 and 200.
        assertEquals(List.of(200, 0, 100, 0),
                party.stream().map(p -> p.getEffectedPokemon().getExperience() - 1000).toList());
        // One summary line covers both paid Pokémon: 2 of them, 200 + 100 = 300 experience, and
        // the foe's name.
        assertEquals(List.of("message.cobblemon_xp_overhaul.pokemon.battle.multiple[2, 300, Rattata]"),
                TestHost.actionBar(player));
        assertTrue(TrainerBattlePokemonXpTracker.shouldBlockFinalAwards(battle));
    }
}
