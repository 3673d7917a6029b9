// Stand-in for Cobblemon's PokemonCapturedEvent. Host: new PokemonCapturedEvent(pokemon, player), then emit.
package com.cobblemon.mod.common.api.events.pokemon;

import com.cobblemon.mod.common.pokemon.Pokemon;

import net.minecraft.class_3222;

/**
 * This stub leaves out the Poké Ball entity that Cobblemon's event also carries.
 */
public final class PokemonCapturedEvent {
    private final Pokemon pokemon;
    private final class_3222 player;

    public PokemonCapturedEvent(Pokemon pokemon, class_3222 player) {
        this.pokemon = pokemon;
        this.player = player;
    }

    public Pokemon getPokemon() {
        return pokemon;
    }

    public class_3222 getPlayer() {
        return player;
    }
}
