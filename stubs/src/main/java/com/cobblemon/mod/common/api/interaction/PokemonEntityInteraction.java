// Stand-in for Cobblemon's PokemonEntityInteraction: an item used on a Pokémon entity whose ownership it accepts.
package com.cobblemon.mod.common.api.interaction;

import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;

import java.util.Set;

import net.minecraft.class_1799;
import net.minecraft.class_3222;

public interface PokemonEntityInteraction {
    // How the Pokémon relates to the player using the item.
    enum Ownership {
        OWNER,
        OWNED_ANOTHER,
        WILD
    }

    Set<Ownership> getAccepted();

    boolean processInteraction(class_3222 player, PokemonEntity pokemonEntity, class_1799 stack);
}
