/*
 * Starts the mod once. init loads configuration, then registers the capture, trainer-battle XP and
 * battle handlers in that order. Last, it tries to hook an RCT level cap into Cobblemon's
 * pre-experience event. The nested RctLevelCapCompat resolves RCT's API by reflection at startup
 * and, when found, lowers each experience gain to at most what getExperienceToLevel reports for
 * the owner's cap. Without RCT on the class path nothing is subscribed and experience is left
 * alone.
 */
package net.alrinix.cobblemonxpoverhaul;

import com.cobblemon.mod.common.api.Priority;
import com.cobblemon.mod.common.api.events.CobblemonEvents;
import com.cobblemon.mod.common.api.events.pokemon.ExperienceGainedEvent;

import java.lang.reflect.Method;

import net.alrinix.cobblemonxpoverhaul.config.ConfigManager;
import net.alrinix.cobblemonxpoverhaul.event.BattleHandler;
import net.alrinix.cobblemonxpoverhaul.event.CaptureHandler;
import net.alrinix.cobblemonxpoverhaul.event.TrainerBattlePokemonXpHandler;
import net.minecraft.class_1657;
import net.minecraft.class_2960;
import net.minecraft.class_3222;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public final class CobblemonXPOverhaul {
    public static final String MOD_ID = "cobblemon_xp_overhaul";
    public static final String DISPLAY_NAME = "Cobblemon XP Overhaul";
    public static final Logger LOGGER = LogManager.getLogger(MOD_ID);
    /**
     * Guarded by the synchronized init. It is set before any registration runs, so if a step
     * throws, later calls still return early instead of retrying.
     */
    private static boolean initialized;

    private CobblemonXPOverhaul() {
    }

    public static class_2960 id(String path) {
        return class_2960.method_60655(MOD_ID, path);
    }

    public static synchronized void init() {
        if (initialized) {
            return;
        }
        initialized = true;
        ConfigManager.load();
        CaptureHandler.register();
        TrainerBattlePokemonXpHandler.register();
        BattleHandler.register();
        registerRctLevelCapCompatibility();
        LOGGER.info("{} initialized", DISPLAY_NAME);
    }

    private static void registerRctLevelCapCompatibility() {
        RctLevelCapCompat compat = RctLevelCapCompat.create();
        // create returns null both when RCT is absent and when its API cannot be resolved; either
        // way no listener is added.
        if (compat == null) {
            return;
        }

        CobblemonEvents.EXPERIENCE_GAINED_EVENT_PRE.subscribe(Priority.LOWEST, compat::clamp);
        LOGGER.info("Radical Cobblemon Trainers level-cap compatibility enabled");
    }

    /**
     * Holds RCT's methods as Method handles looked up once at startup, so this code needs no
     * compile-time RCT types and each event only costs invoke calls.
     */
    private static final class RctLevelCapCompat {
        private static final String RCT_CLASS = "com.gitlab.srcmc.rctmod.api.RCTMod";
        private static final String RCT_SERVER_CONFIG_CLASS = "com.gitlab.srcmc.rctmod.api.config.IServerConfig";
        private static final String RCT_TRAINER_MANAGER_CLASS = "com.gitlab.srcmc.rctmod.api.service.TrainerManager";
        private static final String RCT_PLAYER_DATA_CLASS = "com.gitlab.srcmc.rctmod.api.data.save.TrainerPlayerData";

        private final Method getInstance;
        private final Method getServerConfig;
        private final Method allowOverLeveling;
        private final Method getTrainerManager;
        private final Method getPlayerData;
        private final Method getLevelCap;
        /**
         * Set to true on the first failure in clamp and never reset, so one API error turns the
         * clamp off for the rest of the run.
         */
        private boolean disabled;

        private RctLevelCapCompat(
                Method getInstance,
                Method getServerConfig,
                Method allowOverLeveling,
                Method getTrainerManager,
                Method getPlayerData,
                Method getLevelCap
        ) {
            this.getInstance = getInstance;
            this.getServerConfig = getServerConfig;
            this.allowOverLeveling = allowOverLeveling;
            this.getTrainerManager = getTrainerManager;
            this.getPlayerData = getPlayerData;
            this.getLevelCap = getLevelCap;
        }

        /**
         * Class.forName with false loads each class without running its static initializers. The
         * ClassNotFoundException catch must stay before the broader ReflectiveOperationException
         * one, which would otherwise make it unreachable and fail compilation. It is the silent
         * case, while a missing method gets a warning.
         */
        private static RctLevelCapCompat create() {
            try {
                ClassLoader loader = CobblemonXPOverhaul.class.getClassLoader();
                Class<?> rctClass = Class.forName(RCT_CLASS, false, loader);
                Class<?> serverConfigClass = Class.forName(RCT_SERVER_CONFIG_CLASS, false, loader);
                Class<?> trainerManagerClass = Class.forName(RCT_TRAINER_MANAGER_CLASS, false, loader);
                Class<?> playerDataClass = Class.forName(RCT_PLAYER_DATA_CLASS, false, loader);
                return new RctLevelCapCompat(
                        rctClass.getMethod("getInstance"),
                        rctClass.getMethod("getServerConfig"),
                        serverConfigClass.getMethod("allowOverLeveling"),
                        rctClass.getMethod("getTrainerManager"),
                        trainerManagerClass.getMethod("getData", class_1657.class),
                        playerDataClass.getMethod("getLevelCap")
                );
            } catch (ClassNotFoundException ignored) {
                return null;
            } catch (ReflectiveOperationException exception) {
                LOGGER.warn("RCT was detected but its level-cap API could not be resolved. XP Overhaul will keep Cobblemon's normal experience behavior.", exception);
                return null;
            }
        }

        /**
         * Walks from the RCT instance to the server config, trainer manager and player data; any
         * null link leaves the event untouched. Example: the cap gives maxExperience 120 and the
         * event carries 300, so it becomes 120. With maxExperience -50 any amount is set to 0, so
         * the event never gets a negative value.
         */
        private void clamp(ExperienceGainedEvent.Pre event) {
            if (this.disabled) {
                return;
            }
            try {
                Object rct = this.getInstance.invoke(null);
                if (rct == null) {
                    return;
                }
                Object serverConfig = this.getServerConfig.invoke(rct);
                if (serverConfig == null) {
                    return;
                }
                // Unboxing a null return throws NullPointerException, which the RuntimeException
                // catch turns into disabling.
                boolean overLevelingAllowed = (Boolean) this.allowOverLeveling.invoke(serverConfig);
                if (overLevelingAllowed) {
                    return;
                }
                class_3222 owner = event.getPokemon().getOwnerPlayer();
                if (owner == null) {
                    return;
                }
                Object trainerManager = this.getTrainerManager.invoke(rct);
                if (trainerManager == null) {
                    return;
                }
                Object playerData = this.getPlayerData.invoke(trainerManager, owner);
                if (playerData == null) {
                    return;
                }
                int levelCap = ((Number) this.getLevelCap.invoke(playerData)).intValue();
                int maxExperience = event.getPokemon().getExperienceToLevel(levelCap);
                // The amount is only ever lowered; gains at or under the limit pass through as
                // they are.
                if (event.getExperience() > maxExperience) {
                    event.setExperience(Math.max(0, maxExperience));
                }
            } catch (ReflectiveOperationException | RuntimeException exception) {
                // Catching RuntimeException also covers ClassCastException from the casts above;
                // the event keeps whatever experience it had when the failure happened.
                this.disabled = true;
                LOGGER.warn("RCT level-cap compatibility was disabled after an API error. RCT's own level-cap handler can still operate normally.", exception);
            }
        }
    }
}
