// Stand-in for Cobblemon's PokemonEntity: a Pokémon out in the world. Host: new PokemonEntity(pokemon), interact(player, stack).
package com.cobblemon.mod.common.entity.pokemon;

import com.cobblemon.mod.common.api.interaction.PokemonEntityInteraction;
import com.cobblemon.mod.common.api.interaction.PokemonEntityInteraction.Ownership;
import com.cobblemon.mod.common.pokemon.Pokemon;

import net.minecraft.class_1799;
import net.minecraft.class_3222;

public class PokemonEntity {
    private final Pokemon pokemon;

    public PokemonEntity(Pokemon pokemon) {
        this.pokemon = pokemon;
    }

    public Pokemon getPokemon() {
        return pokemon;
    }

    // No owner: WILD; owned by this player (same id): OWNER; else OWNED_ANOTHER.
    public Ownership ownershipFor(class_3222 player) {
        class_3222 owner = pokemon.getOwnerPlayer();
        if (owner == null) {
            return Ownership.WILD;
        }
        return owner.method_5667().equals(player.method_5667()) ? Ownership.OWNER : Ownership.OWNED_ANOTHER;
    }

    // Host: the player uses the held stack on this Pokémon; an interaction item accepting the ownership handles it.
    public boolean interact(class_3222 player, class_1799 stack) {
        if (stack.method_7909() instanceof PokemonEntityInteraction interaction
                && interaction.getAccepted().contains(ownershipFor(player))) {
            return interaction.processInteraction(player, this, stack);
        }
        return false;
    }
}
