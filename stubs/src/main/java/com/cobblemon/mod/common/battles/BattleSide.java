// Stand-in for Cobblemon's BattleSide. Host: new BattleSide(actors...); the PokemonBattle constructor attaches it.
package com.cobblemon.mod.common.battles;

import com.cobblemon.mod.common.api.battles.model.PokemonBattle;
import com.cobblemon.mod.common.api.battles.model.actor.BattleActor;

import java.util.List;

public final class BattleSide {
    private final List<BattleActor> actors;
    private PokemonBattle battle;

    public BattleSide(BattleActor... actors) {
        this.actors = List.of(actors);
        for (BattleActor actor : this.actors) {
            actor.setSide(this);
        }
    }

    public List<BattleActor> getActors() {
        return actors;
    }

    public PokemonBattle getBattle() {
        return battle;
    }

    // Wiring, called by the PokemonBattle constructor.
    public void setBattle(PokemonBattle battle) {
        this.battle = battle;
    }

    public BattleSide getOppositeSide() {
        return battle.getSide1() == this ? battle.getSide2() : battle.getSide1();
    }
}
