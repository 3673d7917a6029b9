// Stand-in for Radical Cobblemon Trainers' RCTMod: server config and trainer manager. Host: setAllowOverLeveling.
package com.gitlab.srcmc.rctmod.api;

import com.gitlab.srcmc.rctmod.api.config.IServerConfig;
import com.gitlab.srcmc.rctmod.api.service.TrainerManager;

public class RCTMod {
    private static final RCTMod INSTANCE = new RCTMod();

    private final TrainerManager trainerManager = new TrainerManager();
    private final IServerConfig serverConfig = () -> this.allowOverLeveling;
    private volatile boolean allowOverLeveling;

    public static RCTMod getInstance() {
        return INSTANCE;
    }

    public IServerConfig getServerConfig() {
        return serverConfig;
    }

    public TrainerManager getTrainerManager() {
        return trainerManager;
    }

    // Host: the over-leveling switch, false at first.
    public void setAllowOverLeveling(boolean allowOverLeveling) {
        this.allowOverLeveling = allowOverLeveling;
    }
}
