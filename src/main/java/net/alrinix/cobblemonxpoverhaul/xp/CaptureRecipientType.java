/*
 * Kinds of capture XP recipient, each with a fixed priority: participants rank highest at 3 and
 * exp-all lowest at 1.
 */
package net.alrinix.cobblemonxpoverhaul.xp;

public enum CaptureRecipientType {
    PARTICIPANT(3),
    EXP_SHARE(2),
    EXP_ALL(1);

    private final int priority;

    CaptureRecipientType(int priority) {
        this.priority = priority;
    }

    public int priority() {
        return priority;
    }
}
