/*
 * Checks that OriginBytes prints its bytes as an array inside its type name, and that it refuses a
 * null origin with a NullPointerException whose message is origin.
 */
package app.origin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import org.junit.Test;

public class OriginBytesTest {
    @Test
    public void toStringShowsTheHeldBytes() {
        assertEquals("OriginBytes[[1, 2]]", new OriginBytes(new byte[] {1, 2}).toString());
    }

    @Test
    public void nullOriginIsRefused() {
        assertEquals("origin", assertThrows(NullPointerException.class, () -> new OriginBytes(null)).getMessage());
    }
}
