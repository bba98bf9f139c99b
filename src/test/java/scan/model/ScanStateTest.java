/*
 * Checks that ScanState's constructor passes its int to the superclass field value and leaves
 * timestamp at 0.
 */
package scan.model;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ScanStateTest {
    @Test
    public void intGoesToTheSuperclassAndTimestampStartsUnset() {
        ScanState state = new ScanState(3);
        assertEquals(3, state.value);
        assertEquals(0L, state.timestamp);
    }
}
