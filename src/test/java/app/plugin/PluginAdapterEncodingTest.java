/*
 * Tests three PluginAdapter roles, each picked by the constructor's arguments: a hex writer for
 * byte arrays, a JSON writer driven by a JsonEncoderConfig's per-class encoders, and a builder of
 * empty EnumSets from a generic type.
 */
package app.plugin;

import static org.junit.Assert.*;

import com.google.gson.JsonIOException;

import java.util.*;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

public class PluginAdapterEncodingTest {
    static final class Song {
        final String title;

        Song(String title) {
            this.title = title;
        }
    }

    /**
     * Only the generic types of these fields are used, read by reflection, to give construct one
     * EnumSet type with an enum argument and one with a wildcard.
     */
    EnumSet<TimeUnit> units;
    EnumSet<?> anything;

    @Test
    public void toHexStringWritesTwoDigitsPerByte() {
        // Each byte becomes two lowercase hex digits of its unsigned value, so -1 gives ff, 10
        // gives 0a and -128 gives 80.
        assertEquals("00ff0a7f80", new PluginAdapter(18).toHexString(new byte[] {0, -1, 10, 127, -128}));
    }

    @Test
    public void toJsonStringWritesWithTheConfigsEncoders() {
        Map<Class<?>, JsonWriterContext.Encoder> objects = new HashMap<>();
        // The album is added as null, and the expected JSON shows only the title, so null fields
        // are left out of the object.
        objects.put(Song.class, (value, context) -> context.add("title", ((Song) value).title).add("album", null));
        Map<Class<?>, JsonWriterContext.Encoder> values = new HashMap<>();
        values.put(UUID.class, (value, context) -> context.add(value.toString()));
        // Used for a class with no object or value encoder, here the plain Object; null and the
        // Integer 2 are still written as JSON literals.
        JsonWriterContext.Encoder fallback = (value, context) -> context.add("type", value.getClass().getSimpleName());
        PluginAdapter encoder = new PluginAdapter(new JsonEncoderConfig(objects, values, fallback, true), 0);
        UUID id = new UUID(0, 1);
        // The value encoder writes the UUID as a bare string, while the object encoders write
        // keyed fields inside braces.
        assertEquals("[{\"title\":\"One\"},\"" + id + "\",{\"type\":\"Object\"},null,2]",
                encoder.toJsonString(Arrays.asList(new Song("One"), id, new Object(), null, 2)));
    }

    @Test
    public void constructBuildsAnEmptyEnumSetOfTheTypeArg() throws Exception {
        EnumSet<TimeUnit> set = (EnumSet<TimeUnit>) new PluginAdapter(getClass().getDeclaredField("units").getGenericType(), 0).construct();
        assertTrue(set.isEmpty());
        set.add(TimeUnit.SECONDS);
        // A raw EnumSet class has no element type, so construct throws JsonIOException; the
        // wildcard field type fails in the same way.
        assertEquals("Invalid EnumSet type: class java.util.EnumSet",
                assertThrows(JsonIOException.class, () -> new PluginAdapter(EnumSet.class, 0).construct()).getMessage());
        assertThrows(JsonIOException.class, () -> new PluginAdapter(getClass().getDeclaredField("anything").getGenericType(), 0).construct());
    }
}
