/*
 * Fires Cobblemon's capture event directly to test what the capture handler produces. The player
 * gets vanilla XP and part of it goes into the flask. Chosen party members get Pokémon XP.
 * Action-bar messages announce both. The tests change the live server and common configs in
 * memory, so both are reset after each test.
 */
package net.alrinix.cobblemonxpoverhaul.event;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.cobblemon.mod.common.CobblemonItems;
import com.cobblemon.mod.common.api.battles.model.PokemonBattle;
import com.cobblemon.mod.common.api.battles.model.actor.ActorType;
import com.cobblemon.mod.common.api.battles.model.actor.BattleActor;
import com.cobblemon.mod.common.api.events.CobblemonEvents;
import com.cobblemon.mod.common.api.events.pokemon.PokemonCapturedEvent;
import com.cobblemon.mod.common.api.mark.Mark;
import com.cobblemon.mod.common.battles.BattleRegistry;
import com.cobblemon.mod.common.battles.BattleSide;
import com.cobblemon.mod.common.battles.actor.PlayerBattleActor;
import com.cobblemon.mod.common.battles.pokemon.BattlePokemon;
import com.cobblemon.mod.common.pokemon.FormData;
import com.cobblemon.mod.common.pokemon.Pokemon;

import java.util.ArrayList;
import java.util.List;

import net.alrinix.cobblemonxpoverhaul.TestHost;
import net.alrinix.cobblemonxpoverhaul.config.ConfigManager;
import net.alrinix.cobblemonxpoverhaul.config.ServerConfig;
import net.alrinix.cobblemonxpoverhaul.xp.TrainerXpCoreService;
import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class CaptureHandlerTest {
    /**
     * Prefix of the Pokémon XP messages. "single" carries the one recipient, its XP and the caught
     * species. "multiple" carries the number of recipients, their total XP and the caught species.
     */
    private static final String POKEMON_KEY = "message.cobblemon_xp_overhaul.pokemon.capture.";

    @AfterEach
    void reset() {
        TestHost.resetConfig();
    }

    private static void capture(class_3222 player, Pokemon pokemon) {
        // Emits the event Cobblemon fires on a catch, so the handler runs without any real capture
        // taking place.
        CobblemonEvents.POKEMON_CAPTURED.emit(new PokemonCapturedEvent(pokemon, player));
    }

    @Test
    void captureGivesPlayerXpAndFillsFlask() {
        class_3222 player = TestHost.player();
        class_1799 flask = TestHost.giveFlask(player, 0);
        // level 30: 4 + 30 * 0.2 = 10, first species x1.5 = 15, a quarter (3) into the flask
        capture(player, TestHost.pokemon("Eevee", 30));
        // The player keeps 15 - 3 = 12, so the flask's share is taken out of the award, not added
        // on top of it.
        assertEquals(12, player.field_7495);
        assertEquals(3, TrainerXpCoreService.getStoredXp(flask));

        // repeated species x0.75, lucky egg x1.5: 11.25 -> 11, floor(2.75) = 2 into the flask
        player.method_31548().method_5447(1, new class_1799(CobblemonItems.LUCKY_EGG));
        capture(player, TestHost.pokemon("Eevee", 30));
        // The player's XP rises by 11 - 2 = 9 to 21, and the flask goes from 3 to 5.
        assertEquals(21, player.field_7495);
        assertEquals(5, TrainerXpCoreService.getStoredXp(flask));

        ConfigManager.getConfig().playerCapture().minimumLevelForRewards.enabled = true;
        // With the minimum-level rule on, the level-19 Pidgey gives nothing to the player or the
        // flask and adds no message.
        capture(player, TestHost.pokemon("Pidgey", 19));
        assertEquals(21, player.field_7495);
        assertEquals(5, TrainerXpCoreService.getStoredXp(flask));

        // Messages wait in a queue that server ticks release. Ticking 30 times, the default
        // spacing, lets both capture messages out in order, 12 first and then 9.
        TestHost.tick(30);
        assertEquals(List.of("message.cobblemon_xp_overhaul.player.capture[12, Eevee]",
                "message.cobblemon_xp_overhaul.player.capture[9, Eevee]"), TestHost.actionBar(player));
    }

    @Test
    void captureGivesPokemonXpByRecipient() {
        // With the queue off, each action-bar message is sent at once, so the list can be read
        // without ticking.
        ConfigManager.getCommonConfig().messages.actionBar.queueEnabled = false;
        class_3222 player = TestHost.player();
        Pokemon abra = TestHost.partyPokemon(player, "Abra", 10);
        abra.setHeldItem(new class_1799(CobblemonItems.EXP_SHARE));
        Pokemon bulbasaur = TestHost.partyPokemon(player, "Bulbasaur", 11);
        // caught level 20: (24 + 20 * 1.25) * 1.5 first species = 73.5; share x0.5 -> 37
        Pokemon caterpie = TestHost.partyPokemon(player, "Caterpie", 20);
        // No battle is running and Exp. All is off, so only the Exp. Share holder Abra is paid its
        // 37. The caught Caterpie and Bulbasaur get nothing.
        capture(player, caterpie);

        Pokemon diglett = TestHost.partyPokemon(player, "Diglett", 20);
        BattlePokemon fighting = new BattlePokemon(bulbasaur);
        fighting.setSentOut(true);
        // While this battle is registered, the capture finds the sent-out Bulbasaur, which takes
        // the full 74 from 73.5 rounded. Abra's share adds 37, for 111 across two members.
        PokemonBattle battle = new PokemonBattle(
                new BattleSide(new PlayerBattleActor(player, List.of(new BattlePokemon(abra), fighting))),
                new BattleSide(new BattleActor(ActorType.WILD, List.of(new BattlePokemon(diglett)))));
        capture(player, diglett);
        // Unregistering the battle keeps it from affecting the Exp. All capture below.
        BattleRegistry.unregister(battle);

        ServerConfig.PokemonCaptureConfig config = ConfigManager.getConfig().pokemonCapture();
        config.expAllEnabled = true;
        // With caught Pokémon left out of Exp. All, Ekans gets nothing and the other four take 26
        // each, 104 in total.
        config.allowCapturedPokemonWithExpAll = false;
        Pokemon ekans = TestHost.partyPokemon(player, "Ekans", 20);
        // Exp. All x0.35: 25.725 -> 26 for each member but the caught one
        capture(player, ekans);

        // Starting experience is 1000 at level 10, 1331 at level 11 and 8000 at level 20. For
        // example, Abra ends at 1000 + 37 + 37 + 26 = 1100 and Bulbasaur at 1331 + 74 + 26 = 1431.
        assertEquals(List.of(1100, 1431, 8026, 8026, 8000), List.of(abra.getExperience(),
                bulbasaur.getExperience(), caterpie.getExperience(), diglett.getExperience(), ekans.getExperience()));
        // The list is filtered to Pokémon XP keys because the player XP messages for the same
        // captures share the action bar.
        assertEquals(List.of(POKEMON_KEY + "single[Abra, 37, Caterpie]", POKEMON_KEY + "multiple[2, 111, Diglett]",
                POKEMON_KEY + "multiple[4, 104, Ekans]"),
                TestHost.actionBar(player).stream().filter(text -> text.startsWith(POKEMON_KEY)).toList());
    }

    @Test
    void captureDetectsEachBonus() {
        class_3222 player = TestHost.player();
        // A flat base of 10 with no level term makes each gain 10 times the bonus multiplier. The
        // first-species bonus is off so that a new species adds nothing of its own.
        ServerConfig.PlayerCaptureConfig config = ConfigManager.getConfig().playerCapture();
        config.baseXp = 10;
        config.levelMultiplier = 0;
        ServerConfig.CaptureBonusConfig bonuses = config.bonuses;
        bonuses.firstSpeciesBonusEnabled = false;
        bonuses.shinyMultiplier = 2;
        bonuses.alphaMultiplier = 3;
        bonuses.legendaryMultiplier = 5;
        bonuses.mythicalMultiplier = 7;
        bonuses.ultraBeastMultiplier = 11;
        bonuses.specialFormMultiplier = 13;

        // The plain one's form differs from the standard "Normal" only in case, so it is no special form.
        Pokemon plain = TestHost.pokemon("Pidgey", 5);
        // Setting the form name only in a different case must not trigger the special-form x13.
        plain.setForm(new FormData("NORMAL"));
        Pokemon shiny = TestHost.pokemon("Eevee", 5);
        shiny.setShiny(true);
        Pokemon alphaAspect = TestHost.pokemon("Rattata", 5);
        alphaAspect.addAspect("ALPHA");
        Pokemon alphaMark = TestHost.pokemon("Zubat", 5);
        // An alpha can be shown by an ALPHA aspect or by the Mark_Alpha mark, and either one earns
        // the x3.
        alphaMark.addMark(new Mark(class_2960.method_60655("cobblemon", "Mark_Alpha")));
        Pokemon legendary = TestHost.pokemon("Mewtwo", 5);
        legendary.getSpecies().setLegendary(true);
        Pokemon mythical = TestHost.pokemon("Mew", 5);
        mythical.getSpecies().setMythical(true);
        Pokemon ultraBeast = TestHost.pokemon("Nihilego", 5);
        ultraBeast.getSpecies().setUltraBeast(true);
        Pokemon specialForm = TestHost.pokemon("Meowth", 5);
        specialForm.setForm(new FormData("Galar"));

        List<Integer> gained = new ArrayList<>();
        for (Pokemon pokemon : List.of(plain, shiny, alphaAspect, alphaMark, legendary, mythical, ultraBeast, specialForm)) {
            int before = player.field_7495;
            capture(player, pokemon);
            gained.add(player.field_7495 - before);
        }
        // Each gain is 10 times one multiplier: 1 for plain, 2 for shiny, 3 for either alpha, then
        // 5, 7, 11 and 13. Each Pokémon is given a single trait.
        assertEquals(List.of(10, 20, 30, 30, 50, 70, 110, 130), gained);
    }
}
