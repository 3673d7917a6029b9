/*
 * Immutable outcome of an applied transfer, recording XP and levels before and after. success
 * holds only for SUCCESS.
 */
package net.alrinix.cobblemonxpoverhaul.api;

public record XpFlaskResult(
        XpFlaskStatus status,
        int consumedTrainerXp,
        int grantedPokemonXp,
        int previousLevel,
        int resultingLevel,
        int storedTrainerXpBefore,
        int storedTrainerXpAfter
) {
    public boolean success() {
        return this.status == XpFlaskStatus.SUCCESS;
    }
}
