package billing;

import io.flutter.plugin.common.StandardMessageCodec;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;

/**
 * The Play billing plug-in's codec: tag -128 is a BillingResultData, -127 a PurchasesResult, each
 * followed by the list of its fields.
 */
public final class PurchaseCodec extends StandardMessageCodec {
    public static final PurchaseCodec INSTANCE = new PurchaseCodec();

    @Override
    protected Object readValueOfType(byte type, ByteBuffer buffer) {
        switch (type) {
            case -128:
                return BillingResultData.fromList((ArrayList)readValue(buffer));
            case -127:
                return PurchasesResult.fromList((ArrayList)readValue(buffer));
            default:
                return super.readValueOfType(type, buffer);
        }
    }

    @Override
    protected void writeValue(ByteArrayOutputStream stream, Object value) {
        if (value instanceof BillingResultData) {
            stream.write(128);
            writeValue(stream, ((BillingResultData)value).toList());
        } else if (value instanceof PurchasesResult) {
            stream.write(129);
            writeValue(stream, ((PurchasesResult)value).toList());
        } else {
            super.writeValue(stream, value);
        }
    }
}
