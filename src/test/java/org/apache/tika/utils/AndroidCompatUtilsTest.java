/*
 * Checks AndroidCompatUtils wrappers on a Robolectric application: a notification channel created,
 * renamed, registered and found again; autofill and scroll-factor calls; sRGB color space lookups;
 * and temp file, path, output redirection and timed process waits.
 */
package org.apache.tika.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.graphics.ColorSpace;
import android.view.View;
import android.view.ViewConfiguration;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.attribute.FileAttribute;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AndroidCompatUtilsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void channelIsMadeRegisteredAndFoundUnderOneId() {
        NotificationManager manager = app.getSystemService(NotificationManager.class);
        // The lookup takes no id, so it uses a fixed one; before registration nothing exists under
        // it.
        assertNull(AndroidCompatUtils.getNotificationChannel(manager));
        // The name given here is replaced below; the channel still comes back with
        // IMPORTANCE_HIGH.
        NotificationChannel channel = AndroidCompatUtils.createDefaultChannel("Availability");
        AndroidCompatUtils.setChannelName(channel, "Play services");
        AndroidCompatUtils.registerChannel(manager, channel);
        NotificationChannel found = AndroidCompatUtils.getNotificationChannel(manager);
        assertEquals("Play services", AndroidCompatUtils.getChannelName(found));
        assertEquals(NotificationManager.IMPORTANCE_HIGH, found.getImportance());
    }

    @Test
    public void viewAndColorWrappers() {
        View view = new View(app);
        AndroidCompatUtils.markImportantForAutofill(view);
        assertEquals(View.IMPORTANT_FOR_AUTOFILL_YES, view.getImportantForAutofill());
        ViewConfiguration config = ViewConfiguration.get(app);
        // Delta 0f: the wrappers must return the configuration's scaled factors exactly.
        assertEquals(config.getScaledVerticalScrollFactor(), AndroidCompatUtils.getVerticalScrollFactor(config), 0f);
        assertEquals(config.getScaledHorizontalScrollFactor(), AndroidCompatUtils.getHorizontalScrollFactor(config), 0f);
        assertEquals(ColorSpace.Named.SRGB, AndroidCompatUtils.getSrgbNamed());
        assertTrue(AndroidCompatUtils.getSrgbColorSpace().isSrgb());
    }

    @Test
    public void fileAndProcessWrappers() throws Exception {
        // No file attributes are passed; the created file's name carries the TIKA_streamstore_
        // prefix.
        Path temp = AndroidCompatUtils.createTempFile(new FileAttribute<?>[0]);
        assertTrue(temp.getFileName().toString().startsWith("TIKA_streamstore_"));
        // createPath joins the parent directory and the file name back into the same path.
        assertEquals(temp, AndroidCompatUtils.createPath(temp.getParent().toString(), new String[]{temp.getFileName().toString()}));
        ProcessBuilder echo = new ProcessBuilder("echo", "done");
        AndroidCompatUtils.redirectOutput(echo, temp.toFile());
        // Waiting up to 10000 ms returns true once echo has exited, so the file is complete before
        // it is read.
        assertTrue(AndroidCompatUtils.waitForMillis(echo.start(), 10000));
        // echo ends its output with a newline.
        assertEquals("done\n", new String(Files.readAllBytes(temp)));
        Files.delete(temp);
        Process sleeper = new ProcessBuilder("sleep", "10").start();
        // A 10-second sleep outlasts the half-second wait, which returns false; destroy then ends
        // it.
        assertFalse(AndroidCompatUtils.waitHalfSecond(sleeper));
        sleeper.destroy();
    }
}
