// Stand-in for Radical Cobblemon Trainers' TrainerManager: each player's trainer data, made on first use.
package com.gitlab.srcmc.rctmod.api.service;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import com.gitlab.srcmc.rctmod.api.data.save.TrainerPlayerData;
import net.minecraft.class_1657;

public class TrainerManager {
    private final Map<UUID, TrainerPlayerData> data = new ConcurrentHashMap<>();

    public TrainerPlayerData getData(class_1657 player) {
        return data.computeIfAbsent(player.method_5667(), id -> new TrainerPlayerData());
    }
}
