/*
 * Handles each Cobblemon capture event by granting player XP and Pokemon XP from one shared reward
 * context, then adding the capture to the player's history. The context takes the previous-capture
 * count before recordCapture runs, so the new capture is not counted against itself. When the
 * player is in a battle, that battle is marked in CaptureContextTracker, so the later victory
 * event can skip player battle XP.
 */
package net.alrinix.cobblemonxpoverhaul.event;

import com.cobblemon.mod.common.api.battles.model.PokemonBattle;
import com.cobblemon.mod.common.api.events.CobblemonEvents;
import com.cobblemon.mod.common.api.events.pokemon.PokemonCapturedEvent;
import com.cobblemon.mod.common.battles.BattleRegistry;

import net.alrinix.cobblemonxpoverhaul.data.CaptureHistoryManager;
import net.alrinix.cobblemonxpoverhaul.util.CobblemonUtils;
import net.alrinix.cobblemonxpoverhaul.xp.CaptureRewardContext;
import net.alrinix.cobblemonxpoverhaul.xp.PlayerXpService;
import net.alrinix.cobblemonxpoverhaul.xp.PokemonXpService;

/**
 * Listens for Cobblemon Pokemon captured events and dispatches rewards to
 * the matching player XP and Pokemon XP services.
 */
public final class CaptureHandler {

    private static boolean registered = false;

    private CaptureHandler() {

    }

    public static synchronized void register() {
        if (registered) {
            return;
        }
        registered = true;
        CobblemonEvents.POKEMON_CAPTURED.subscribe(CaptureHandler::onPokemonCaptured);
    }

    private static void onPokemonCaptured(PokemonCapturedEvent event) {
        // -----------------------------------------------------------------
        // Player XP reward
        // -----------------------------------------------------------------
        CaptureRewardContext rewardContext = new CaptureRewardContext(
                CaptureHistoryManager.getPreviousSpeciesCaptures(event.getPlayer(), event.getPokemon()),
                event.getPokemon().getShiny(),
                CobblemonUtils.isAlpha(event.getPokemon()),
                event.getPokemon().isLegendary(),
                event.getPokemon().isMythical(),
                event.getPokemon().isUltraBeast(),
                CobblemonUtils.isSpecialForm(event.getPokemon())
        );
        // Player XP is granted whether or not the capture happened during a battle.
        PlayerXpService.grantCaptureXp(event.getPlayer(), event.getPokemon(), rewardContext);

        // -----------------------------------------------------------------
        // Pokemon XP reward, with the battle the player is in (may be null)
        // -----------------------------------------------------------------
        PokemonBattle battle = BattleRegistry.getBattleByParticipatingPlayer(event.getPlayer());
        // When the player is not battling, the battle is null and the tracker ignores it.
        // Otherwise BattleHandler can consume this mark within 30 seconds.
        CaptureContextTracker.markBattleCapture(battle);
        PokemonXpService.grantCaptureXp(event.getPlayer(), event.getPokemon(), battle, rewardContext);
        // Recorded last. The reward context already holds the count from before this capture, so
        // moving this line above the context's construction would count the capture twice.
        CaptureHistoryManager.recordCapture(event.getPlayer(), event.getPokemon());
    }
}
