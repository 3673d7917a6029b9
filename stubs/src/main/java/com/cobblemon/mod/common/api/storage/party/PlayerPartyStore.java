// Stand-in for Cobblemon's PlayerPartyStore: a player's party, got through PlayerExtensionsKt.party(player). Host: add(pokemon), remove(pokemon).
package com.cobblemon.mod.common.api.storage.party;

import com.cobblemon.mod.common.pokemon.Pokemon;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

import net.minecraft.class_3222;

public final class PlayerPartyStore implements Iterable<Pokemon> {
    private final class_3222 player;
    private final List<Pokemon> pokemon = new ArrayList<>();

    public PlayerPartyStore(class_3222 player) {
        this.player = player;
    }

    // The Pokémon in party order; iterating a copy, so the party may change meanwhile.
    @Override
    public Iterator<Pokemon> iterator() {
        return List.copyOf(pokemon).iterator();
    }

    public Pokemon get(UUID uuid) {
        for (Pokemon member : pokemon) {
            if (member.getUuid().equals(uuid)) {
                return member;
            }
        }
        return null;
    }

    // Adds the Pokémon at the end (once) and makes this party's player its owner.
    public void add(Pokemon member) {
        if (!pokemon.contains(member)) {
            pokemon.add(member);
        }
        member.setOwnerPlayer(player);
    }

    public void remove(Pokemon member) {
        if (pokemon.remove(member)) {
            member.setOwnerPlayer(null);
        }
    }
}
