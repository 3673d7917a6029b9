/*
 * Checks XpFlaskMath's pure helpers: the floored share of trainer XP redirected into a flask, the
 * floored conversion of trainer XP to Pokémon XP at a rate, and the rounded-up cost back. It also
 * checks the fixed order in which calculate runs its checks to pick a status.
 */
package net.alrinix.cobblemonxpoverhaul.xp;

import static net.alrinix.cobblemonxpoverhaul.api.XpFlaskStatus.*;
import static net.alrinix.cobblemonxpoverhaul.xp.XpFlaskMath.*;
import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class XpFlaskMathTest {
    @Test
    void redirectTakesFlooredShareCappedAtTotal() {
        assertEquals(25, redirectedTrainerXp(100, 0.25));
        // 10 × 0.39 = 3.9 floors to 3; a ratio above 1 is capped at the total, and a zero ratio or
        // a negative total gives 0.
        assertEquals(3, redirectedTrainerXp(10, 0.39));
        assertEquals(100, redirectedTrainerXp(100, 1.5));
        assertEquals(0, redirectedTrainerXp(100, 0.0));
        assertEquals(0, redirectedTrainerXp(-5, 0.5));
    }

    @Test
    void transferRateFloorsPokemonXpAndCostRoundsUp() {
        assertEquals(360, trainerXpToPokemonXp(10, 36.0));
        assertEquals(1, trainerXpToPokemonXp(3, 0.5));
        assertEquals(0, trainerXpToPokemonXp(10, 0.0));
        // 37 Pokémon XP at 36 per trainer XP needs ceil(37 / 36) = 2; even 1 at 1000 costs 1, and
        // a rate of 0 gives 0.
        assertEquals(2, requiredTrainerXpFor(37, 36.0));
        assertEquals(1, requiredTrainerXpFor(1, 1000.0));
        assertEquals(0, requiredTrainerXpFor(5, 0.0));
        // a partial grant pours all that is available and leaves the level unchanged
        assertEquals(new Calculation(SUCCESS, 1, 36, 91, 1, 36, 5, 5), calculate(true, true, 1, 36.0, true, 91, 5));
    }

    @Test
    void firstFailingCheckDecidesTheStatus() {
        // Every check fails here, and the first one, the feature switch, decides.
        assertEquals(FEATURE_DISABLED, calculate(false, false, 0, 0.5, false, 0, 100).status());
        assertEquals(new Calculation(NO_FLASK_FOUND, 0, 0, 0, 0, 0, 100, 100),
                calculate(true, false, 10, 0.5, false, 0, 100));
        assertEquals(MAX_LEVEL, calculate(true, true, 0, 0.5, false, 0, 100).status());
        assertEquals(NO_XP_REQUIRED, calculate(true, true, 0, 0.5, true, 0, 5).status());
        assertEquals(EMPTY_FLASK, calculate(true, true, 0, 0.5, true, 10, 5).status());
        // One stored at rate 0.5 floors to 0 Pokémon XP, which is too little; two give 1, a
        // partial success.
        assertEquals(INSUFFICIENT_XP, calculate(true, true, 1, 0.5, true, 10, 5).status());
        assertEquals(SUCCESS, calculate(true, true, 2, 0.5, true, 10, 5).status());
    }
}
