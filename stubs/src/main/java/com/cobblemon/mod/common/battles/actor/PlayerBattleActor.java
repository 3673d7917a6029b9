// Stand-in for Cobblemon's PlayerBattleActor. Host: new PlayerBattleActor(player, battlePokemonList); getEntity() finds the player only while online (joined to the server's player manager).
package com.cobblemon.mod.common.battles.actor;

import com.cobblemon.mod.common.api.battles.model.actor.ActorType;
import com.cobblemon.mod.common.api.battles.model.actor.BattleActor;
import com.cobblemon.mod.common.battles.pokemon.BattlePokemon;

import java.util.List;

import net.minecraft.server.MinecraftServer;
import net.minecraft.class_3222;

public class PlayerBattleActor extends BattleActor {
    private final MinecraftServer server;

    public PlayerBattleActor(class_3222 player, List<BattlePokemon> pokemonList) {
        super(player.method_5667(), ActorType.PLAYER, pokemonList);
        this.server = player.field_13995;
    }

    // The online player with this actor's id, or null once that player has left.
    public class_3222 getEntity() {
        return server.method_3760().method_14602(getUuid());
    }

    // Like the base award, but passes the player along while online.
    @Override
    public void awardExperience(BattlePokemon battlePokemon, int experience) {
        class_3222 player = getEntity();
        if (player == null) {
            super.awardExperience(battlePokemon, experience);
        } else {
            battlePokemon.getEffectedPokemon().addExperienceWithPlayer(player, source(battlePokemon), experience);
        }
    }
}
