/*
 * Holds the tunable values for XP granted to players and Pokémon on captures and battles, plus
 * lucky-egg and trainer XP core settings, as public mutable fields with defaults. Once the fields
 * have been filled, sanitize() has to run before the accessors are used. It replaces null sections
 * with fresh defaults and moves the three deprecated top-level sections into their nested homes.
 * It then has each section clamp its own numbers. The accessors read through the nested sections,
 * so callers see migrated values.
 */
package net.alrinix.cobblemonxpoverhaul.config;

/**
 * Server config definition for cobblemon xp changes.
 */
public final class ServerConfig {
    public PlayerSection player;
    public PokemonSection pokemon;
    public LuckyEggConfig luckyEgg;
    public TrainerXpCoreConfig trainerXpCore;

    /**
     * Deprecated flat sections are read only by sanitize(), which moves any non-null one into the
     * nested section and then nulls it.
     */
    @Deprecated
    public PlayerCaptureConfig playerCapture;
    @Deprecated
    public PlayerBattleConfig playerBattle;
    @Deprecated
    public PokemonCaptureConfig pokemonCapture;

    /**
     * Defaults are created first because the migration writes into this.player and this.pokemon,
     * and a null section there would throw a NullPointerException. Migration runs before the
     * per-section sanitize calls so migrated values get clamped as well. For example, a config
     * holding only playerCapture with baseXp -3 ends with that object at player.capture, baseXp 0,
     * and playerCapture null. Returns this for chaining.
     */
    public ServerConfig sanitize() {
        if (this.player == null) {
            this.player = new PlayerSection();
        }
        if (this.pokemon == null) {
            this.pokemon = new PokemonSection();
        }
        if (this.luckyEgg == null) {
            this.luckyEgg = new LuckyEggConfig();
        }
        if (this.trainerXpCore == null) {
            this.trainerXpCore = new TrainerXpCoreConfig();
        }
        // A present deprecated section replaces whatever the nested section held, even a
        // non-default one.
        if (this.playerCapture != null) {
            this.player.capture = this.playerCapture;
            this.playerCapture = null;
        }
        if (this.playerBattle != null) {
            this.player.battle = this.playerBattle;
            this.playerBattle = null;
        }
        if (this.pokemonCapture != null) {
            this.pokemon.capture = this.pokemonCapture;
            this.pokemonCapture = null;
        }
        this.player.sanitize();
        this.pokemon.sanitize();
        this.luckyEgg.sanitize();
        this.trainerXpCore.sanitize();
        return this;
    }

    /**
     * These accessors assume sanitize() has run; before that, player or pokemon may be null and
     * the call throws.
     */
    public PlayerCaptureConfig playerCapture() {
        return this.player.capture;
    }

    public PlayerBattleConfig playerBattle() {
        return this.player.battle;
    }

    public PokemonCaptureConfig pokemonCapture() {
        return this.pokemon.capture;
    }

    public TrainerXpCoreConfig trainerXpCore() {
        return this.trainerXpCore;
    }

    /**
     * Field initializers cover a freshly constructed section, but sanitize still rebuilds null
     * children, since a filled-in instance can carry nulls.
     */
    public static final class PlayerSection {
        public PlayerCaptureConfig capture = new PlayerCaptureConfig();
        public PlayerBattleConfig battle = new PlayerBattleConfig();

        public void sanitize() {
            if (this.capture == null) {
                this.capture = new PlayerCaptureConfig();
            }
            if (this.battle == null) {
                this.battle = new PlayerBattleConfig();
            }
            this.capture.sanitize();
            this.battle.sanitize();
        }
    }

    public static final class PokemonSection {
        public PokemonCaptureConfig capture = new PokemonCaptureConfig();

        public void sanitize() {
            if (this.capture == null) {
                this.capture = new PokemonCaptureConfig();
            }
            this.capture.sanitize();
        }
    }


    /**
     * Count and multiplier fields are floored at 0, but the lucky egg multiplier is floored at
     * 1.0, so it can never shrink a reward.
     */
    public static final class PlayerCaptureConfig {
        public boolean enabled = true;
        public int baseXp = 4;
        public double levelMultiplier = 0.20D;
        public double globalMultiplier = 1.0D;
        public double luckyEggMultiplier = 1.5D;
        public MinimumLevelConfig minimumLevelForRewards = new MinimumLevelConfig();
        public CaptureBonusConfig bonuses = new CaptureBonusConfig();

        public void sanitize() {
            this.baseXp = Math.max(0, this.baseXp);
            this.levelMultiplier = Math.max(0.0D, this.levelMultiplier);
            this.globalMultiplier = Math.max(0.0D, this.globalMultiplier);
            this.luckyEggMultiplier = Math.max(1.0D, this.luckyEggMultiplier);
            if (this.minimumLevelForRewards == null) {
                this.minimumLevelForRewards = new MinimumLevelConfig();
            }
            if (this.bonuses == null) {
                this.bonuses = new CaptureBonusConfig();
            }
            this.minimumLevelForRewards.sanitize();
            this.bonuses.sanitize();
        }
    }

    /**
     * Each battle kind has its own profile; sanitize restores a null profile with the same numbers
     * as its field initializer (base XP, level multiplier, global multiplier).
     */
    public static final class PlayerBattleConfig {
        public double luckyEggMultiplier = 1.5D;
        public boolean skipWildCaptureVictories = true;
        public MinimumLevelConfig minimumLevelForRewards = new MinimumLevelConfig();
        public BattleRewardProfile wild = new BattleRewardProfile(4, 0.17D, 1.0D);
        public BattleRewardProfile trainer = new BattleRewardProfile(5, 0.19D, 1.0D);
        public BattleRewardProfile pvp = new BattleRewardProfile(6, 0.21D, 1.0D);

        public void sanitize() {
            this.luckyEggMultiplier = Math.max(1.0D, this.luckyEggMultiplier);
            if (this.minimumLevelForRewards == null) {
                this.minimumLevelForRewards = new MinimumLevelConfig();
            }
            if (this.wild == null) {
                this.wild = new BattleRewardProfile(4, 0.17D, 1.0D);
            }
            if (this.trainer == null) {
                this.trainer = new BattleRewardProfile(5, 0.19D, 1.0D);
            }
            if (this.pvp == null) {
                this.pvp = new BattleRewardProfile(6, 0.21D, 1.0D);
            }
            this.minimumLevelForRewards.sanitize();
            this.wild.sanitize();
            this.trainer.sanitize();
            this.pvp.sanitize();
        }
    }

    public static final class BattleRewardProfile {
        public boolean enabled = true;
        public int baseXp;
        public double levelMultiplier;
        public double globalMultiplier;

        /**
         * The no-argument form yields base 0 and multipliers 1.0, which differs from the per-kind
         * defaults used in PlayerBattleConfig.
         */
        public BattleRewardProfile() {
            this(0, 1.0D, 1.0D);
        }

        public BattleRewardProfile(int baseXp, double levelMultiplier, double globalMultiplier) {
            this.baseXp = baseXp;
            this.levelMultiplier = levelMultiplier;
            this.globalMultiplier = globalMultiplier;
        }

        /**
         * Only negatives are corrected, and there is no upper bound; enabled is left as is.
         */
        public void sanitize() {
            this.baseXp = Math.max(0, this.baseXp);
            this.levelMultiplier = Math.max(0.0D, this.levelMultiplier);
            this.globalMultiplier = Math.max(0.0D, this.globalMultiplier);
        }
    }

    /**
     * Share, all-party and participant multipliers are floored at 0, while the lucky egg
     * multiplier is floored at 1.0 as in the player sections.
     */
    public static final class PokemonCaptureConfig {
        public boolean enabled = true;
        public int baseXp = 24;
        public double levelMultiplier = 1.25D;
        public double globalMultiplier = 1.0D;
        public double participantMultiplier = 1.0D;
        public double expShareMultiplier = 0.5D;
        public double expAllMultiplier = 0.35D;
        public boolean expAllEnabled = false;
        public boolean expShareBonusWithExpAllEnabled = false;
        public boolean allowCapturedPokemonWithExpAll = true;
        public double luckyEggMultiplier = 1.5D;
        public CaptureBonusConfig bonuses = new CaptureBonusConfig();

        public void sanitize() {
            this.baseXp = Math.max(0, this.baseXp);
            this.levelMultiplier = Math.max(0.0D, this.levelMultiplier);
            this.globalMultiplier = Math.max(0.0D, this.globalMultiplier);
            this.participantMultiplier = Math.max(0.0D, this.participantMultiplier);
            this.expShareMultiplier = Math.max(0.0D, this.expShareMultiplier);
            this.expAllMultiplier = Math.max(0.0D, this.expAllMultiplier);
            this.luckyEggMultiplier = Math.max(1.0D, this.luckyEggMultiplier);
            if (this.bonuses == null) {
                this.bonuses = new CaptureBonusConfig();
            }
            this.bonuses.sanitize();
        }
    }

    /**
     * sanitize keeps level at 1 or more.
     */
    public static final class MinimumLevelConfig {
        public boolean enabled = false;
        public int level = 20;

        public void sanitize() {
            this.level = Math.max(1, this.level);
        }

        /**
         * When disabled, every level passes; when enabled with level 20, a level-19 Pokémon fails
         * and level 20 passes.
         */
        public boolean allows(int pokemonLevel) {
            return !this.enabled || pokemonLevel >= this.level;
        }
    }

    /**
     * Every multiplier is floored at 0 with no ceiling, and repeatedSpeciesThreshold is raised to
     * at least 1.
     */
    public static final class CaptureBonusConfig {
        public boolean firstSpeciesBonusEnabled = true;
        public double firstSpeciesMultiplier = 1.5D;
        public boolean repeatedSpeciesModifierEnabled = true;
        public double repeatedSpeciesMultiplier = 0.75D;
        public int repeatedSpeciesThreshold = 1;
        public double shinyMultiplier = 1.0D;
        public double alphaMultiplier = 1.0D;
        public double legendaryMultiplier = 1.2D;
        public double mythicalMultiplier = 1.2D;
        public double ultraBeastMultiplier = 1.2D;
        public double specialFormMultiplier = 1.0D;

        public void sanitize() {
            this.firstSpeciesMultiplier = Math.max(0.0D, this.firstSpeciesMultiplier);
            this.repeatedSpeciesMultiplier = Math.max(0.0D, this.repeatedSpeciesMultiplier);
            this.repeatedSpeciesThreshold = Math.max(1, this.repeatedSpeciesThreshold);
            this.shinyMultiplier = Math.max(0.0D, this.shinyMultiplier);
            this.alphaMultiplier = Math.max(0.0D, this.alphaMultiplier);
            this.legendaryMultiplier = Math.max(0.0D, this.legendaryMultiplier);
            this.mythicalMultiplier = Math.max(0.0D, this.mythicalMultiplier);
            this.ultraBeastMultiplier = Math.max(0.0D, this.ultraBeastMultiplier);
            this.specialFormMultiplier = Math.max(0.0D, this.specialFormMultiplier);
        }
    }

    public static final class LuckyEggConfig {
        public boolean enabled = true;
        public boolean checkPlayerInventory = true;
        public boolean checkPartyHeldItemsForPlayerXp = true;
        public boolean checkPokemonHeldItems = true;

        /**
         * Nothing here needs clamping; the method keeps the call in ServerConfig.sanitize uniform
         * across sections.
         */
        public void sanitize() {
        }
    }

    /**
     * coreCaptureRatio is clamped into 0..1, so 1.4 becomes 1.0 and -0.2 becomes 0.0. The transfer
     * values are only floored at 0, and a null messageMode falls back to ACTION_BAR.
     */
    public static final class TrainerXpCoreConfig {
        public boolean enabled = true;
        public double coreCaptureRatio = 0.25D;
        public double transferMultiplier = 40.0D;
        public double transferEfficiency = 0.9D;
        public boolean showTrainerXpCoreMessages = true;
        public XpFlaskMessageMode messageMode = XpFlaskMessageMode.ACTION_BAR;

        public void sanitize() {
            this.coreCaptureRatio = Math.max(0.0D, Math.min(1.0D, this.coreCaptureRatio));
            this.transferMultiplier = Math.max(0.0D, this.transferMultiplier);
            this.transferEfficiency = Math.max(0.0D, this.transferEfficiency);
            if (this.messageMode == null) {
                this.messageMode = XpFlaskMessageMode.ACTION_BAR;
            }
        }
    }

    /**
     * Values for TrainerXpCoreConfig.messageMode.
     */
    public enum XpFlaskMessageMode {
        ACTION_BAR,
        CHAT,
        DISABLED
    }
}
