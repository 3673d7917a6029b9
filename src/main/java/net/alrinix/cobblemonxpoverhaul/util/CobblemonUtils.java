/*
 * Stateless helpers that read Cobblemon battle and Pokemon data for the XP reward code. They
 * classify a finished battle, gather defeated levels and capture participants, and build display
 * names, species keys and rarity flags.
 */
package net.alrinix.cobblemonxpoverhaul.util;

import com.cobblemon.mod.common.api.battles.model.PokemonBattle;
import com.cobblemon.mod.common.api.battles.model.actor.ActorType;
import com.cobblemon.mod.common.api.battles.model.actor.BattleActor;
import com.cobblemon.mod.common.api.mark.Mark;
import com.cobblemon.mod.common.battles.actor.PlayerBattleActor;
import com.cobblemon.mod.common.battles.pokemon.BattlePokemon;
import com.cobblemon.mod.common.pokemon.Pokemon;
import com.cobblemon.mod.common.pokemon.Species;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import net.minecraft.class_3222;

public final class CobblemonUtils {
    private CobblemonUtils() {
    }

    /**
     * The checks run in priority order. A battle with any player loser is PVP even when NPC or
     * wild losers are present, and an NPC loser outranks wild. The method returns null when no
     * battle flag or loser type matches.
     */
    public static BattleRewardType classifyBattle(PokemonBattle battle, List<BattleActor> losers) {
        if (battle.isPvP() || losers.stream().anyMatch(actor -> actor.getType() == ActorType.PLAYER)) {
            return BattleRewardType.PVP;
        }
        if (battle.isPvN() || losers.stream().anyMatch(actor -> actor.getType() == ActorType.NPC)) {
            return BattleRewardType.TRAINER;
        }
        if (battle.isPvW() || losers.stream().anyMatch(actor -> actor.getType() == ActorType.WILD)) {
            return BattleRewardType.WILD;
        }
        return null;
    }

    /**
     * Takes every Pokemon of every loser, fainted or not, one entry per Pokemon, so equal levels
     * repeat. Levels of zero or below are left out, and no losers gives an empty list.
     */
    public static List<Integer> collectDefeatedPokemonLevels(List<BattleActor> losers) {
        List<Integer> levels = new ArrayList<>();
        for (BattleActor loser : losers) {
            loser.getPokemonList().forEach(battlePokemon -> {
                int level = battlePokemon.getEffectedPokemon().getLevel();
                if (level > 0) {
                    levels.add(level);
                }
            });
        }
        return levels;
    }

    /**
     * A party member counts if it is currently sent out or has faced at least one opponent, and it
     * is keyed by its original Pokemon's UUID. A null battle or a non-player actor yields an empty
     * immutable set.
     */
    public static Set<UUID> collectCaptureParticipants(class_3222 player, PokemonBattle battle) {
        if (battle == null) {
            return Set.of();
        }

        BattleActor actor = battle.getActor(player);
        if (actor instanceof PlayerBattleActor playerBattleActor) {
            Set<UUID> participantIds = new HashSet<>();
            playerBattleActor.getPokemonList().forEach(battlePokemon -> {
                if (battlePokemon.isSentOut() || !battlePokemon.getFacedOpponents().isEmpty()) {
                    participantIds.add(battlePokemon.getOriginalPokemon().getUuid());
                }
            });
            return participantIds;
        }
        return Set.of();
    }

    public static String pokemonName(Pokemon pokemon) {
        return pokemon.getDisplayName(false).getString();
    }

    /**
     * Prefers the species resource identifier. Without one, it falls back to the lowercased
     * display name, and that lowercasing uses the default locale.
     */
    public static String speciesKey(Pokemon pokemon) {
        Species species = pokemon.getSpecies();
        if (species != null && species.getResourceIdentifier() != null) {
            return species.getResourceIdentifier().toString();
        }
        return pokemonName(pokemon).toLowerCase();
    }

    /**
     * Form names are compared ignoring case, so a Pokemon is special only when both names exist
     * and differ. A missing species, standard form or form gives false.
     */
    public static boolean isSpecialForm(Pokemon pokemon) {
        if (pokemon.getSpecies() == null || pokemon.getSpecies().getStandardForm() == null || pokemon.getForm() == null) {
            return false;
        }

        String currentForm = pokemon.getForm().getName();
        String standardForm = pokemon.getSpecies().getStandardForm().getName();
        return currentForm != null && standardForm != null && !currentForm.equalsIgnoreCase(standardForm);
    }

    public static boolean hasAspect(Pokemon pokemon, String aspect) {
        for (String currentAspect : pokemon.getAspects()) {
            if (currentAspect.equalsIgnoreCase(aspect)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Matches the mark identifier's method_12832 value against path, ignoring case.
     */
    public static boolean hasMark(Pokemon pokemon, String path) {
        for (Mark mark : pokemon.getMarks()) {
            if (mark.getIdentifier().method_12832().equalsIgnoreCase(path)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Either the alpha aspect or the mark_alpha mark is enough.
     */
    public static boolean isAlpha(Pokemon pokemon) {
        return hasAspect(pokemon, "alpha") || hasMark(pokemon, "mark_alpha");
    }
}
