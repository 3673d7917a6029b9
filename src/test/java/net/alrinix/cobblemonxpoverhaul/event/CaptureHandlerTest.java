package net.alrinix.cobblemonxpoverhaul.event;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.cobblemon.mod.common.CobblemonItems;
import com.cobblemon.mod.common.api.battles.model.PokemonBattle;
import com.cobblemon.mod.common.api.battles.model.actor.ActorType;
import com.cobblemon.mod.common.api.battles.model.actor.BattleActor;
import com.cobblemon.mod.common.api.events.CobblemonEvents;
import com.cobblemon.mod.common.api.events.pokemon.PokemonCapturedEvent;
import com.cobblemon.mod.common.battles.BattleRegistry;
import com.cobblemon.mod.common.battles.BattleSide;
import com.cobblemon.mod.common.battles.actor.PlayerBattleActor;
import com.cobblemon.mod.common.battles.pokemon.BattlePokemon;
import com.cobblemon.mod.common.pokemon.Pokemon;

import java.util.List;

import net.alrinix.cobblemonxpoverhaul.TestHost;
import net.alrinix.cobblemonxpoverhaul.config.ConfigManager;
import net.alrinix.cobblemonxpoverhaul.config.ServerConfig;
import net.alrinix.cobblemonxpoverhaul.xp.TrainerXpCoreService;
import net.minecraft.class_1799;
import net.minecraft.class_3222;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class CaptureHandlerTest {
    private static final String POKEMON_KEY = "message.cobblemon_xp_overhaul.pokemon.capture.";

    @AfterEach
    void reset() {
        TestHost.resetConfig();
    }

    private static void capture(class_3222 player, Pokemon pokemon) {
        CobblemonEvents.POKEMON_CAPTURED.emit(new PokemonCapturedEvent(pokemon, player));
    }

    @Test
    void captureGivesPlayerXpAndFillsFlask() {
        class_3222 player = TestHost.player();
        class_1799 flask = TestHost.giveFlask(player, 0);
        // level 30: 4 + 30 * 0.2 = 10, first species x1.5 = 15, a quarter (3) into the flask
        capture(player, TestHost.pokemon("Eevee", 30));
        assertEquals(12, player.field_7495);
        assertEquals(3, TrainerXpCoreService.getStoredXp(flask));

        // repeated species x0.75, lucky egg x1.5: 11.25 -> 11, floor(2.75) = 2 into the flask
        player.method_31548().method_5447(1, new class_1799(CobblemonItems.LUCKY_EGG));
        capture(player, TestHost.pokemon("Eevee", 30));
        assertEquals(21, player.field_7495);
        assertEquals(5, TrainerXpCoreService.getStoredXp(flask));

        ConfigManager.getConfig().playerCapture().minimumLevelForRewards.enabled = true;
        capture(player, TestHost.pokemon("Pidgey", 19));
        assertEquals(21, player.field_7495);
        assertEquals(5, TrainerXpCoreService.getStoredXp(flask));

        TestHost.tick(30);
        assertEquals(List.of("message.cobblemon_xp_overhaul.player.capture[12, Eevee]",
                "message.cobblemon_xp_overhaul.player.capture[9, Eevee]"), TestHost.actionBar(player));
    }

    @Test
    void captureGivesPokemonXpByRecipient() {
        ConfigManager.getCommonConfig().messages.actionBar.queueEnabled = false;
        class_3222 player = TestHost.player();
        Pokemon abra = TestHost.partyPokemon(player, "Abra", 10);
        abra.setHeldItem(new class_1799(CobblemonItems.EXP_SHARE));
        Pokemon bulbasaur = TestHost.partyPokemon(player, "Bulbasaur", 11);
        // caught level 20: (24 + 20 * 1.25) * 1.5 first species = 73.5; share x0.5 -> 37
        Pokemon caterpie = TestHost.partyPokemon(player, "Caterpie", 20);
        capture(player, caterpie);

        Pokemon diglett = TestHost.partyPokemon(player, "Diglett", 20);
        BattlePokemon fighting = new BattlePokemon(bulbasaur);
        fighting.setSentOut(true);
        PokemonBattle battle = new PokemonBattle(
                new BattleSide(new PlayerBattleActor(player, List.of(new BattlePokemon(abra), fighting))),
                new BattleSide(new BattleActor(ActorType.WILD, List.of(new BattlePokemon(diglett)))));
        capture(player, diglett);
        BattleRegistry.unregister(battle);

        ServerConfig.PokemonCaptureConfig config = ConfigManager.getConfig().pokemonCapture();
        config.expAllEnabled = true;
        config.allowCapturedPokemonWithExpAll = false;
        Pokemon ekans = TestHost.partyPokemon(player, "Ekans", 20);
        // Exp. All x0.35: 25.725 -> 26 for each member but the caught one
        capture(player, ekans);

        assertEquals(List.of(1100, 1431, 8026, 8026, 8000), List.of(abra.getExperience(),
                bulbasaur.getExperience(), caterpie.getExperience(), diglett.getExperience(), ekans.getExperience()));
        assertEquals(List.of(POKEMON_KEY + "single[Abra, 37, Caterpie]", POKEMON_KEY + "multiple[2, 111, Diglett]",
                POKEMON_KEY + "multiple[4, 104, Ekans]"),
                TestHost.actionBar(player).stream().filter(text -> text.startsWith(POKEMON_KEY)).toList());
    }
}
