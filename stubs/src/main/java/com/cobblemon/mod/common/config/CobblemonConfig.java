// Stand-in for Cobblemon's config: only the Exp. Share multiplier (0.5) this mod reads.
package com.cobblemon.mod.common.config;

public final class CobblemonConfig {
    private final double experienceShareMultiplier = 0.5;

    public double getExperienceShareMultiplier() {
        return experienceShareMultiplier;
    }
}
