// Stand-in for Cobblemon's Species. Host: new Species(id, name), setLegendary/setMythical/setUltraBeast(boolean).
package com.cobblemon.mod.common.pokemon;

import net.minecraft.class_2960;

public final class Species {
    private final class_2960 resourceIdentifier;
    private final String name;
    private final FormData standardForm = new FormData("Normal");
    private boolean legendary;
    private boolean mythical;
    private boolean ultraBeast;

    public Species(class_2960 resourceIdentifier, String name) {
        this.resourceIdentifier = resourceIdentifier;
        this.name = name;
    }

    public class_2960 getResourceIdentifier() {
        return resourceIdentifier;
    }

    public String getName() {
        return name;
    }

    // The form a Pokémon of this species has unless the host sets another, named "Normal".
    public FormData getStandardForm() {
        return standardForm;
    }

    public boolean isLegendary() {
        return legendary;
    }

    public boolean isMythical() {
        return mythical;
    }

    public boolean isUltraBeast() {
        return ultraBeast;
    }

    public Species setLegendary(boolean legendary) {
        this.legendary = legendary;
        return this;
    }

    public Species setMythical(boolean mythical) {
        this.mythical = mythical;
        return this;
    }

    public Species setUltraBeast(boolean ultraBeast) {
        this.ultraBeast = ultraBeast;
        return this;
    }
}
