/*
 * Categories of battle outcome that select which player battle reward profile applies.
 */
package net.alrinix.cobblemonxpoverhaul.util;

public enum BattleRewardType {
    WILD,
    TRAINER,
    PVP
}
