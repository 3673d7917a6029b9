/*
 * Stores trainer XP inside an XP flask item and spends it on Pokémon experience. redirectPlayerXp
 * diverts part of each player XP gain into the first flask that findFirstCore finds, checking the
 * accessory slot before inventory slots, and keeps the running total under STORED_XP_KEY in the
 * stack's custom data. preview, apply, applyToPokemon and useOnPokemon first run validate, then
 * build an XpFlaskMath.Calculation from the config, the flask's stored amount and the Pokémon's
 * progress. The private apply grants the XP through Cobblemon and charges only for what Cobblemon
 * reports as added. Each flask write made by redirectPlayerXp, setStoredXpAndSync and the private
 * apply is followed by that StackReference's sync action.
 */
package net.alrinix.cobblemonxpoverhaul.xp;

import com.cobblemon.mod.common.api.pokemon.experience.SidemodExperienceSource;
import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;
import com.cobblemon.mod.common.pokemon.AddExperienceResult;
import com.cobblemon.mod.common.pokemon.Pokemon;

import net.alrinix.cobblemonxpoverhaul.api.XpFlaskPreview;
import net.alrinix.cobblemonxpoverhaul.api.XpFlaskResult;
import net.alrinix.cobblemonxpoverhaul.api.XpFlaskStatus;
import net.alrinix.cobblemonxpoverhaul.compat.AccessoriesCompat;
import net.alrinix.cobblemonxpoverhaul.config.ConfigManager;
import net.alrinix.cobblemonxpoverhaul.config.ServerConfig;
import net.alrinix.cobblemonxpoverhaul.debug.DebugReporter;
import net.alrinix.cobblemonxpoverhaul.item.ModItems;
import net.alrinix.cobblemonxpoverhaul.message.ActionBarMessenger;
import net.alrinix.cobblemonxpoverhaul.util.CobblemonUtils;
import net.minecraft.class_1661;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_9279;
import net.minecraft.class_9280;
import net.minecraft.class_9334;

public final class TrainerXpCoreService {
    /**
     * Custom-data key for the stored amount; setStoredXp removes it once the amount reaches zero,
     * so an absent key reads as 0.
     */
    private static final String STORED_XP_KEY = "StoredTrainerXp";
    /**
     * One source object is passed to Cobblemon for every flask grant, tagging that XP with this
     * mod's identifier.
     */
    private static final SidemodExperienceSource EXPERIENCE_SOURCE = new SidemodExperienceSource("cobblemon_xp_overhaul");

    private TrainerXpCoreService() {
    }

    /**
     * Returns how much of totalXp the player still receives after the flask takes its share. Every
     * skip path returns totalXp unchanged, and non-positive input returns 0. Example: totalXp 10
     * and redirectedTrainerXp of 3 store 3 in the flask and return 7.
     */
    public static int redirectPlayerXp(class_3222 player, int totalXp) {
        if (totalXp <= 0) {
            return 0;
        }

        ServerConfig.TrainerXpCoreConfig config = ConfigManager.getConfig().trainerXpCore();
        if (!config.enabled) {
            return totalXp;
        }

        StackReference coreStack = findFirstCore(player);
        if (coreStack.isEmpty()) {
            DebugReporter.report(player, "XP Flask redirect skipped: no usable flask found.");
            return totalXp;
        }

        // A share that comes out at zero leaves the whole amount with the player, and the flask is
        // neither written nor synced.
        int redirectedXp = XpFlaskMath.redirectedTrainerXp(totalXp, config.coreCaptureRatio);
        if (redirectedXp <= 0) {
            DebugReporter.report(player, "XP Flask redirect skipped: redirected XP rounded to 0 from total=" + totalXp);
            return totalXp;
        }

        int storedBefore = getStoredXp(coreStack.stack());
        setStoredXp(coreStack.stack(), XpFlaskMath.safeAdd(storedBefore, redirectedXp));
        // The write changed the found stack in place; the sync action chosen in findFirstCore
        // sends that change out.
        coreStack.sync();
        DebugReporter.report(player, "XP Flask redirect: total=" + totalXp
                + " redirected=" + redirectedXp
                + " granted=" + (totalXp - redirectedXp)
                + " storedBefore=" + storedBefore
                + " storedAfter=" + getStoredXp(coreStack.stack()));
        return totalXp - redirectedXp;
    }

    /**
     * Returns false when this handler does not apply: a null player or entity, an empty stack, the
     * world flag field_9236 set, a non-flask item, or no Pokémon. Returns true once it has acted,
     * including when the feature is off and only the disabled message is sent.
     */
    public static boolean useOnPokemon(class_3222 player, class_1799 stack, PokemonEntity entity) {
        if (player == null || stack.method_7960() || entity == null || player.method_37908().field_9236) {
            return false;
        }

        ServerConfig.TrainerXpCoreConfig config = ConfigManager.getConfig().trainerXpCore();
        if (!stack.method_31574(ModItems.XP_FLASK)) {
            return false;
        }

        if (!config.enabled) {
            sendFlaskMessage(player, config, class_2561.method_43471(XpFlaskStatus.FEATURE_DISABLED.translationKey()));
            return true;
        }

        Pokemon pokemon = entity.getPokemon();
        if (pokemon == null) {
            return false;
        }

        // Uses the stack the player used rather than searching the player, so the flask in hand is
        // the one drained.
        XpFlaskResult result = applyToPokemon(player, pokemon, stack);
        sendStandardMessage(player, pokemon, config, result);
        return true;
    }

    /**
     * Computes what applying would do without touching the flask or the Pokémon. It reads the same
     * first flask that apply(player, pokemon) uses, so the two agree if nothing changes between
     * the calls.
     */
    public static XpFlaskPreview preview(class_3222 player, Pokemon pokemon) {
        XpFlaskStatus invalidStatus = validate(player, pokemon);
        if (invalidStatus != null) {
            return previewFailure(invalidStatus, pokemon);
        }

        ServerConfig.TrainerXpCoreConfig config = ConfigManager.getConfig().trainerXpCore();
        StackReference flask = findFirstCore(player);
        XpFlaskMath.Calculation calculation = calculate(config, pokemon, flask);
        DebugReporter.report(player, "XP Flask preview: status=" + calculation.status()
                + " pokemon=" + CobblemonUtils.pokemonName(pokemon)
                + " stored=" + calculation.storedTrainerXp()
                + " availablePokemonXp=" + calculation.availablePokemonXp()
                + " requiredPokemonXp=" + calculation.requiredPokemonXp()
                + " trainerXpCost=" + calculation.trainerXpCost());
        return toPreview(calculation);
    }

    /**
     * Searches the player for a flask, accessory first, and spends it; applyToPokemon drains a
     * specific stack instead.
     */
    public static XpFlaskResult apply(class_3222 player, Pokemon pokemon) {
        XpFlaskStatus invalidStatus = validate(player, pokemon);
        if (invalidStatus != null) {
            return resultFailure(invalidStatus, pokemon, 0, 0);
        }

        ServerConfig.TrainerXpCoreConfig config = ConfigManager.getConfig().trainerXpCore();
        StackReference flask = findFirstCore(player);
        return apply(player, pokemon, config, flask);
    }

    public static XpFlaskResult applyToPokemon(class_3222 player, Pokemon pokemon, class_1799 flask) {
        XpFlaskStatus invalidStatus = validate(player, pokemon);
        if (invalidStatus != null) {
            return resultFailure(invalidStatus, pokemon, 0, 0);
        }

        ServerConfig.TrainerXpCoreConfig config = ConfigManager.getConfig().trainerXpCore();
        // A stack that is not an XP flask becomes StackReference.EMPTY, which calculate passes on
        // as no flask present.
        StackReference reference = stackReference(player, flask);
        return apply(player, pokemon, config, reference);
    }

    /**
     * Returns class_1799.field_8037, the same stack that StackReference.EMPTY holds, when no flask
     * is found or the player check fails, never null.
     */
    public static class_1799 findUsableXpFlask(class_3222 player) {
        if (player == null || player.method_37908().field_9236) {
            return class_1799.field_8037;
        }

        return findFirstCore(player).stack();
    }

    /**
     * Overwrites the stored amount and syncs it; negative values end up as 0 inside setStoredXp.
     * Returns false for a null player, when field_9236 is set, or when the stack is not a flask.
     */
    public static boolean setStoredXpAndSync(class_3222 player, class_1799 stack, int storedXp) {
        if (player == null || player.method_37908().field_9236) {
            return false;
        }

        StackReference reference = stackReference(player, stack);
        if (reference.isEmpty()) {
            return false;
        }

        setStoredXp(reference.stack(), storedXp);
        reference.sync();
        DebugReporter.report(player, "XP Flask stored XP set to " + getStoredXp(reference.stack()));
        return true;
    }

    /**
     * Grants first and charges afterwards. The cost is recomputed from the XP Cobblemon reports as
     * added, not from the amount requested, so a grant that Cobblemon trims costs less.
     */
    private static XpFlaskResult apply(class_3222 player, Pokemon pokemon, ServerConfig.TrainerXpCoreConfig config, StackReference flask) {
        XpFlaskMath.Calculation calculation = calculate(config, pokemon, flask);
        if (calculation.status() != XpFlaskStatus.SUCCESS) {
            DebugReporter.report(player, "XP Flask apply rejected: status=" + calculation.status()
                    + " pokemon=" + CobblemonUtils.pokemonName(pokemon)
                    + " stored=" + calculation.storedTrainerXp()
                    + " requiredPokemonXp=" + calculation.requiredPokemonXp());
            // Nothing was spent, so the result reports the stored amount as both before and after.
            return resultFailure(calculation.status(), pokemon, calculation.storedTrainerXp(), calculation.storedTrainerXp());
        }

        AddExperienceResult cobblemonResult = pokemon.addExperienceWithPlayer(player, EXPERIENCE_SOURCE, calculation.pokemonXpToGrant());
        // If Cobblemon adds nothing, the flask is left unwritten and unsynced.
        if (cobblemonResult.getExperienceAdded() <= 0) {
            DebugReporter.report(player, "XP Flask apply failed in Cobblemon: requestedPokemonXp=" + calculation.pokemonXpToGrant()
                    + " pokemon=" + CobblemonUtils.pokemonName(pokemon));
            return new XpFlaskResult(
                    XpFlaskStatus.APPLICATION_FAILED,
                    0,
                    0,
                    cobblemonResult.getOldLevel(),
                    cobblemonResult.getNewLevel(),
                    calculation.storedTrainerXp(),
                    calculation.storedTrainerXp()
            );
        }

        double transferRate = transferRate(config);
        // Capped at the stored amount so the charge never exceeds what the flask holds. Example: 5
        // stored and a computed cost of 6 consume 5 and leave 0.
        int consumedTrainerXp = Math.min(
                calculation.storedTrainerXp(),
                XpFlaskMath.requiredTrainerXpFor(cobblemonResult.getExperienceAdded(), transferRate)
        );
        int remainingTrainerXp = Math.max(0, calculation.storedTrainerXp() - consumedTrainerXp);
        setStoredXp(flask.stack(), remainingTrainerXp);
        flask.sync();
        DebugReporter.report(player, "XP Flask apply success: pokemon=" + CobblemonUtils.pokemonName(pokemon)
                + " grantedPokemonXp=" + cobblemonResult.getExperienceAdded()
                + " consumedTrainerXp=" + consumedTrainerXp
                + " storedBefore=" + calculation.storedTrainerXp()
                + " storedAfter=" + remainingTrainerXp
                + " level=" + cobblemonResult.getOldLevel() + "->" + cobblemonResult.getNewLevel());

        return new XpFlaskResult(
                XpFlaskStatus.SUCCESS,
                consumedTrainerXp,
                cobblemonResult.getExperienceAdded(),
                cobblemonResult.getOldLevel(),
                cobblemonResult.getNewLevel(),
                calculation.storedTrainerXp(),
                remainingTrainerXp
        );
    }

    /**
     * Reads the stored trainer XP. A non-flask stack, a missing key or a negative stored value all
     * read as 0.
     */
    public static int getStoredXp(class_1799 stack) {
        if (stack.method_7960() || !stack.method_31574(ModItems.XP_FLASK)) {
            return 0;
        }

        // Falls back to class_9279.field_49302 when the stack lacks this component, so the key
        // check below still runs.
        class_9279 customData = stack.method_57825(class_9334.field_49628, class_9279.field_49302);
        if (!customData.method_57450(STORED_XP_KEY)) {
            return 0;
        }

        return Math.max(0, customData.method_57461().method_10550(STORED_XP_KEY));
    }

    public static int getAvailablePokemonXp(class_1799 stack) {
        return trainerXpToPokemonXp(getStoredXp(stack));
    }

    /**
     * Reads the live config on each call, so the result follows any reload of the transfer
     * settings.
     */
    public static int trainerXpToPokemonXp(int storedTrainerXp) {
        ServerConfig.TrainerXpCoreConfig config = ConfigManager.getConfig().trainerXpCore();
        return XpFlaskMath.trainerXpToPokemonXp(storedTrainerXp, transferRate(config));
    }

    /**
     * Writes the amount clamped at 0 and silently ignores non-flask stacks. Zero removes the key
     * instead of storing 0, so an emptied flask carries no key, just like one that never held XP.
     */
    public static void setStoredXp(class_1799 stack, int storedXp) {
        if (stack.method_7960() || !stack.method_31574(ModItems.XP_FLASK)) {
            return;
        }

        int sanitizedXp = Math.max(0, storedXp);
        class_9279.method_57452(class_9334.field_49628, stack, tag -> {
            if (sanitizedXp > 0) {
                tag.method_10569(STORED_XP_KEY, sanitizedXp);
            } else {
                tag.method_10551(STORED_XP_KEY);
            }
        });

        // The class_9334.field_49637 component is set to class_9280(1) only while XP is stored and
        // removed otherwise, so it tracks whether the key is present.
        if (sanitizedXp > 0) {
            stack.method_57379(class_9334.field_49637, new class_9280(1));
        } else {
            stack.method_57381(class_9334.field_49637);
        }
    }

    /**
     * Gathers every input XpFlaskMath.calculate needs; a missing flask is reported as absent with
     * 0 stored.
     */
    private static XpFlaskMath.Calculation calculate(ServerConfig.TrainerXpCoreConfig config, Pokemon pokemon, StackReference flask) {
        return XpFlaskMath.calculate(
                config.enabled,
                !flask.isEmpty(),
                flask.isEmpty() ? 0 : getStoredXp(flask.stack()),
                transferRate(config),
                pokemon.canLevelUpFurther(),
                pokemon.getExperienceToNextLevel(),
                pokemon.getLevel()
        );
    }

    /**
     * The effective rate is the product of both settings; for example, a multiplier of 2.0 and an
     * efficiency of 0.5 give 1.0.
     */
    private static double transferRate(ServerConfig.TrainerXpCoreConfig config) {
        return config.transferMultiplier * config.transferEfficiency;
    }

    /**
     * Returns null when both inputs are usable, otherwise the first failing status, with the
     * player checked before the Pokémon.
     */
    private static XpFlaskStatus validate(class_3222 player, Pokemon pokemon) {
        if (player == null || player.method_37908().field_9236) {
            return XpFlaskStatus.INVALID_PLAYER;
        }
        if (pokemon == null) {
            return XpFlaskStatus.INVALID_POKEMON;
        }
        return null;
    }

    private static XpFlaskPreview toPreview(XpFlaskMath.Calculation calculation) {
        return new XpFlaskPreview(
                calculation.status(),
                calculation.storedTrainerXp(),
                calculation.availablePokemonXp(),
                calculation.requiredPokemonXp(),
                calculation.trainerXpCost(),
                calculation.pokemonXpToGrant(),
                calculation.currentLevel(),
                calculation.resultingLevel()
        );
    }

    /**
     * A failed preview still reports the Pokémon's level, used as both current and resulting
     * level, and its XP to the next level clamped at 0. Every XP and cost field is 0.
     */
    private static XpFlaskPreview previewFailure(XpFlaskStatus status, Pokemon pokemon) {
        int level = pokemon == null ? 0 : pokemon.getLevel();
        int required = pokemon == null ? 0 : Math.max(0, pokemon.getExperienceToNextLevel());
        return new XpFlaskPreview(status, 0, 0, required, 0, 0, level, level);
    }

    private static XpFlaskResult resultFailure(XpFlaskStatus status, Pokemon pokemon, int storedBefore, int storedAfter) {
        int level = pokemon == null ? 0 : pokemon.getLevel();
        // Both stored amounts are clamped at 0 before being reported.
        return new XpFlaskResult(status, 0, 0, level, level, Math.max(0, storedBefore), Math.max(0, storedAfter));
    }

    /**
     * SUCCESS shows a level-up line when the level rose, otherwise the XP still needed.
     * EMPTY_FLASK has its own line, and every other status shows the text for its translation key.
     */
    private static void sendStandardMessage(class_3222 player, Pokemon pokemon, ServerConfig.TrainerXpCoreConfig config, XpFlaskResult result) {
        switch (result.status()) {
            case EMPTY_FLASK -> sendFlaskMessage(player, config, ActionBarMessenger.trainerXpCoreEmpty());
            case SUCCESS -> {
                if (result.resultingLevel() > result.previousLevel()) {
                    sendFlaskMessage(player, config, ActionBarMessenger.trainerXpCoreLevelUp(CobblemonUtils.pokemonName(pokemon)));
                } else {
                    sendFlaskMessage(player, config, ActionBarMessenger.trainerXpCoreRemaining(pokemon.getExperienceToNextLevel()));
                }
            }
            default -> sendFlaskMessage(player, config, class_2561.method_43471(result.status().translationKey()));
        }
    }

    /**
     * Nothing is sent when the messages toggle is off, the mode is DISABLED, or no message was
     * built. CHAT mode goes through method_43502, and any other mode goes through the action-bar
     * messenger.
     */
    private static void sendFlaskMessage(class_3222 player, ServerConfig.TrainerXpCoreConfig config, class_2561 message) {
        if (!config.showTrainerXpCoreMessages || message == null || config.messageMode == ServerConfig.XpFlaskMessageMode.DISABLED) {
            return;
        }
        if (config.messageMode == ServerConfig.XpFlaskMessageMode.CHAT) {
            player.method_43502(message, false);
        } else {
            ActionBarMessenger.send(player, true, message);
        }
    }

    /**
     * An equipped accessory flask wins over the inventory, and within the inventory the lowest
     * slot index holding a flask is used. Inventory finds also call the inventory's method_5431
     * before the handler sync.
     */
    private static StackReference findFirstCore(class_3222 player) {
        class_1799 equippedStack = AccessoriesCompat.findEquippedXpFlask(player);
        if (!equippedStack.method_7960()) {
            return new StackReference(equippedStack, () -> syncCarriedStacks(player));
        }

        class_1661 inventory = player.method_31548();
        for (int slot = 0; slot < inventory.method_5439(); slot++) {
            class_1799 stack = inventory.method_5438(slot);
            if (!stack.method_7960() && stack.method_31574(ModItems.XP_FLASK)) {
                return new StackReference(stack, () -> syncInventory(player));
            }
        }
        return StackReference.EMPTY;
    }

    private static StackReference stackReference(class_3222 player, class_1799 stack) {
        if (stack == null || stack.method_7960() || !stack.method_31574(ModItems.XP_FLASK)) {
            return StackReference.EMPTY;
        }
        // Stacks handed in from outside get the handler-only sync, because their location is not
        // tracked here.
        return new StackReference(stack, () -> syncCarriedStacks(player));
    }

    private static void syncInventory(class_3222 player) {
        player.method_31548().method_5431();
        syncCarriedStacks(player);
    }

    private static void syncCarriedStacks(class_3222 player) {
        player.field_7512.method_7623();
        player.field_7498.method_7623();
    }

    /**
     * Pairs a flask stack with the sync routine that suits where it was found. Writes go straight
     * to stack, and the caller must call sync afterwards.
     */
    private record StackReference(class_1799 stack, Runnable syncAction) {
        /**
         * Shared placeholder whose sync does nothing, so callers can call sync without first
         * checking for a flask.
         */
        private static final StackReference EMPTY = new StackReference(class_1799.field_8037, () -> {
        });

        private boolean isEmpty() {
            // Counts as empty when method_7960 reports it or when the stack is no longer an XP
            // flask.
            return stack.method_7960() || !stack.method_31574(ModItems.XP_FLASK);
        }

        private void sync() {
            syncAction.run();
        }
    }
}
