/*
 * Registers two command trees, "cobblemonxpoverhaul" and its short alias "cxpo", each gated by the
 * same method_9259(2) check and offering a config reload plus flask get, set and add subcommands.
 * The flask handlers resolve the executing player and look up a usable XP flask through
 * TrainerXpCoreService. When no flask is found they send a no_flask error and return 0. Set and
 * add write through setStoredXpAndSync and then read the flask again, so the number they report
 * and return is what the flask holds after the write.
 */
package net.alrinix.cobblemonxpoverhaul.command;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.alrinix.cobblemonxpoverhaul.config.ConfigManager;
import net.alrinix.cobblemonxpoverhaul.xp.TrainerXpCoreService;
import net.minecraft.class_1799;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_7157;

public final class CobblemonXPOverhaulCommands {
    private CobblemonXPOverhaulCommands() {
    }

    public static void register(CommandDispatcher<class_2168> dispatcher,
                                class_7157 registryAccess,
                                class_2170.class_5364 environment) {
        // Both roots are built separately with identical children, and flaskCommands() is called
        // once per root so each gets its own builder tree; a new subcommand has to be added to
        // both registrations.
        dispatcher.register(class_2170.method_9247("cobblemonxpoverhaul")
            .requires(source -> source.method_9259(2))
            .then(class_2170.method_9247("reload")
                .executes(context -> reload(context.getSource())))
            .then(flaskCommands()));

        dispatcher.register(class_2170.method_9247("cxpo")
            .requires(source -> source.method_9259(2))
            .then(class_2170.method_9247("reload")
                .executes(context -> reload(context.getSource())))
            .then(flaskCommands()));
    }

    /**
     * Message priority is fallback, then created, then success, so a reload that created one file
     * and fell back on the other reports the fallback. The result is 1 in all three cases, because
     * ConfigManager reports these outcomes in ReloadResult; directory or write failures surface as
     * IllegalStateException instead.
     */
    private static int reload(class_2168 source) {
        ConfigManager.ReloadResult result = ConfigManager.reload();

        class_2561 message;
        if (result.fallbackUsed()) {
            message = class_2561.method_43471("command.cobblemon_xp_overhaul.reload.fallback");
        } else if (result.created()) {
            message = class_2561.method_43471("command.cobblemon_xp_overhaul.reload.created");
        } else {
            message = class_2561.method_43471("command.cobblemon_xp_overhaul.reload.success");
        }

        source.method_9226(() -> message, true);
        return 1;
    }

    /**
     * "set" accepts only amounts of 0 or more through its argument bound, while "add" accepts any
     * int, so lowering the stored XP is done with a negative add.
     */
    private static LiteralArgumentBuilder<class_2168> flaskCommands() {
        return class_2170.method_9247("flask")
            .then(class_2170.method_9247("get")
                .executes(context -> flaskGet(context.getSource())))
            .then(class_2170.method_9247("set")
                .then(class_2170.method_9244("amount", IntegerArgumentType.integer(0))
                    .executes(context -> flaskSet(context.getSource(), IntegerArgumentType.getInteger(context, "amount")))))
            .then(class_2170.method_9247("add")
                .then(class_2170.method_9244("amount", IntegerArgumentType.integer())
                    .executes(context -> flaskAdd(context.getSource(), IntegerArgumentType.getInteger(context, "amount")))));
    }

    /**
     * The stored XP becomes the command result, so a flask holding 0 yields 0, the same value as
     * the no-flask case.
     */
    private static int flaskGet(class_2168 source) throws CommandSyntaxException {
        class_3222 player = source.method_9207();
        class_1799 flask = TrainerXpCoreService.findUsableXpFlask(player);
        if (flask.method_7960()) {
            source.method_9213(class_2561.method_43471("command.cobblemon_xp_overhaul.flask.no_flask"));
            return 0;
        }

        int storedXp = TrainerXpCoreService.getStoredXp(flask);
        source.method_9226(
            () -> class_2561.method_43469("command.cobblemon_xp_overhaul.flask.get", storedXp),
            false
        );
        return storedXp;
    }

    private static int flaskSet(class_2168 source, int amount) throws CommandSyntaxException {
        class_3222 player = source.method_9207();
        class_1799 flask = TrainerXpCoreService.findUsableXpFlask(player);
        if (flask.method_7960()) {
            source.method_9213(class_2561.method_43471("command.cobblemon_xp_overhaul.flask.no_flask"));
            return 0;
        }

        // The message and return value use the amount read back from the flask after the write,
        // not the requested amount.
        TrainerXpCoreService.setStoredXpAndSync(player, flask, amount);
        int storedXp = TrainerXpCoreService.getStoredXp(flask);
        source.method_9226(
            () -> class_2561.method_43469("command.cobblemon_xp_overhaul.flask.set", storedXp),
            true
        );
        return storedXp;
    }

    private static int flaskAdd(class_2168 source, int amount) throws CommandSyntaxException {
        class_3222 player = source.method_9207();
        class_1799 flask = TrainerXpCoreService.findUsableXpFlask(player);
        if (flask.method_7960()) {
            source.method_9213(class_2561.method_43471("command.cobblemon_xp_overhaul.flask.no_flask"));
            return 0;
        }

        // The sum is taken in long so it cannot wrap: 2,000,000,000 plus 500,000,000 gives
        // 2,500,000,000, which is clamped to Integer.MAX_VALUE, while 10 plus -25 gives -15, which
        // is floored to 0.
        int current = TrainerXpCoreService.getStoredXp(flask);
        long updatedLong = (long) current + amount;
        int updated;
        if (updatedLong > Integer.MAX_VALUE) {
            updated = Integer.MAX_VALUE;
        } else {
            updated = Math.max(0, (int) updatedLong);
        }

        TrainerXpCoreService.setStoredXpAndSync(player, flask, updated);
        int storedXp = TrainerXpCoreService.getStoredXp(flask);
        // The feedback carries both the requested delta and the resulting total.
        source.method_9226(
            () -> class_2561.method_43469("command.cobblemon_xp_overhaul.flask.add", amount, storedXp),
            true
        );
        return storedXp;
    }
}
