// Stand-in for Radical Cobblemon Trainers' TrainerPlayerData: a player's level cap (100 at first). Host: setLevelCap.
package com.gitlab.srcmc.rctmod.api.data.save;

public class TrainerPlayerData {
    private volatile int levelCap = 100;

    public int getLevelCap() {
        return levelCap;
    }

    public void setLevelCap(int levelCap) {
        this.levelCap = levelCap;
    }
}
