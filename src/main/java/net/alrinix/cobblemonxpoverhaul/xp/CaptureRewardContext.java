/*
 * Immutable facts about a capture that are passed to the player capture XP calculation. A capture
 * counts as the first of its species when previousSpeciesCaptures is zero or below.
 */
package net.alrinix.cobblemonxpoverhaul.xp;

public record CaptureRewardContext(
        int previousSpeciesCaptures,
        boolean shiny,
        boolean alpha,
        boolean legendary,
        boolean mythical,
        boolean ultraBeast,
        boolean specialForm
) {
    public boolean isFirstSpeciesCapture() {
        return previousSpeciesCaptures <= 0;
    }
}
