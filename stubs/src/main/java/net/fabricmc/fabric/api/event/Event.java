// Stand-in for Fabric API's Event: listeners in registration order, reached through one invoker.
package net.fabricmc.fabric.api.event;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Function;

public final class Event<T> {
    private final List<T> listeners = new CopyOnWriteArrayList<>();
    private final T invoker;

    /** The factory gets the live listener list and makes the invoker that calls each of them. */
    public Event(Function<List<T>, T> invokerFactory) {
        this.invoker = invokerFactory.apply(listeners);
    }

    public void register(T listener) {
        listeners.add(listener);
    }

    /** Host: calling the invoker calls every listener. */
    public T invoker() {
        return invoker;
    }
}
