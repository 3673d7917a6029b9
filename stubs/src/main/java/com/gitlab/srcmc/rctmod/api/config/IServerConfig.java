// Stand-in for Radical Cobblemon Trainers' IServerConfig: only the over-leveling switch.
package com.gitlab.srcmc.rctmod.api.config;

public interface IServerConfig {
    boolean allowOverLeveling();
}
