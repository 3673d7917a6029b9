// Stand-in for Cobblemon's ExperienceGainedEvent; only Pre, emitted by Pokemon.addExperience before adding.
package com.cobblemon.mod.common.api.events.pokemon;

import com.cobblemon.mod.common.pokemon.Pokemon;

public final class ExperienceGainedEvent {
    private ExperienceGainedEvent() {
    }

    // Listeners may change the amount; Pokemon adds whatever amount the event ends with.
    public static final class Pre {
        private final Pokemon pokemon;
        private int experience;

        public Pre(Pokemon pokemon, int experience) {
            this.pokemon = pokemon;
            this.experience = experience;
        }

        public Pokemon getPokemon() {
            return pokemon;
        }

        public int getExperience() {
            return experience;
        }

        public void setExperience(int experience) {
            this.experience = experience;
        }
    }
}
