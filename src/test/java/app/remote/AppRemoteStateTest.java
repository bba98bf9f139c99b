package app.remote;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import V4.f_2;
import org.junit.Test;

public class AppRemoteStateTest {
    @Test
    public void loadingFillsBothLogSlotsWithOneInstance() throws Exception {
        Class.forName("app.remote.AppRemoteState");

        assertNotNull(f_2.a);
        assertSame(f_2.a, f_2.b);
    }
}
