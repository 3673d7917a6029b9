// Stand-in for Cobblemon's PokemonBattle. Host: new PokemonBattle(side1, side2) (registers it), setWasWildCapture(boolean), end().
package com.cobblemon.mod.common.api.battles.model;

import com.cobblemon.mod.common.Cobblemon;
import com.cobblemon.mod.common.api.battles.model.actor.ActorType;
import com.cobblemon.mod.common.api.battles.model.actor.BattleActor;
import com.cobblemon.mod.common.api.events.CobblemonEvents;
import com.cobblemon.mod.common.api.events.battles.BattleVictoryEvent;
import com.cobblemon.mod.common.api.tags.CobblemonItemTags;
import com.cobblemon.mod.common.battles.BattleRegistry;
import com.cobblemon.mod.common.battles.BattleSide;
import com.cobblemon.mod.common.battles.actor.PlayerBattleActor;
import com.cobblemon.mod.common.battles.pokemon.BattlePokemon;

import java.util.UUID;

import net.minecraft.class_3222;

public class PokemonBattle {
    private final UUID battleId = UUID.randomUUID();
    private final BattleSide side1;
    private final BattleSide side2;
    private boolean wasWildCapture;
    private boolean ended;

    public PokemonBattle(BattleSide side1, BattleSide side2) {
        this.side1 = side1;
        this.side2 = side2;
        side1.setBattle(this);
        side2.setBattle(this);
        BattleRegistry.register(this);
    }

    public UUID getBattleId() {
        return battleId;
    }

    public BattleSide getSide1() {
        return side1;
    }

    public BattleSide getSide2() {
        return side2;
    }

    public boolean isPvP() {
        return has(side1, ActorType.PLAYER) && has(side2, ActorType.PLAYER);
    }

    public boolean isPvN() {
        return playerVersus(ActorType.NPC);
    }

    public boolean isPvW() {
        return playerVersus(ActorType.WILD);
    }

    // One side has a player and the other has no player but an actor of that type.
    private boolean playerVersus(ActorType type) {
        return (has(side1, ActorType.PLAYER) && !has(side2, ActorType.PLAYER) && has(side2, type))
                || (has(side2, ActorType.PLAYER) && !has(side1, ActorType.PLAYER) && has(side1, type));
    }

    private static boolean has(BattleSide side, ActorType type) {
        return side.getActors().stream().anyMatch(actor -> actor.getType() == type);
    }

    // The actor of this player, or null when the player is not in this battle.
    public BattleActor getActor(class_3222 player) {
        for (BattleSide side : new BattleSide[]{side1, side2}) {
            for (BattleActor actor : side.getActors()) {
                if (actor instanceof PlayerBattleActor && actor.getUuid().equals(player.method_5667())) {
                    return actor;
                }
            }
        }
        return null;
    }

    // Host: the battle ended because the player caught the wild Pokémon.
    public void setWasWildCapture(boolean wasWildCapture) {
        this.wasWildCapture = wasWildCapture;
    }

    // A side loses when none of its Pokémon has health above 0, or, after a wild capture, when it holds the wild actor.
    private boolean hasLost(BattleSide side) {
        if (wasWildCapture && has(side, ActorType.WILD)) {
            return true;
        }
        return side.getActors().stream()
                .flatMap(actor -> actor.getPokemonList().stream())
                .noneMatch(battlePokemon -> battlePokemon.getHealth() > 0);
    }

    // Ends once. With exactly one losing side, each standing winner Pokémon gets experience per fainted opponent
    // (full if it faced it, else the Exp. Share multiplier if it holds one); then unregisters and emits
    // BATTLE_VICTORY. Without a single loser (a draw or a flight) it only unregisters.
    public void end() {
        if (ended) {
            return;
        }
        ended = true;
        boolean side1Lost = hasLost(side1);
        if (side1Lost == hasLost(side2)) {
            BattleRegistry.unregister(this);
            return;
        }
        BattleSide winners = side1Lost ? side2 : side1;
        BattleSide losers = winners.getOppositeSide();
        for (BattleActor loser : losers.getActors()) {
            for (BattlePokemon opponent : loser.getPokemonList()) {
                if (opponent.getHealth() > 0) {
                    continue;
                }
                for (BattleActor winner : winners.getActors()) {
                    for (BattlePokemon battlePokemon : winner.getPokemonList()) {
                        double multiplier = battlePokemon.getHealth() > 0 ? multiplier(battlePokemon, opponent) : 0.0;
                        if (multiplier <= 0) {
                            continue;
                        }
                        int experience = Cobblemon.INSTANCE.getExperienceCalculator().calculate(battlePokemon, opponent, multiplier);
                        if (experience > 0) {
                            winner.awardExperience(battlePokemon, experience);
                        }
                    }
                }
            }
        }
        BattleRegistry.unregister(this);
        CobblemonEvents.BATTLE_VICTORY.emit(new BattleVictoryEvent(this, winners.getActors(), losers.getActors(), wasWildCapture));
    }

    private static double multiplier(BattlePokemon battlePokemon, BattlePokemon opponent) {
        if (battlePokemon.getFacedOpponents().contains(opponent)) {
            return 1.0;
        }
        if (battlePokemon.getEffectedPokemon().heldItem().method_31573(CobblemonItemTags.EXPERIENCE_SHARE)) {
            return Cobblemon.INSTANCE.getConfig().getExperienceShareMultiplier();
        }
        return 0.0;
    }
}
