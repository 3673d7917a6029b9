/*
 * Grants experience to a player's party Pokemon when the player captures a Pokemon, driven by the
 * capture section of the server config. grantCaptureXp first builds an ordered map from Pokemon
 * UUID to reward entry. It holds battle participants other than the caught Pokemon, then either
 * every eligible party member as an Exp. All recipient or only Exp. Share holders, merged through
 * upgradeRecipient so each Pokemon appears once. It then resolves each UUID against the party,
 * computes XP with XpCalculator plus an optional ten percent bonus, adds it through Cobblemon, and
 * totals what was actually added. A positive total ends in one action-bar message naming the
 * single recipient or the count of recipients.
 */
package net.alrinix.cobblemonxpoverhaul.xp;

import com.cobblemon.mod.common.api.battles.model.PokemonBattle;
import com.cobblemon.mod.common.api.pokemon.experience.SidemodExperienceSource;
import com.cobblemon.mod.common.api.storage.party.PlayerPartyStore;
import com.cobblemon.mod.common.api.tags.CobblemonItemTags;
import com.cobblemon.mod.common.pokemon.AddExperienceResult;
import com.cobblemon.mod.common.pokemon.Pokemon;
import com.cobblemon.mod.common.util.PlayerExtensionsKt;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.alrinix.cobblemonxpoverhaul.config.CommonConfig;
import net.alrinix.cobblemonxpoverhaul.config.ConfigManager;
import net.alrinix.cobblemonxpoverhaul.config.ServerConfig;
import net.alrinix.cobblemonxpoverhaul.debug.DebugReporter;
import net.alrinix.cobblemonxpoverhaul.message.ActionBarMessenger;
import net.alrinix.cobblemonxpoverhaul.util.CobblemonUtils;
import net.alrinix.cobblemonxpoverhaul.util.LuckyEggUtils;
import net.minecraft.class_3222;

public final class PokemonXpService {
    /**
     * Shared by every addExperienceWithPlayer call below, so all capture grants carry the same
     * side-mod source id.
     */
    private static final SidemodExperienceSource CAPTURE_SOURCE =
            new SidemodExperienceSource("cobblemon_xp_overhaul");

    private PokemonXpService() {
    }

    /**
     * Ends with only debug reports when the system is disabled, the party cannot be read, or no
     * recipient ends up with added XP; battle is used only to find participants, and rewardContext
     * only feeds XpCalculator and the debug line.
     */
    public static void grantCaptureXp(
            class_3222 player,
            Pokemon capturedPokemon,
            PokemonBattle battle,
            CaptureRewardContext rewardContext
    ) {
        ServerConfig.PokemonCaptureConfig config = ConfigManager.getConfig().pokemonCapture();
        if (!config.enabled) {
            DebugReporter.report(player, "Pokemon capture XP skipped: system disabled");
            return;
        }

        PlayerPartyStore party;
        try {
            // Any exception while fetching the party aborts the whole grant, since every later
            // step looks recipients up in this store.
            party = PlayerExtensionsKt.party(player);
        } catch (Exception exception) {
            DebugReporter.report(player, "Pokemon capture XP skipped: failed to access party");
            return;
        }

        UUID capturedUuid = capturedPokemon.getUuid();
        // Insertion order is kept, and re-putting an existing key in upgradeRecipient keeps its
        // original position, so rewards and debug lines follow participant order first, then party
        // order.
        Map<UUID, CaptureRewardEntry> recipientTypes = new LinkedHashMap<>();

        Set<UUID> participants = CobblemonUtils.collectCaptureParticipants(player, battle);
        for (UUID participantId : participants) {
            // The caught Pokemon is excluded here unconditionally; only the Exp. All branch can
            // add it back, and only when allowCapturedPokemonWithExpAll is set.
            if (participantId.equals(capturedUuid)) {
                continue;
            }
            recipientTypes.put(participantId, new CaptureRewardEntry(CaptureRecipientType.PARTICIPANT, false));
        }

        if (config.expAllEnabled) {
            for (Pokemon pokemon : party) {
                // The caught Pokemon is skipped unless allowCapturedPokemonWithExpAll is set;
                // every other party member is offered EXP_ALL, with the bonus flag decided per
                // Pokemon by its held item.
                if (!pokemon.getUuid().equals(capturedUuid) || config.allowCapturedPokemonWithExpAll) {
                    upgradeRecipient(
                            recipientTypes,
                            pokemon.getUuid(),
                            CaptureRecipientType.EXP_ALL,
                            shouldApplyExpAllExpShareBonus(config, pokemon)
                    );
                }
            }
        } else {
            for (Pokemon pokemon : party) {
                // Without Exp. All only Pokemon holding an item tagged as an experience share
                // qualify, the caught Pokemon never does, and these entries never carry the bonus
                // flag.
                if (pokemon.getUuid().equals(capturedUuid) || !pokemon.heldItem().method_31573(CobblemonItemTags.EXPERIENCE_SHARE)) {
                    continue;
                }
                upgradeRecipient(recipientTypes, pokemon.getUuid(), CaptureRecipientType.EXP_SHARE, false);
            }
        }

        int totalAdded = 0;
        int rewardedCount = 0;
        String singleRecipientName = null;

        for (Map.Entry<UUID, CaptureRewardEntry> entry : recipientTypes.entrySet()) {
            // Participant UUIDs may not resolve in this party store; any that don't are skipped
            // without a report.
            Pokemon storedPokemon = party.get(entry.getKey());
            if (storedPokemon == null) {
                continue;
            }

            CaptureRewardEntry rewardEntry = entry.getValue();
            // Lucky Egg status is checked on the recipient, not the caught Pokemon, and is only
            // passed into the calculation rather than applied here.
            boolean luckyEggApplied = LuckyEggUtils.shouldBoostPokemonXp(storedPokemon);
            int xp = XpCalculator.calculatePokemonCaptureXp(
                    capturedPokemon.getLevel(),
                    rewardEntry.recipientType(),
                    rewardContext,
                    luckyEggApplied
            );
            // The bonus is computed from XpCalculator's result and added on top of it; for example
            // 45 becomes 45 + 5 = 50.
            if (rewardEntry.expAllExpShareBonus()) {
                xp += calculateExpAllExpShareBonus(xp);
            }

            if (xp <= 0) {
                DebugReporter.report(
                        player,
                        "Pokemon capture XP resolved to 0: recipient="
                                + CobblemonUtils.pokemonName(storedPokemon)
                                + " recipientType="
                                + rewardEntry.recipientType()
                );
                continue;
            }

            // The totals use the amount Cobblemon reports as added, not the requested xp, and a
            // result of zero or less skips the Pokemon.
            AddExperienceResult result = storedPokemon.addExperienceWithPlayer(player, CAPTURE_SOURCE, xp);
            if (result.getExperienceAdded() <= 0) {
                DebugReporter.report(
                        player,
                        "Pokemon capture XP addExperience rejected: recipient="
                                + CobblemonUtils.pokemonName(storedPokemon)
                                + " requestedXp="
                                + xp
                );
                continue;
            }

            totalAdded += result.getExperienceAdded();
            rewardedCount++;
            // Only the first successful recipient's name is kept; it is used solely when exactly
            // one Pokemon ends up rewarded.
            if (rewardedCount == 1) {
                singleRecipientName = CobblemonUtils.pokemonName(storedPokemon);
            }

            DebugReporter.report(
                    player,
                    "Pokemon capture XP granted: recipient="
                            + CobblemonUtils.pokemonName(storedPokemon)
                            + " recipientType="
                            + rewardEntry.recipientType()
                            + " expAllExpShareBonus="
                            + rewardEntry.expAllExpShareBonus()
                            + " caught="
                            + CobblemonUtils.pokemonName(capturedPokemon)
                            + " caughtLvl="
                            + capturedPokemon.getLevel()
                            + " xp="
                            + result.getExperienceAdded()
                            + " luckyEgg="
                            + luckyEggApplied
                            + " firstSpecies="
                            + rewardContext.isFirstSpeciesCapture()
                            + " previousCaptures="
                            + rewardContext.previousSpeciesCaptures()
                            + " shiny="
                            + rewardContext.shiny()
                            + " alpha="
                            + rewardContext.alpha()
                            + " legendary="
                            + rewardContext.legendary()
                            + " mythical="
                            + rewardContext.mythical()
                            + " ultraBeast="
                            + rewardContext.ultraBeast()
                            + " specialForm="
                            + rewardContext.specialForm()
            );
        }

        // Also reached when the recipient map is empty or every recipient was skipped or rejected,
        // so no action-bar message is sent then.
        if (totalAdded <= 0) {
            DebugReporter.report(
                    player,
                    "Pokemon capture XP final total is 0 for caught=" + CobblemonUtils.pokemonName(capturedPokemon)
            );
            return;
        }

        String caughtName = CobblemonUtils.pokemonName(capturedPokemon);
        CommonConfig.ActionBarConfig actionBarConfig = ConfigManager.getCommonConfig().messages.actionBar;
        // The showPokemonCapture flag is handed to ActionBarMessenger together with the message;
        // the message itself is built here either way.
        ActionBarMessenger.send(
                player,
                actionBarConfig.showPokemonCapture,
                rewardedCount == 1 && singleRecipientName != null
                        ? ActionBarMessenger.pokemonCaptureSingle(singleRecipientName, totalAdded, caughtName)
                        : ActionBarMessenger.pokemonCaptureMultiple(rewardedCount, totalAdded, caughtName)
        );
    }

    // Keeps the higher-priority recipient type; on an equal type only switches the bonus flag on.
    private static void upgradeRecipient(
            Map<UUID, CaptureRewardEntry> recipients,
            UUID pokemonUuid,
            CaptureRecipientType newType,
            boolean expAllExpShareBonus
    ) {
        CaptureRewardEntry current = recipients.get(pokemonUuid);
        // A new UUID or a strictly higher priority replaces the entry with the new bonus flag; a
        // lower priority, or an equal priority of a different type, leaves the entry untouched.
        if (current == null || newType.priority() > current.recipientType().priority()) {
            recipients.put(pokemonUuid, new CaptureRewardEntry(newType, expAllExpShareBonus));
            return;
        }

        if (current.recipientType() == newType && expAllExpShareBonus && !current.expAllExpShareBonus()) {
            recipients.put(pokemonUuid, new CaptureRewardEntry(current.recipientType(), true));
        }
    }

    private static boolean shouldApplyExpAllExpShareBonus(ServerConfig.PokemonCaptureConfig config, Pokemon pokemon) {
        // Both the config switch and an experience-share tagged held item are required; the result
        // is only used in the Exp. All branch.
        return config.expShareBonusWithExpAllEnabled
                && pokemon.heldItem().method_31573(CobblemonItemTags.EXPERIENCE_SHARE);
    }

    private static int calculateExpAllExpShareBonus(int baseExp) {
        // Ten percent, rounded half up and floored at zero: 45 gives 4.5, which becomes 5, while 4
        // gives 0.4, which becomes 0, so small amounts get no bonus.
        return Math.max(0, (int) Math.round(baseExp * 0.10D));
    }

    /**
     * One per recipient UUID; the record is immutable, so upgradeRecipient replaces it rather than
     * editing it.
     */
    private record CaptureRewardEntry(CaptureRecipientType recipientType, boolean expAllExpShareBonus) {
    }
}
