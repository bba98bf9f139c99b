/*
 * Exercises JavaApiBridge's wrappers around time-zone, instant, calendar, path, regex and process
 * APIs by round-tripping values and checking the exceptions they let through.
 */
package org.apache.tika.metadata.filter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.DateTimeException;
import java.time.Instant;
import java.util.Calendar;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.junit.Test;

public class JavaApiBridgeTest {
    @Test
    public void zoneAndInstantConversions() {
        TimeZone paris = TimeZone.getTimeZone("Europe/Paris");
        // TimeZone to ZoneId to text keeps the region id; the reverse path yields an equal
        // TimeZone.
        assertEquals("Europe/Paris", JavaApiBridge.zoneIdToString(JavaApiBridge.timeZoneToZoneId(paris)));
        assertEquals(paris, JavaApiBridge.toTimeZone(JavaApiBridge.parseZoneId("Europe/Paris")));
        assertThrows(DateTimeException.class, () -> JavaApiBridge.parseZoneId("Nowhere/Else"));
        Instant instant = Instant.parse("2024-01-01T12:00:05.750Z");
        // The instant lies 750 ms past a whole second; truncation drops them, so the formatted
        // text ends at :05Z.
        assertEquals("2024-01-01T12:00:05Z", JavaApiBridge.formatInstant(JavaApiBridge.truncateToSeconds(instant)));
        // millisBetween measures from the first argument to the second: the truncated value is 750
        // ms earlier, giving -750.
        assertEquals(-750, JavaApiBridge.millisBetween(instant, JavaApiBridge.truncateToSeconds(instant)));
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(instant.toEpochMilli());
        // The round trip through epoch milliseconds keeps the 750 ms part.
        assertEquals(instant, JavaApiBridge.calendarToInstant(calendar));
    }

    @Test
    public void pathConversions() {
        Object value = Paths.get("/data/scans/page.jpg");
        assertTrue(JavaApiBridge.isPath(value));
        assertFalse(JavaApiBridge.isPath("/data"));
        // A String is rejected with ClassCastException rather than parsed into a path.
        assertThrows(ClassCastException.class, () -> JavaApiBridge.asPath("/data"));
        Path path = JavaApiBridge.asPath(value);
        // Relativizing /data/scans/page.jpg against /data leaves scans/page.jpg.
        assertEquals(Paths.get("scans/page.jpg"), JavaApiBridge.relativizePath(Paths.get("/data"), path));
        assertEquals(Paths.get("/data/scans"), JavaApiBridge.getParentPath(path));
        // The root has no parent, so the result is null.
        assertNull(JavaApiBridge.getParentPath(Paths.get("/")));
    }

    @Test
    public void regexGroups() {
        // Only the first group is required: on "ISO", \w+ takes all three letters and the optional
        // separator and number groups do not match.
        Matcher matcher = Pattern.compile("(?<mainOrganization>\\w+)(?<separator>-)?(?<secondOrganization>\\d+)?").matcher("ISO");
        assertTrue(matcher.matches());
        assertEquals("ISO", JavaApiBridge.getMainOrganization(matcher));
        // An unmatched optional group reads as null.
        assertNull(JavaApiBridge.getSeparatorGroup(matcher));
        // The pattern has only the three named groups above; Matcher.group(String) throws
        // IllegalArgumentException for a name a pattern lacks, which is what the test expects
        // here.
        assertThrows(IllegalArgumentException.class, () -> JavaApiBridge.getIdentifier(matcher));
    }

    @Test
    public void processWaits() throws Exception {
        // true exits at once, so the thirty-second wait returns true and the process is no longer
        // running.
        Process done = new ProcessBuilder("true").start();
        assertTrue(JavaApiBridge.waitUpToThirtySeconds(done));
        assertFalse(JavaApiBridge.isRunning(done));
        Process sleeper = new ProcessBuilder("sleep", "10").start();
        // With the interrupt flag already set, the test expects the one-minute wait on a
        // still-running process to throw InterruptedException at once instead of blocking.
        Thread.currentThread().interrupt();
        assertThrows(InterruptedException.class, () -> JavaApiBridge.waitOneMinute(sleeper));
        // The 10-second child would otherwise outlive the test.
        sleeper.destroy();
    }
}
