// Stand-in for Cobblemon's BattlePokemon. Host: new BattlePokemon(pokemon), setHealth, addFacedOpponent, setSentOut.
package com.cobblemon.mod.common.battles.pokemon;

import com.cobblemon.mod.common.api.battles.model.actor.BattleActor;
import com.cobblemon.mod.common.pokemon.Pokemon;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.UUID;

public final class BattlePokemon {
    private final Pokemon pokemon;
    private final Set<BattlePokemon> facedOpponents = new LinkedHashSet<>();
    private BattleActor actor;
    private int health = 100;
    private boolean sentOut;

    // The Pokémon fights as itself, so the original and the effected Pokémon are the same; health starts at 100.
    public BattlePokemon(Pokemon pokemon) {
        this.pokemon = pokemon;
    }

    public UUID getUuid() {
        return pokemon.getUuid();
    }

    public Pokemon getOriginalPokemon() {
        return pokemon;
    }

    public Pokemon getEffectedPokemon() {
        return pokemon;
    }

    public BattleActor getActor() {
        return actor;
    }

    // Wiring, called by the BattleActor constructor.
    public void setActor(BattleActor actor) {
        this.actor = actor;
    }

    // 0 or below means fainted.
    public int getHealth() {
        return health;
    }

    public void setHealth(int health) {
        this.health = health;
    }

    public Set<BattlePokemon> getFacedOpponents() {
        return Collections.unmodifiableSet(facedOpponents);
    }

    public void addFacedOpponent(BattlePokemon opponent) {
        facedOpponents.add(opponent);
    }

    public boolean isSentOut() {
        return sentOut;
    }

    public void setSentOut(boolean sentOut) {
        this.sentOut = sentOut;
    }
}
