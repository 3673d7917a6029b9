/*
 * Converts between trainer XP stored in a flask and Pokémon XP through a transfer rate, and
 * decides the outcome of pouring a flask into a Pokémon. calculate clamps negative inputs to zero,
 * then runs ordered checks that each return a failure result with no cost and an unchanged level.
 * On success it grants at most the XP still needed for the next level and charges the trainer XP
 * that grant requires. Every conversion floors or ceils and saturates at Integer.MAX_VALUE instead
 * of overflowing.
 */
package net.alrinix.cobblemonxpoverhaul.xp;

import java.math.BigDecimal;

import net.alrinix.cobblemonxpoverhaul.api.XpFlaskStatus;

final class XpFlaskMath {
    private XpFlaskMath() {
    }

    /**
     * On failure, trainerXpCost and pokemonXpToGrant are 0 and resultingLevel equals currentLevel.
     */
    record Calculation(
            XpFlaskStatus status,
            int storedTrainerXp,
            int availablePokemonXp,
            int requiredPokemonXp,
            int trainerXpCost,
            int pokemonXpToGrant,
            int currentLevel,
            int resultingLevel) {
    }

    /**
     * Share of totalXp diverted to the trainer, e.g. 100 at ratio 0.29 gives 29.
     */
    static int redirectedTrainerXp(int totalXp, double captureRatio) {
        if (totalXp <= 0 || captureRatio <= 0.0) {
            return 0;
        }

        // The decimal product is used, since 100 * 0.29 in doubles falls just below 29.
        int redirected = saturatedFloor(BigDecimal.valueOf(totalXp).multiply(BigDecimal.valueOf(captureRatio)).doubleValue());
        // The clamp keeps ratios above 1 from diverting more than was earned: 100 at 1.5 gives
        // 150, cut to 100.
        return Math.max(0, Math.min(totalXp, redirected));
    }

    /**
     * Rounds down, so 10 stored at rate 1.5 gives 15, and 3 at 0.5 gives 1.
     */
    static int trainerXpToPokemonXp(int storedTrainerXp, double transferRate) {
        if (storedTrainerXp <= 0 || transferRate <= 0.0) {
            return 0;
        }

        return saturatedFloor(storedTrainerXp * transferRate);
    }

    /**
     * Inverse of trainerXpToPokemonXp that rounds up, so the cost always buys at least pokemonXp:
     * 5 at rate 2.0 needs ceil(2.5) = 3, which converts back to 6.
     */
    static int requiredTrainerXpFor(int pokemonXp, double transferRate) {
        if (pokemonXp <= 0 || transferRate <= 0.0) {
            return 0;
        }

        double required = Math.ceil(pokemonXp / transferRate);
        if (!Double.isFinite(required) || required >= Integer.MAX_VALUE) {
            return Integer.MAX_VALUE;
        }
        return Math.max(1, (int) required);
    }

    /**
     * The check order decides the status when several apply, so a disabled feature is reported
     * even if no flask was found.
     */
    static Calculation calculate(
            boolean featureEnabled,
            boolean flaskFound,
            int storedTrainerXp,
            double transferRate,
            boolean canLevelUpFurther,
            int requiredPokemonXp,
            int currentLevel) {
        int sanitizedStoredXp = Math.max(0, storedTrainerXp);
        int sanitizedRequiredXp = Math.max(0, requiredPokemonXp);
        int availablePokemonXp = trainerXpToPokemonXp(sanitizedStoredXp, transferRate);

        if (!featureEnabled) {
            return failure(
                    XpFlaskStatus.FEATURE_DISABLED,
                    sanitizedStoredXp,
                    availablePokemonXp,
                    sanitizedRequiredXp,
                    currentLevel);
        }

        if (!flaskFound) {
            return failure(
                    XpFlaskStatus.NO_FLASK_FOUND,
                    0,
                    0,
                    sanitizedRequiredXp,
                    currentLevel);
        }

        if (!canLevelUpFurther) {
            return failure(
                    XpFlaskStatus.MAX_LEVEL,
                    sanitizedStoredXp,
                    availablePokemonXp,
                    0,
                    currentLevel);
        }

        if (sanitizedRequiredXp <= 0) {
            return failure(
                    XpFlaskStatus.NO_XP_REQUIRED,
                    sanitizedStoredXp,
                    availablePokemonXp,
                    0,
                    currentLevel);
        }

        if (sanitizedStoredXp <= 0) {
            return failure(
                    XpFlaskStatus.EMPTY_FLASK,
                    sanitizedStoredXp,
                    availablePokemonXp,
                    sanitizedRequiredXp,
                    currentLevel);
        }

        // Capping at the requirement leaves any surplus in the flask; a zero grant means the
        // stored XP converts to under one point, e.g. 1 stored at rate 0.5.
        int pokemonXpToGrant = Math.min(availablePokemonXp, sanitizedRequiredXp);
        if (pokemonXpToGrant <= 0) {
            return failure(
                    XpFlaskStatus.INSUFFICIENT_XP,
                    sanitizedStoredXp,
                    availablePokemonXp,
                    sanitizedRequiredXp,
                    currentLevel);
        }

        // With stored 10 and rate 1.5, a requirement of 12 costs ceil(8) = 8, while a requirement
        // of 20 grants only 15 and costs 10.
        int trainerXpCost = Math.min(
                sanitizedStoredXp,
                requiredTrainerXpFor(pokemonXpToGrant, transferRate));
        // The level rises by exactly one, and only when the full requirement is met.
        int resultingLevel = pokemonXpToGrant >= sanitizedRequiredXp
                ? currentLevel + 1
                : currentLevel;
        return new Calculation(
                XpFlaskStatus.SUCCESS,
                sanitizedStoredXp,
                availablePokemonXp,
                sanitizedRequiredXp,
                trainerXpCost,
                pokemonXpToGrant,
                currentLevel,
                resultingLevel);
    }

    /**
     * Sums are added as longs so they cap at Integer.MAX_VALUE, and a negative sum becomes 0.
     */
    static int safeAdd(int left, int right) {
        long value = (long) left + right;
        return value > Integer.MAX_VALUE ? Integer.MAX_VALUE : Math.max(0, (int) value);
    }

    private static Calculation failure(
            XpFlaskStatus status,
            int storedTrainerXp,
            int availablePokemonXp,
            int requiredPokemonXp,
            int currentLevel) {
        return new Calculation(
                status,
                storedTrainerXp,
                availablePokemonXp,
                requiredPokemonXp,
                0,
                0,
                currentLevel,
                currentLevel);
    }

    /**
     * NaN and infinite values map to Integer.MAX_VALUE, and negative values map to 0.
     */
    private static int saturatedFloor(double value) {
        if (!Double.isFinite(value) || value >= Integer.MAX_VALUE) {
            return Integer.MAX_VALUE;
        }
        return value <= 0.0 ? 0 : (int) Math.floor(value);
    }
}
