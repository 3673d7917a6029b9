// Stand-in for Brigadier's CommandDispatcher: the registered command trees, run word by word.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class CommandDispatcher<S> {
    private final Map<String, LiteralArgumentBuilder<S>> roots = new LinkedHashMap<>();

    /** Registers a root command; one registered again under the same name replaces the old one. */
    public synchronized void register(LiteralArgumentBuilder<S> command) {
        // Brigadier merges a root registered again into the existing node; this stub replaces it.
        roots.put(command.getLiteral(), command);
    }

    /** Host: runs a command line such as "cxpo flask set 10" (a leading slash is allowed). */
    public int execute(String command, S source) throws CommandSyntaxException {
        String line = command.strip();
        // Brigadier's dispatcher does not strip a leading slash.
        if (line.startsWith("/")) {
            line = line.substring(1).strip();
        }
        if (line.isEmpty()) {
            throw new CommandSyntaxException("Unknown or incomplete command: empty input");
        }
        List<ArgumentBuilder<S, ?>> children;
        synchronized (this) {
            children = new ArrayList<>(roots.values());
        }
        Map<String, Object> arguments = new LinkedHashMap<>();
        ArgumentBuilder<S, ?> node = null;
        // Each word fills exactly one node, unlike Brigadier, where quoted or greedy arguments
        // span several words.
        for (String word : line.split("\\s+")) {
            node = match(children, word, arguments);
            // Brigadier skips nodes the source may not use, so the word fails as unknown.
            if (!node.getRequirement().test(source)) {
                throw new CommandSyntaxException("You may not use '" + word + "' in: " + line);
            }
            children = node.getArguments();
        }
        if (node.getCommand() == null) {
            throw new CommandSyntaxException("Unknown or incomplete command: " + line);
        }
        return node.getCommand().run(new CommandContext<>(source, arguments));
    }

    private ArgumentBuilder<S, ?> match(List<ArgumentBuilder<S, ?>> children, String word,
            Map<String, Object> arguments) throws CommandSyntaxException {
        for (ArgumentBuilder<S, ?> child : children) {
            if (child instanceof LiteralArgumentBuilder<?> literal && literal.getLiteral().equals(word)) {
                return child;
            }
        }
        CommandSyntaxException failure = null;
        for (ArgumentBuilder<S, ?> child : children) {
            if (child instanceof RequiredArgumentBuilder<?, ?> argument) {
                try {
                    arguments.put(argument.getName(), argument.getType().parse(word));
                    return child;
                } catch (CommandSyntaxException exception) {
                    failure = exception;
                }
            }
        }
        throw failure != null ? failure : new CommandSyntaxException("Unknown or incomplete command at '" + word + "'");
    }
}
