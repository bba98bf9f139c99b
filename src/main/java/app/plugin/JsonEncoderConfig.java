package app.plugin;

import java.util.Map;

/**
 * The encoders that toJsonString writes with: object encoders add the fields of their type,
 * value encoders write their type as one value, and the fallback encoder gets every other object.
 */
public final class JsonEncoderConfig {
    public final Map<Class<?>, JsonWriterContext.Encoder> objectEncoders;
    public final Map<Class<?>, JsonWriterContext.Encoder> valueEncoders;
    public final JsonWriterContext.Encoder fallbackEncoder;
    public final boolean ignoreNullValues;

    public JsonEncoderConfig(Map<Class<?>, JsonWriterContext.Encoder> objectEncoders, Map<Class<?>, JsonWriterContext.Encoder> valueEncoders, JsonWriterContext.Encoder fallbackEncoder, boolean ignoreNullValues) {
        this.objectEncoders = objectEncoders;
        this.valueEncoders = valueEncoders;
        this.fallbackEncoder = fallbackEncoder;
        this.ignoreNullValues = ignoreNullValues;
    }
}
