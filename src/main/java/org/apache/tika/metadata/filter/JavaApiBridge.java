/*
 * Static wrappers that each make one call into java.time, java.nio.file, java.util.regex or
 * Process, so callers reach these APIs through this one class. Each method passes its arguments
 * straight to the library call and returns its result. Only waitOneMinute changes exception
 * behaviour, rethrowing InterruptedException without declaring it.
 */
package org.apache.tika.metadata.filter;

import java.io.IOException;
import java.nio.file.FileVisitResult;
import java.nio.file.FileVisitor;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.attribute.FileAttribute;
import java.time.Instant;
import java.time.ZoneId;
import java.time.temporal.ChronoUnit;
import java.time.temporal.Temporal;
import java.util.Calendar;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;

public abstract class JavaApiBridge {

    public static ChronoUnit getSecondsUnit() {
        return ChronoUnit.SECONDS;
    }

    public static ChronoUnit getMillisUnit() {
        return ChronoUnit.MILLIS;
    }

    /**
     * Drops the fraction of the second; 10:15:30.789Z becomes 10:15:30Z.
     */
    public static Instant truncateToSeconds(Instant instant) {
        return instant.truncatedTo(ChronoUnit.SECONDS);
    }

    /**
     * Gives the ISO-8601 text form in UTC.
     */
    public static String formatInstant(Instant instant) {
        return instant.toString();
    }

    public static ZoneId timeZoneToZoneId(TimeZone timeZone) {
        return timeZone.toZoneId();
    }

    public static String zoneIdToString(ZoneId zoneId) {
        return zoneId.toString();
    }

    /**
     * Throws DateTimeException for an id it cannot parse or find.
     */
    public static ZoneId parseZoneId(String zoneId) {
        return ZoneId.of(zoneId);
    }

    public static TimeZone toTimeZone(ZoneId zoneId) {
        return TimeZone.getTimeZone(zoneId);
    }

    public static Instant calendarToInstant(Calendar calendar) {
        return calendar.toInstant();
    }

    public static boolean isPath(Object value) {
        return value instanceof Path;
    }

    /**
     * Plain cast; it throws ClassCastException unless isPath returned true for the same value.
     */
    public static Path asPath(Object value) {
        return (Path) value;
    }

    /**
     * Returns null when the path has no parent, such as a root or a single name.
     */
    public static Path getParentPath(Path path) {
        return path.getParent();
    }

    /**
     * Builds the path that leads from path to other. Both must be of the same kind, either both
     * absolute or both relative.
     */
    public static Path relativizePath(Path path, Path other) {
        return path.relativize(other);
    }

    public static boolean isReadablePath(Path source) {
        return Files.isReadable(source);
    }

    public static boolean pathEquals(Path path, Object other) {
        return path.equals(other);
    }

    public static void walkFileTree(Path start, FileVisitor<Path> visitor) throws IOException {
        Files.walkFileTree(start, visitor);
    }

    /**
     * Succeeds without error when the directory already exists.
     */
    public static void createDirectories(Path dir, FileAttribute<?>[] attributes) throws IOException {
        Files.createDirectories(dir, attributes);
    }

    public static FileVisitResult getTerminateResult() {
        return FileVisitResult.TERMINATE;
    }

    public static FileVisitResult getContinueResult() {
        return FileVisitResult.CONTINUE;
    }

    /**
     * Each named-group getter throws IllegalArgumentException if the pattern has no group of that
     * name. It returns null when the group did not take part in the match.
     */
    public static String getIdentifier(Matcher matcher) {
        return matcher.group("identifier");
    }

    public static String getSecondOrganization(Matcher matcher) {
        return matcher.group("secondOrganization");
    }

    public static String getMainOrganization(Matcher matcher) {
        return matcher.group("mainOrganization");
    }

    public static String getSeparatorGroup(Matcher matcher) {
        return matcher.group("separator");
    }

    /**
     * Negative when end is before start; partial milliseconds are dropped.
     */
    public static long millisBetween(Temporal start, Instant end) {
        return ChronoUnit.MILLIS.between(start, end);
    }

    public static boolean isRunning(Process process) {
        return process.isAlive();
    }

    /**
     * The wait result is discarded, so the caller cannot tell whether the process exited within
     * 500 ms.
     */
    public static void waitBriefly(Process process) throws InterruptedException {
        process.waitFor(500L, TimeUnit.MILLISECONDS);
    }

    public static void waitTwoHundredMillis(Process process) throws InterruptedException {
        process.waitFor(200L, TimeUnit.MILLISECONDS);
    }

    /**
     * True if the process ended within 60 s. An InterruptedException escapes unchecked through
     * rethrow instead of being declared.
     */
    public static boolean waitOneMinute(Process process) {
        try {
            return process.waitFor(60000L, TimeUnit.MILLISECONDS);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public static void waitTenSeconds(Process process) throws InterruptedException {
        process.waitFor(10000L, TimeUnit.MILLISECONDS);
    }

    /**
     * Returns whether the process exited before the 30 s limit.
     */
    public static boolean waitUpToThirtySeconds(Process process) throws InterruptedException {
        return process.waitFor(30L, TimeUnit.SECONDS);
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site, so the compiler accepts the call
        // while the original throwable is thrown unchanged. The declared return type only lets
        // callers write throw.
        throw (T) thrown;
    }
}
