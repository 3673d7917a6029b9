// Stand-in for Cobblemon's BattleRegistry: the running battles. PokemonBattle registers itself and unregisters at its end.
package com.cobblemon.mod.common.battles;

import com.cobblemon.mod.common.api.battles.model.PokemonBattle;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.class_3222;

public final class BattleRegistry {
    private static final Map<UUID, PokemonBattle> BATTLES = new ConcurrentHashMap<>();

    private BattleRegistry() {
    }

    public static void register(PokemonBattle battle) {
        BATTLES.put(battle.getBattleId(), battle);
    }

    public static void unregister(PokemonBattle battle) {
        BATTLES.remove(battle.getBattleId());
    }

    // The running battle in which this player has an actor, or null.
    public static PokemonBattle getBattleByParticipatingPlayer(class_3222 player) {
        for (PokemonBattle battle : BATTLES.values()) {
            if (battle.getActor(player) != null) {
                return battle;
            }
        }
        return null;
    }
}
