/*
 * Extends Flutter's standard codec with three custom types, each written as a one-byte tag
 * followed by its field list, and decoded back through that type's fromList.
 */
package fileselector;

import io.flutter.plugin.common.StandardMessageCodec;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;

/**
 * The file selector's codec: tag -128 is a FileResponse, -127 a FileTypes, -126 a
 * FileSelectorError, each followed by the list of its fields.
 */
public final class FileSelectorCodec extends StandardMessageCodec {
    public static final FileSelectorCodec INSTANCE = new FileSelectorCodec();

    @Override
    protected Object readValueOfType(byte type, ByteBuffer buffer) {
        switch (type) {
            case -128:
                return FileResponse.fromList((ArrayList)readValue(buffer));
            case -127:
                return FileTypes.fromList((ArrayList)readValue(buffer));
            case -126:
                return FileSelectorError.fromList((ArrayList)readValue(buffer));
            default:
                // Any other tag is a standard type, left to the base codec.
                return super.readValueOfType(type, buffer);
        }
    }

    @Override
    protected void writeValue(ByteArrayOutputStream stream, Object value) {
        if (value instanceof FileResponse) {
            // Writing 128 puts the byte 0x80 on the stream, which readValueOfType sees as the
            // signed byte -128; likewise 129 and 130 read back as -127 and -126.
            stream.write(128);
            writeValue(stream, ((FileResponse)value).toList());
        } else if (value instanceof FileTypes) {
            stream.write(129);
            writeValue(stream, ((FileTypes)value).toList());
        } else if (value instanceof FileSelectorError) {
            stream.write(130);
            writeValue(stream, ((FileSelectorError)value).toList());
        } else {
            // Values of any other class use the standard encoding.
            super.writeValue(stream, value);
        }
    }
}
