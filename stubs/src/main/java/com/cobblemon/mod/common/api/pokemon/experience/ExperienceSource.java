// Stand-in for Cobblemon's ExperienceSource: the type of every source of Pokémon experience.
package com.cobblemon.mod.common.api.pokemon.experience;

public interface ExperienceSource {
}
