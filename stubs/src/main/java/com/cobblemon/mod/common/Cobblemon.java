// Stand-in for Cobblemon's main object: the experience calculator and the config this mod reads.
package com.cobblemon.mod.common;

import com.cobblemon.mod.common.api.pokemon.experience.ExperienceCalculator;
import com.cobblemon.mod.common.config.CobblemonConfig;

public final class Cobblemon {
    public static final Cobblemon INSTANCE = new Cobblemon();

    private final ExperienceCalculator experienceCalculator = new ExperienceCalculator();
    private final CobblemonConfig config = new CobblemonConfig();

    private Cobblemon() {
    }

    public ExperienceCalculator getExperienceCalculator() {
        return experienceCalculator;
    }

    public CobblemonConfig getConfig() {
        return config;
    }
}
