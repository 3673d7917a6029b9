// Stand-in for Cobblemon's experience calculator: a plain formula, round(10 * opponent level * multiplier).
package com.cobblemon.mod.common.api.pokemon.experience;

import com.cobblemon.mod.common.battles.pokemon.BattlePokemon;

public final class ExperienceCalculator {
    public int calculate(BattlePokemon battlePokemon, BattlePokemon opponent, double multiplier) {
        int opponentLevel = opponent.getEffectedPokemon().getLevel();
        return (int) Math.round(10.0 * opponentLevel * multiplier);
    }
}
