package app.plugin;

import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.Writer;
import java.util.Collection;
import java.util.Map;

/**
 * Writes values as JSON: nulls, numbers, booleans, strings, enums (by name), collections and maps
 * directly; any other object as a JSON object whose fields its class's object encoder adds, or as
 * the value its class's value encoder writes, or else with the fallback encoder.
 */
public final class JsonWriterContext {
    public interface Encoder {
        void encode(Object value, JsonWriterContext context) throws IOException;
    }

    public final JsonWriter jsonWriter;
    private final Map<Class<?>, Encoder> objectEncoders;
    private final Map<Class<?>, Encoder> valueEncoders;
    private final Encoder fallbackEncoder;
    private final boolean ignoreNullValues;

    public JsonWriterContext(Writer writer, Map<Class<?>, Encoder> objectEncoders, Map<Class<?>, Encoder> valueEncoders, Encoder fallbackEncoder, boolean ignoreNullValues) {
        this.jsonWriter = new JsonWriter(writer);
        this.objectEncoders = objectEncoders;
        this.valueEncoders = valueEncoders;
        this.fallbackEncoder = fallbackEncoder;
        this.ignoreNullValues = ignoreNullValues;
    }

    public JsonWriterContext add(Object value) throws IOException {
        if (value == null) {
            this.jsonWriter.nullValue();
        } else if (value instanceof Number) {
            this.jsonWriter.value((Number)value);
        } else if (value instanceof Boolean) {
            this.jsonWriter.value((Boolean)value);
        } else if (value instanceof CharSequence) {
            this.jsonWriter.value(value.toString());
        } else if (value instanceof Enum) {
            this.jsonWriter.value(((Enum)value).name());
        } else if (value instanceof Collection) {
            this.jsonWriter.beginArray();
            for (final Object item : (Collection)value) {
                add(item);
            }
            this.jsonWriter.endArray();
        } else if (value instanceof Map) {
            this.jsonWriter.beginObject();
            for (final Map.Entry entry : ((Map<?, ?>)value).entrySet()) {
                add(String.valueOf(entry.getKey()), entry.getValue());
            }
            this.jsonWriter.endObject();
        } else {
            final Encoder objectEncoder = this.objectEncoders.get(value.getClass());
            final Encoder valueEncoder = this.valueEncoders.get(value.getClass());
            if (objectEncoder == null && valueEncoder != null) {
                valueEncoder.encode(value, this);
            } else {
                this.jsonWriter.beginObject();
                (objectEncoder != null ? objectEncoder : this.fallbackEncoder).encode(value, this);
                this.jsonWriter.endObject();
            }
        }
        return this;
    }

    /**
     * Adds a field to the object being written; a null value is left out when the config ignores
     * null values.
     */
    public JsonWriterContext add(String name, Object value) throws IOException {
        if (value == null && this.ignoreNullValues) {
            return this;
        }
        this.jsonWriter.name(name);
        return add(value);
    }

    public void close() throws IOException {
        this.jsonWriter.flush();
    }
}
