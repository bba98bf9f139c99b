/*
 * Checks Event.toString: it names payload.Payload even for a null payload, so the type is not read
 * from the payload object.
 */
package events;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import payload.Payload;

public class EventTest {
    @Test
    public void toStringNamesTypeAndPayload() {
        Payload payload = new Payload();
        assertEquals("Event{type: class payload.Payload, payload: " + payload + "}", new Event(payload).toString());
        assertEquals("Event{type: class payload.Payload, payload: null}", new Event(null).toString());
    }
}
