/*
 * Ends battles built by hand to test the mod's rewards at the end of a battle. The first test
 * checks player XP for each type of losing side. The second checks Exp. All payouts to party
 * members that never faced the fainted foe. Every battle puts a new player's level-10 Eevee
 * against a level-20 Rattata. The config is reset after each test because both tests edit the live
 * config.
 */
package net.alrinix.cobblemonxpoverhaul.event;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.cobblemon.mod.common.CobblemonItems;
import com.cobblemon.mod.common.api.battles.model.PokemonBattle;
import com.cobblemon.mod.common.api.battles.model.actor.ActorType;
import com.cobblemon.mod.common.api.battles.model.actor.BattleActor;
import com.cobblemon.mod.common.battles.BattleSide;
import com.cobblemon.mod.common.battles.actor.PlayerBattleActor;
import com.cobblemon.mod.common.battles.pokemon.BattlePokemon;

import java.util.List;

import net.alrinix.cobblemonxpoverhaul.TestHost;
import net.alrinix.cobblemonxpoverhaul.config.ConfigManager;
import net.alrinix.cobblemonxpoverhaul.config.ServerConfig;
import net.minecraft.class_1799;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class BattleHandlerTest {
    private static final MinecraftServer SERVER = TestHost.SERVER;

    @AfterEach
    void resetConfig() {
        TestHost.resetConfig();
    }

    private static BattlePokemon own(class_3222 player) {
        return new BattlePokemon(TestHost.partyPokemon(player, "Eevee", 10));
    }

    /**
     * A foe with health 0 counts as fainted. In the capture case it is left at 10 health instead.
     */
    private static BattlePokemon foe(int health) {
        BattlePokemon foe = new BattlePokemon(TestHost.pokemon("Rattata", 20));
        foe.setHealth(health);
        return foe;
    }

    /**
     * Each level-10 Eevee starts with 1000 experience, so subtracting 1000 gives the XP it gained
     * in the battle.
     */
    private static int gain(BattlePokemon battlePokemon) {
        return battlePokemon.getEffectedPokemon().getExperience() - 1000;
    }

    // A player's Pokémon beats a level-20 Pokémon of the given side; returns the player's vanilla XP.
    private static int win(ActorType loser, boolean wildCapture) {
        class_3222 player = TestHost.player();
        BattlePokemon foe = foe(wildCapture ? 10 : 0);
        BattlePokemon own = own(player);
        own.addFacedOpponent(foe);
        // A losing player needs a PlayerBattleActor with a second new player. Wild and NPC losers
        // use a plain actor of that type.
        BattleActor loserActor = loser == ActorType.PLAYER
                ? new PlayerBattleActor(TestHost.player(), List.of(foe))
                : new BattleActor(loser, List.of(foe));
        PokemonBattle battle = new PokemonBattle(
                new BattleSide(new PlayerBattleActor(player, List.of(own))), new BattleSide(loserActor));
        battle.setWasWildCapture(wildCapture);
        // The rewards are paid while end() runs, so the player's XP can be read straight
        // afterwards.
        battle.end();
        return player.field_7495;
    }

    @Test
    void victoryGivesPlayerXpByProfile() {
        // Against the same level-20 foe, the player XP depends on the loser's type: 7 for wild, 9
        // for an NPC and 10 for another player.
        assertEquals(7, win(ActorType.WILD, false));
        assertEquals(9, win(ActorType.NPC, false));
        assertEquals(10, win(ActorType.PLAYER, false));
        // A won wild battle that ended in a capture pays no battle XP by default; turning
        // skipWildCaptureVictories off gives the usual 7 for a wild win.
        assertEquals(0, win(ActorType.WILD, true));
        ServerConfig.PlayerBattleConfig config = ConfigManager.getConfig().playerBattle();
        config.skipWildCaptureVictories = false;
        assertEquals(7, win(ActorType.WILD, true));
        // Turning off the trainer profile makes NPC victories pay 0.
        config.trainer.enabled = false;
        assertEquals(0, win(ActorType.NPC, false));
    }

    @Test
    void expAllPaysPartyMembersThatDidNotFaceTheFaintedFoe() {
        // With both flags on, Exp. All pays party members that did not face the foe, and an Exp.
        // Share holder also gets the mod's share bonus.
        ServerConfig.PokemonCaptureConfig config = ConfigManager.getConfig().pokemonCapture();
        config.expAllEnabled = true;
        config.expShareBonusWithExpAllEnabled = true;
        class_3222 player = TestHost.player();
        BattlePokemon foe = foe(0);
        BattlePokemon faced = own(player), bench = own(player), holder = own(player), down = own(player);
        faced.addFacedOpponent(foe);
        holder.getEffectedPokemon().setHeldItem(new class_1799(CobblemonItems.EXP_SHARE));
        // A member at 0 health is left out and gains nothing.
        down.setHealth(0);
        new PokemonBattle(new BattleSide(new PlayerBattleActor(player, List.of(faced, bench, holder, down))),
                new BattleSide(new BattleActor(ActorType.WILD, List.of(foe)))).end();
        // faced: only Cobblemon's own 10 * 20; holder: Cobblemon's 0.5 share (the mixin that drops it is not
        // applied here) plus the mod's 0.35 * 1.1
        assertEquals(200, gain(faced));
        // The bench member gets only the mod's Exp. All part: 200 * 0.35 = 70.
        assertEquals(70, gain(bench));
        assertEquals(100 + 77, gain(holder));
        assertEquals(0, gain(down));
    }
}
