package app.origin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import org.junit.Test;

public class OriginBytesTest {
    @Test
    public void toStringShowsTheHeldBytes() {
        byte[] origin = {1, 2};
        assertEquals("OriginBytes[" + origin + "]", new OriginBytes(origin).toString());
    }

    @Test
    public void nullOriginIsRefused() {
        assertEquals("origin", assertThrows(NullPointerException.class, () -> new OriginBytes(null)).getMessage());
    }
}
