/*
 * Immutable wrapper that holds a single Payload, with a toString that includes the payload.
 */
package events;

import payload.Payload;

public final class Event {
    public final Payload payload;

    public Event(Payload payload) {
        this.payload = payload;
    }

    @Override
    public final String toString() {
        return "Event{type: " + Payload.class + ", payload: " + payload + "}";
    }
}
