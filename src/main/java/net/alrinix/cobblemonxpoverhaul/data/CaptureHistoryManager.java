/*
 * Counts, for each player and species, how many captures have been recorded, keeping the counts in
 * one shared instance fetched from a server world's saved-data store under DATA_NAME.
 * recordCapture increments a count and then calls method_80, while getPreviousSpeciesCaptures only
 * reads. Both build the species key with CobblemonUtils.speciesKey, so a count is found only under
 * the exact key it was recorded with. load rebuilds the map from a list of per-player compound
 * tags, and method_75 writes the same shape back. Both sides drop blank player ids, blank species
 * keys and counts that are not positive.
 */
package net.alrinix.cobblemonxpoverhaul.data;

import com.cobblemon.mod.common.pokemon.Pokemon;

import java.util.HashMap;
import java.util.Map;

import net.alrinix.cobblemonxpoverhaul.util.CobblemonUtils;
import net.minecraft.class_18;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_4284;
import net.minecraft.class_7225;

public final class CaptureHistoryManager extends class_18 {
    private static final String DATA_NAME = "cobblemon_xp_overhaul_capture_history";
    private static final String PLAYERS_KEY = "players";
    private static final String PLAYER_ID_KEY = "player";
    private static final String SPECIES_KEY = "species";
    private static final String COUNT_KEY = "count";
    private static final String CAPTURES_KEY = "captures";

    /**
     * Pairs the no-argument constructor, used when nothing is stored yet, with load, used when
     * saved data exists.
     */
    private static final class_18.class_8645<CaptureHistoryManager> FACTORY = new class_18.class_8645<>(
            CaptureHistoryManager::new,
            CaptureHistoryManager::load,
            class_4284.field_45077
    );

    /**
     * Maps a player id string to a map from species key to capture count.
     */
    private final Map<String, Map<String, Integer>> players = new HashMap<>();

    /**
     * Returns 0 for an unknown player or species and never adds a map entry, so a lookup has no
     * side effect.
     */
    public static int getPreviousSpeciesCaptures(class_3222 player, Pokemon pokemon) {
        CaptureHistoryManager history = get(player);
        Map<String, Integer> playerHistory = history.players.get(player.method_5667().toString());
        if (playerHistory == null) {
            return 0;
        }
        String speciesKey = CobblemonUtils.speciesKey(pokemon);
        return Math.max(0, playerHistory.getOrDefault(speciesKey, 0));
    }

    public static void recordCapture(class_3222 player, Pokemon pokemon) {
        CaptureHistoryManager history = get(player);
        String playerId = player.method_5667().toString();
        // The player's map is created on first capture; a missing species counts as 0, so the
        // first capture stores 1 and a stored 2 becomes 3.
        Map<String, Integer> playerHistory = history.players.computeIfAbsent(playerId, ignored -> new HashMap<>());
        String speciesKey = CobblemonUtils.speciesKey(pokemon);
        playerHistory.put(speciesKey, Math.max(0, playerHistory.getOrDefault(speciesKey, 0)) + 1);
        history.method_80();
    }

    /**
     * Each lookup goes through the world returned by method_30002 of the player's server, so every
     * player on that server shares one instance.
     */
    private static CaptureHistoryManager get(class_3222 player) {
        class_3218 overworld = player.field_13995.method_30002();
        return overworld.method_17983().method_17924(FACTORY, DATA_NAME);
    }

    private static CaptureHistoryManager load(class_2487 tag, class_7225.class_7874 registries) {
        CaptureHistoryManager history = new CaptureHistoryManager();
        class_2499 playersTag = tag.method_10554(PLAYERS_KEY, 10);
        for (int i = 0; i < playersTag.size(); i++) {
            class_2487 playerTag = playersTag.method_10602(i);
            String playerId = playerTag.method_10558(PLAYER_ID_KEY);
            // Entries with a blank player id are skipped entirely.
            if (playerId.isBlank()) {
                continue;
            }

            Map<String, Integer> speciesCounts = new HashMap<>();
            class_2499 capturesTag = playerTag.method_10554(CAPTURES_KEY, 10);
            for (int captureIndex = 0; captureIndex < capturesTag.size(); captureIndex++) {
                class_2487 captureTag = capturesTag.method_10602(captureIndex);
                String speciesKey = captureTag.method_10558(SPECIES_KEY);
                if (speciesKey.isBlank()) {
                    continue;
                }

                // Negative counts are raised to 0 and zero counts are dropped, so a saved count of
                // -4 or 0 leaves no entry.
                int count = Math.max(0, captureTag.method_10550(COUNT_KEY));
                if (count > 0) {
                    speciesCounts.put(speciesKey, count);
                }
            }
            // A player whose captures were all skipped still gets an empty map.
            history.players.put(playerId, speciesCounts);
        }
        return history;
    }

    @Override
    public class_2487 method_75(class_2487 tag, class_7225.class_7874 registries) {
        class_2499 playersTag = new class_2499();
        for (Map.Entry<String, Map<String, Integer>> entry : this.players.entrySet()) {
            if (entry.getKey() == null || entry.getKey().isBlank()) {
                continue;
            }

            class_2487 playerTag = new class_2487();
            playerTag.method_10582(PLAYER_ID_KEY, entry.getKey());
            class_2499 capturesTag = new class_2499();
            for (Map.Entry<String, Integer> speciesEntry : entry.getValue().entrySet()) {
                if (speciesEntry.getKey() == null || speciesEntry.getKey().isBlank()) {
                    continue;
                }

                // A null count is treated as 0 and therefore not written.
                int count = speciesEntry.getValue() == null ? 0 : speciesEntry.getValue();
                if (count <= 0) {
                    continue;
                }

                class_2487 captureTag = new class_2487();
                captureTag.method_10582(SPECIES_KEY, speciesEntry.getKey());
                captureTag.method_10569(COUNT_KEY, count);
                capturesTag.add(captureTag);
            }

            playerTag.method_10566(CAPTURES_KEY, capturesTag);
            playersTag.add(playerTag);
        }

        tag.method_10566(PLAYERS_KEY, playersTag);
        return tag;
    }
}
