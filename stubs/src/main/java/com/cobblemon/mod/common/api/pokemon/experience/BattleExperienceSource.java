// Stand-in for Cobblemon's BattleExperienceSource: experience won in a battle against the listed Pokémon.
package com.cobblemon.mod.common.api.pokemon.experience;

import com.cobblemon.mod.common.api.battles.model.PokemonBattle;
import com.cobblemon.mod.common.battles.pokemon.BattlePokemon;

import java.util.List;

public record BattleExperienceSource(PokemonBattle battle, List<BattlePokemon> facedPokemon) implements ExperienceSource {
}
