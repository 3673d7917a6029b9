/*
 * Immutable snapshot of a transfer not yet applied. canApply holds only for SUCCESS, and
 * willLevelUp needs resultingLevel strictly above currentLevel, so equal levels give false.
 */
package net.alrinix.cobblemonxpoverhaul.api;

public record XpFlaskPreview(
        XpFlaskStatus status,
        int storedTrainerXp,
        int availablePokemonXp,
        int requiredPokemonXp,
        int trainerXpCost,
        int pokemonXpToGrant,
        int currentLevel,
        int resultingLevel
) {
    public boolean canApply() {
        return this.status == XpFlaskStatus.SUCCESS;
    }

    public boolean willLevelUp() {
        return this.resultingLevel > this.currentLevel;
    }
}
