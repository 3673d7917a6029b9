/*
 * Grants exp-all experience after a won battle that was not a wild capture. The recipients are the
 * party members of each winning player that did not face a given fainted opponent.
 * grantBattleExpAll checks the event and config, then passes each player winner that has a
 * non-null entity to grantForWinner. grantForWinner pairs every fainted loser Pokemon with every
 * eligible recipient, computes experience with Cobblemon's calculator and adds it to the
 * recipient, totalling only what was reported as added. No state is kept between calls, and the
 * battle-end redirect keys its experience share skip on the same expAllEnabled flag.
 */
package net.alrinix.cobblemonxpoverhaul.xp;

import com.cobblemon.mod.common.Cobblemon;
import com.cobblemon.mod.common.api.battles.model.actor.BattleActor;
import com.cobblemon.mod.common.api.events.battles.BattleVictoryEvent;
import com.cobblemon.mod.common.api.pokemon.experience.BattleExperienceSource;
import com.cobblemon.mod.common.api.tags.CobblemonItemTags;
import com.cobblemon.mod.common.battles.actor.PlayerBattleActor;
import com.cobblemon.mod.common.battles.pokemon.BattlePokemon;
import com.cobblemon.mod.common.pokemon.AddExperienceResult;

import java.util.HashSet;
import java.util.Set;

import net.alrinix.cobblemonxpoverhaul.config.ConfigManager;
import net.alrinix.cobblemonxpoverhaul.config.ServerConfig;
import net.alrinix.cobblemonxpoverhaul.debug.DebugReporter;
import net.alrinix.cobblemonxpoverhaul.util.CobblemonUtils;
import net.minecraft.class_3222;

public final class BattlePokemonExpAllService {
    private BattlePokemonExpAllService() {
    }

    public static void grantBattleExpAll(BattleVictoryEvent event) {
        if (event == null || event.getWasWildCapture()) {
            return;
        }

        ServerConfig.PokemonCaptureConfig config = ConfigManager.getConfig().pokemonCapture();
        // A multiplier of zero or below turns the feature off just as the two flags do.
        if (!config.enabled || !config.expAllEnabled || config.expAllMultiplier <= 0.0) {
            return;
        }

        for (BattleActor winner : event.getWinners()) {
            if (!(winner instanceof PlayerBattleActor playerBattleActor)) {
                continue;
            }

            class_3222 player = playerBattleActor.getEntity();
            if (player == null) {
                continue;
            }

            grantForWinner(playerBattleActor, player, config.expAllMultiplier, event);
        }
    }

    private static void grantForWinner(
            PlayerBattleActor playerBattleActor,
            class_3222 player,
            double expAllMultiplier,
            BattleVictoryEvent event
    ) {
        ServerConfig.PokemonCaptureConfig config = ConfigManager.getConfig().pokemonCapture();
        int totalAdded = 0;
        Set<String> rewardedPokemonNames = new HashSet<>();
        for (BattleActor loser : event.getLosers()) {
            for (BattlePokemon defeatedPokemon : loser.getPokemonList()) {
                // Only Pokemon at zero health or below count as defeated; losers still standing
                // award nothing.
                if (defeatedPokemon.getHealth() > 0) {
                    continue;
                }

                for (BattlePokemon recipient : playerBattleActor.getPokemonList()) {
                    if (!isEligibleForExpAll(recipient, defeatedPokemon, config)) {
                        continue;
                    }

                    // With the bonus option on, holding an experience share raises the multiplier
                    // by 10 percent, for example 0.5 becomes 0.55. Otherwise the configured
                    // multiplier is used as is.
                    double appliedMultiplier = expAllMultiplier;
                    if (config.expShareBonusWithExpAllEnabled
                            && recipient.getEffectedPokemon().heldItem().method_31573(CobblemonItemTags.EXPERIENCE_SHARE)) {
                        appliedMultiplier *= 1.1;
                    }

                    int experience = Cobblemon.INSTANCE.getExperienceCalculator()
                            .calculate(recipient, defeatedPokemon, appliedMultiplier);
                    if (experience <= 0) {
                        continue;
                    }

                    // The experience source lists the recipient's own faced opponents, and
                    // eligibility has already ruled out that these include the defeated Pokemon.
                    AddExperienceResult result = recipient.getEffectedPokemon().addExperienceWithPlayer(
                            player,
                            new BattleExperienceSource(
                                    playerBattleActor.getBattle(),
                                    recipient.getFacedOpponents().stream().toList()
                            ),
                            experience
                    );

                    if (result.getExperienceAdded() <= 0) {
                        continue;
                    }

                    // The total tracks the amount the result reports as added, not the requested
                    // experience figure.
                    totalAdded += result.getExperienceAdded();
                    // Names go into a set, so recipients that share a display name, or one
                    // recipient rewarded for several defeated Pokemon, count once in the recipient
                    // total.
                    rewardedPokemonNames.add(CobblemonUtils.pokemonName(recipient.getEffectedPokemon()));
                    DebugReporter.report(
                            player,
                            "Pokemon battle EXP_ALL granted: recipient=" + CobblemonUtils.pokemonName(recipient.getEffectedPokemon())
                                    + " defeated=" + CobblemonUtils.pokemonName(defeatedPokemon.getEffectedPokemon())
                                    + " xp=" + result.getExperienceAdded()
                                    + " multiplier=" + appliedMultiplier
                    );
                }
            }
        }

        if (totalAdded > 0) {
            DebugReporter.report(
                    player,
                    "Pokemon battle EXP_ALL total granted: recipients=" + rewardedPokemonNames.size()
                            + " totalXp=" + totalAdded
            );
        }
    }

    private static boolean isEligibleForExpAll(
            BattlePokemon recipient,
            BattlePokemon defeatedPokemon,
            ServerConfig.PokemonCaptureConfig config
    ) {
        // Fainted recipients get nothing, and a recipient that faced the defeated Pokemon is
        // excluded, which leaves this path to Pokemon that did not fight it.
        if (recipient.getHealth() <= 0) {
            return false;
        }

        if (recipient.getFacedOpponents().contains(defeatedPokemon)) {
            return false;
        }

        return true;
    }
}
