/*
 * Checks that each player's species capture counts survive a save and reload of the world's saved
 * data. The first test records captures by firing Cobblemon's capture event. The second test
 * builds the saved NBT by hand and stores it as the saved state. The tag holds a players list;
 * each entry has a player UUID string and a list of species and count pairs. The test then checks
 * which entries loading keeps.
 */
package net.alrinix.cobblemonxpoverhaul.data;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.cobblemon.mod.common.api.events.CobblemonEvents;
import com.cobblemon.mod.common.api.events.pokemon.PokemonCapturedEvent;
import com.cobblemon.mod.common.pokemon.Pokemon;
import com.cobblemon.mod.common.pokemon.Species;

import java.util.List;

import net.alrinix.cobblemonxpoverhaul.TestHost;
import net.minecraft.class_26;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;
import org.junit.jupiter.api.Test;

class CaptureHistoryManagerTest {
    private static final MinecraftServer SERVER = TestHost.SERVER;

    @Test
    void capturesSurviveSaveAndLoad() {
        class_3222 player = TestHost.player();
        class_3222 other = TestHost.player();
        // Two Eevee and one Pidgey give counts of 2 and 1. The second player captures nothing, so
        // this shows the counts are kept per player.
        for (String name : List.of("Eevee", "Eevee", "Pidgey")) {
            CobblemonEvents.POKEMON_CAPTURED.emit(new PokemonCapturedEvent(TestHost.pokemon(name, 5), player));
        }
        // save() also drops the loaded state, so the reads below load it from the saved NBT
        SERVER.method_30002().method_17983().save();

        // Counts are kept by species, not by individual Pokémon, so a newly built Eevee still
        // matches the two recorded ones.
        assertEquals(2, CaptureHistoryManager.getPreviousSpeciesCaptures(player, TestHost.pokemon("Eevee", 5)));
        assertEquals(1, CaptureHistoryManager.getPreviousSpeciesCaptures(player, TestHost.pokemon("Pidgey", 5)));
        assertEquals(0, CaptureHistoryManager.getPreviousSpeciesCaptures(other, TestHost.pokemon("Eevee", 5)));
    }

    @Test
    void loadDropsBlankAndNonPositiveEntries() {
        class_3222 player = TestHost.player();
        class_3222 other = TestHost.player();
        class_2499 players = new class_2499();
        // An entry with a blank player id is dropped whole, so its eevee count of 1 goes to no
        // player.
        players.add(player("", capture("cobblemon:eevee", 1)));
        // This player's list mixes one valid entry (eevee 2) with a blank species key, a zero
        // count and a negative count.
        players.add(player(player.method_5667().toString(), capture("", 3), capture("cobblemon:eevee", 2),
                capture("cobblemon:pidgey", 0), capture("cobblemon:rattata", -4)));
        // The other player's only entry has a negative count, so that player ends up with no
        // history.
        players.add(player(other.method_5667().toString(), capture("cobblemon:eevee", -1)));
        class_2487 tag = new class_2487();
        tag.method_10566("players", players);
        // As a restarted server: nothing stays loaded, and the world's data file holds this history.
        class_26 states = SERVER.method_30002().method_17983();
        states.save();
        // The save comes first so that no state stays loaded. The tag is then placed under the
        // mod's data key, where the next read loads it from.
        states.setSaved("cobblemon_xp_overhaul_capture_history", tag);

        assertEquals(2, CaptureHistoryManager.getPreviousSpeciesCaptures(player, TestHost.pokemon("Eevee", 5)));
        // No identifier and no name give a blank species key, which matches no saved entry.
        assertEquals(0, CaptureHistoryManager.getPreviousSpeciesCaptures(player, new Pokemon(new Species(null, ""), 5)));
        // Pidgey saved with 0 and Rattata saved with -4 both read back as 0, the same as a species
        // never captured.
        assertEquals(0, CaptureHistoryManager.getPreviousSpeciesCaptures(player, TestHost.pokemon("Pidgey", 5)));
        assertEquals(0, CaptureHistoryManager.getPreviousSpeciesCaptures(player, TestHost.pokemon("Rattata", 5)));
        assertEquals(0, CaptureHistoryManager.getPreviousSpeciesCaptures(other, TestHost.pokemon("Eevee", 5)));
    }

    /**
     * Builds one entry of the players list: the player id string and a list of that player's
     * capture tags.
     */
    private static class_2487 player(String id, class_2487... captures) {
        class_2487 tag = new class_2487();
        tag.method_10582("player", id);
        class_2499 list = new class_2499();
        for (class_2487 capture : captures) {
            list.add(capture);
        }
        tag.method_10566("captures", list);
        return tag;
    }

    /**
     * Builds one capture entry from a species id and a count. Blank, zero and negative values are
     * stored exactly as given.
     */
    private static class_2487 capture(String species, int count) {
        class_2487 tag = new class_2487();
        tag.method_10582("species", species);
        tag.method_10569("count", count);
        return tag;
    }
}
