/*
 * Grants Pokemon experience as soon as an NPC trainer's Pokemon faints in a player-versus-NPC
 * battle, without waiting for the battle to end. For each player actor on the opposing side,
 * TrainerBattlePokemonXpTracker decides whether this faint was already handled, so repeated faint
 * events do not grant experience twice. Each of that player's Pokemon that has not fainted gets
 * experience from Cobblemon's calculator, scaled by a participation multiplier. The total actually
 * added is then summed up in a message on the player's action bar.
 */
package net.alrinix.cobblemonxpoverhaul.event;

import com.cobblemon.mod.common.Cobblemon;
import com.cobblemon.mod.common.api.battles.model.actor.ActorType;
import com.cobblemon.mod.common.api.battles.model.actor.BattleActor;
import com.cobblemon.mod.common.api.events.CobblemonEvents;
import com.cobblemon.mod.common.api.events.battles.BattleFaintedEvent;
import com.cobblemon.mod.common.api.pokemon.experience.BattleExperienceSource;
import com.cobblemon.mod.common.api.tags.CobblemonItemTags;
import com.cobblemon.mod.common.battles.actor.PlayerBattleActor;
import com.cobblemon.mod.common.battles.pokemon.BattlePokemon;
import com.cobblemon.mod.common.pokemon.AddExperienceResult;

import net.alrinix.cobblemonxpoverhaul.config.CommonConfig;
import net.alrinix.cobblemonxpoverhaul.config.ConfigManager;
import net.alrinix.cobblemonxpoverhaul.config.ServerConfig;
import net.alrinix.cobblemonxpoverhaul.message.ActionBarMessenger;
import net.alrinix.cobblemonxpoverhaul.util.CobblemonUtils;
import net.alrinix.cobblemonxpoverhaul.xp.TrainerBattlePokemonXpTracker;
import net.minecraft.class_3222;

public final class TrainerBattlePokemonXpHandler {

    private static boolean registered = false;

    private TrainerBattlePokemonXpHandler() {

    }

    public static synchronized void register() {
        if (registered) {
            return;
        }
        registered = true;
        CobblemonEvents.BATTLE_FAINTED.subscribe(TrainerBattlePokemonXpHandler::onBattleFainted);

    }

    private static void onBattleFainted(BattleFaintedEvent event) {
        // isPvN excludes wild and PvP battles, so only battles against NPCs reach the code below.
        if (!event.getBattle().isPvN()) {
            return;
        }

        BattlePokemon defeatedPokemon = event.getKilled();
        // Only a Pokemon owned by an NPC actor counts; a player's own Pokemon fainting grants
        // nothing.
        if (defeatedPokemon.getActor().getType() != ActorType.NPC) {
            return;
        }

        for (BattleActor actor : defeatedPokemon.getActor().getSide().getOppositeSide().getActors()) {
            if (!(actor instanceof PlayerBattleActor playerBattleActor)) {
                continue;
            }

            // The grant runs only when markHandled returns true. It is keyed on the battle, the
            // fainted Pokemon's id and the player's id, so each player on the side is tracked
            // separately.
            boolean firstFaint = TrainerBattlePokemonXpTracker.markHandled(
                    event.getBattle(),
                    defeatedPokemon.getUuid(),
                    playerBattleActor.getUuid()
            );
            if (firstFaint) {
                grantImmediateXp(playerBattleActor, defeatedPokemon);
            }
        }
    }

    private static void grantImmediateXp(PlayerBattleActor playerBattleActor, BattlePokemon defeatedPokemon) {
        class_3222 player = playerBattleActor.getEntity();
        int totalAdded = 0;
        int rewardedCount = 0;
        String singleRecipientName = null;

        for (BattlePokemon battlePokemon : playerBattleActor.getPokemonList()) {
            // Pokemon in the party that have fainted earn nothing from this faint.
            if (battlePokemon.getHealth() <= 0) {
                continue;
            }

            double participationMultiplier = resolveParticipationMultiplier(battlePokemon, defeatedPokemon);
            // A multiplier of 0 means the Pokemon neither faced the opponent nor qualified for the
            // share item.
            if (participationMultiplier <= 0) {
                continue;
            }

            int experience = Cobblemon.INSTANCE.getExperienceCalculator().calculate(battlePokemon, defeatedPokemon, participationMultiplier);

            if (experience <= 0) {
                continue;
            }

            // Counts the amount actually added, which can be smaller than requested or 0. Only
            // Pokemon that really gained experience go into the total and the count.
            int addedExperience = awardExperience(playerBattleActor, battlePokemon, experience, player);
            if (addedExperience <= 0) {
                continue;
            }

            totalAdded += addedExperience;
            rewardedCount++;
            // The name is kept from the first rewarded Pokemon and shown only when exactly one
            // gained experience. For example, two Pokemon gaining 120 and 80 produce the
            // multiple-recipient message with count 2 and total 200.
            if (rewardedCount == 1) {
                singleRecipientName = CobblemonUtils.pokemonName(battlePokemon.getEffectedPokemon());
            }
        }

        // Without a player the experience was still added through addExperience; only the message
        // is skipped.
        if (player == null || totalAdded <= 0) {
            return;
        }

        CommonConfig.ActionBarConfig actionBarConfig = ConfigManager.getCommonConfig().messages.actionBar;
        String defeatedName = CobblemonUtils.pokemonName(defeatedPokemon.getEffectedPokemon());
        ActionBarMessenger.send(
                player,
                actionBarConfig.showPokemonBattle,
                rewardedCount == 1 && singleRecipientName != null
                        ? ActionBarMessenger.pokemonBattleSingle(singleRecipientName, totalAdded, defeatedName)
                        : ActionBarMessenger.pokemonBattleMultiple(rewardedCount, totalAdded, defeatedName)
        );
    }

    private static double resolveParticipationMultiplier(BattlePokemon battlePokemon, BattlePokemon defeatedPokemon) {
        ServerConfig.PokemonCaptureConfig config = ConfigManager.getConfig().pokemonCapture();
        // A Pokemon that faced the defeated one always gets the full multiplier, even when
        // expAllEnabled is set.
        if (battlePokemon.getFacedOpponents().contains(defeatedPokemon)) {
            return 1.0;
        }

        // With expAllEnabled set, Pokemon that did not take part get 0 here, even if they hold a
        // share item.
        if (config.expAllEnabled) {
            return 0.0;
        }

        if (battlePokemon.getEffectedPokemon().heldItem().method_31573(CobblemonItemTags.EXPERIENCE_SHARE)) {
            // A held item in Cobblemon's experience-share tag applies Cobblemon's configured share
            // multiplier in place of 1.0.
            return Cobblemon.INSTANCE.getConfig().getExperienceShareMultiplier();
        }

        return 0.0;
    }

    private static int awardExperience(
            PlayerBattleActor playerBattleActor,
            BattlePokemon battlePokemon,
            int experience,
            class_3222 player
    ) {
        // Repeats the caller's check so that the method is safe to call on its own.
        if (experience <= 0) {
            return 0;
        }

        // The source lists every opponent this Pokemon faced in the battle, not just the one that
        // fainted.
        BattleExperienceSource source = new BattleExperienceSource(
                playerBattleActor.getBattle(),
                battlePokemon.getFacedOpponents().stream().toList()
        );
        // With a player, the player-aware variant is used; without one, the experience is still
        // added through the plain call.
        AddExperienceResult result = player != null
                ? battlePokemon.getEffectedPokemon().addExperienceWithPlayer(player, source, experience)
                : battlePokemon.getEffectedPokemon().addExperience(source, experience);
        return result.getExperienceAdded();
    }
}
