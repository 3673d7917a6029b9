// Stand-in for Cobblemon's event observable. Host: emit(event) calls the subscribers in priority order.
package com.cobblemon.mod.common.api.reactive;

import com.cobblemon.mod.common.api.Priority;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

/**
 * In this stub, subscribe returns nothing, so a handler can never be removed; Cobblemon's
 * subscribe returns a subscription for unsubscribing.
 */
public final class EventObservable<T> {
    private record Subscription<T>(Priority priority, Consumer<T> handler) {
    }

    private final List<Subscription<T>> subscriptions = new ArrayList<>();

    public void subscribe(Consumer<T> handler) {
        subscribe(Priority.NORMAL, handler);
    }

    // Kept sorted by priority; equal priorities keep subscription order.
    public synchronized void subscribe(Priority priority, Consumer<T> handler) {
        int index = 0;
        while (index < subscriptions.size() && subscriptions.get(index).priority().compareTo(priority) <= 0) {
            index++;
        }
        subscriptions.add(index, new Subscription<>(priority, handler));
    }

    public void emit(T event) {
        List<Subscription<T>> snapshot;
        synchronized (this) {
            snapshot = List.copyOf(subscriptions);
        }
        for (Subscription<T> subscription : snapshot) {
            subscription.handler().accept(event);
        }
    }
}
