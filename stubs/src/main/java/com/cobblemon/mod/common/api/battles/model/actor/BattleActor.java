// Stand-in for Cobblemon's BattleActor. Host: new BattleActor(ActorType.NPC or WILD, battlePokemonList); BattleSide and PokemonBattle wire the rest.
package com.cobblemon.mod.common.api.battles.model.actor;

import com.cobblemon.mod.common.api.battles.model.PokemonBattle;
import com.cobblemon.mod.common.api.pokemon.experience.BattleExperienceSource;
import com.cobblemon.mod.common.battles.BattleSide;
import com.cobblemon.mod.common.battles.pokemon.BattlePokemon;

import java.util.List;
import java.util.UUID;

/**
 * Unlike Cobblemon's abstract BattleActor, this stub can be built directly with any ActorType.
 */
public class BattleActor {
    private final UUID uuid;
    private final ActorType type;
    private final List<BattlePokemon> pokemonList;
    private BattleSide side;

    public BattleActor(ActorType type, List<BattlePokemon> pokemonList) {
        this(UUID.randomUUID(), type, pokemonList);
    }

    protected BattleActor(UUID uuid, ActorType type, List<BattlePokemon> pokemonList) {
        this.uuid = uuid;
        this.type = type;
        this.pokemonList = List.copyOf(pokemonList);
        for (BattlePokemon battlePokemon : this.pokemonList) {
            battlePokemon.setActor(this);
        }
    }

    public UUID getUuid() {
        return uuid;
    }

    public ActorType getType() {
        return type;
    }

    public List<BattlePokemon> getPokemonList() {
        return pokemonList;
    }

    public BattleSide getSide() {
        return side;
    }

    // Wiring, called by the BattleSide constructor.
    public void setSide(BattleSide side) {
        this.side = side;
    }

    public PokemonBattle getBattle() {
        return side == null ? null : side.getBattle();
    }

    // Adds the experience to the Pokémon, with a battle source listing the opponents it faced.
    public void awardExperience(BattlePokemon battlePokemon, int experience) {
        battlePokemon.getEffectedPokemon().addExperience(source(battlePokemon), experience);
    }

    protected BattleExperienceSource source(BattlePokemon battlePokemon) {
        return new BattleExperienceSource(getBattle(), battlePokemon.getFacedOpponents().stream().toList());
    }
}
