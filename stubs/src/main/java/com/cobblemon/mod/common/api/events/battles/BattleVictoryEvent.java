// Stand-in for Cobblemon's BattleVictoryEvent, emitted by PokemonBattle.end().
package com.cobblemon.mod.common.api.events.battles;

import com.cobblemon.mod.common.api.battles.model.PokemonBattle;
import com.cobblemon.mod.common.api.battles.model.actor.BattleActor;

import java.util.List;

public final class BattleVictoryEvent {
    private final PokemonBattle battle;
    private final List<BattleActor> winners;
    private final List<BattleActor> losers;
    private final boolean wasWildCapture;

    public BattleVictoryEvent(PokemonBattle battle, List<BattleActor> winners, List<BattleActor> losers, boolean wasWildCapture) {
        this.battle = battle;
        this.winners = List.copyOf(winners);
        this.losers = List.copyOf(losers);
        this.wasWildCapture = wasWildCapture;
    }

    public PokemonBattle getBattle() {
        return battle;
    }

    public List<BattleActor> getWinners() {
        return winners;
    }

    public List<BattleActor> getLosers() {
        return losers;
    }

    public boolean getWasWildCapture() {
        return wasWildCapture;
    }
}
