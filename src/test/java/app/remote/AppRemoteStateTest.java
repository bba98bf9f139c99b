/*
 * Checks that loading the AppRemoteState class through Class.forName leaves DebugLog.a set and
 * DebugLog.b holding that same instance.
 */
package app.remote;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import com.spotify.protocol.client.DebugLog;

import org.junit.Test;

public class AppRemoteStateTest {
    @Test
    public void loadingFillsBothLogSlotsWithOneInstance() throws Exception {
        Class.forName("app.remote.AppRemoteState");

        assertNotNull(DebugLog.a);
        assertSame(DebugLog.a, DebugLog.b);
    }
}
