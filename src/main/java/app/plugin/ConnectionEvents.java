package app.plugin;

import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.jvm.functions.Function1;

/**
 * The plug-in's connection events: send hands an event to each listener.
 */
public final class ConnectionEvents {
    public final CopyOnWriteArrayList<Function1> listeners = new CopyOnWriteArrayList<>();

    public void send(Object event) {
        for (Function1 listener : this.listeners) {
            listener.invoke(event);
        }
    }
}
