// Stand-in for Brigadier's ArgumentBuilder: a command tree node (children, requirement, command) and its builder at once.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.Command;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Predicate;

public abstract class ArgumentBuilder<S, T extends ArgumentBuilder<S, T>> {
    private final List<ArgumentBuilder<S, ?>> children = new ArrayList<>();
    private Predicate<S> requirement = source -> true;
    private Command<S> command;

    protected abstract T getThis();

    /**
     * Keeps the child builder as is, whereas Brigadier builds it into a node and merges nodes
     * sharing a name.
     */
    public T then(ArgumentBuilder<S, ?> child) {
        children.add(child);
        return getThis();
    }

    public T requires(Predicate<S> requirement) {
        this.requirement = requirement;
        return getThis();
    }

    public T executes(Command<S> command) {
        this.command = command;
        return getThis();
    }

    public List<ArgumentBuilder<S, ?>> getArguments() {
        return Collections.unmodifiableList(children);
    }

    public Predicate<S> getRequirement() {
        return requirement;
    }

    public Command<S> getCommand() {
        return command;
    }
}
