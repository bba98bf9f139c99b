// Stand-in for Flutter's io.flutter.plugin.common.StandardMethodCodec (the Flutter engine is not
// served): method calls and their result envelopes over StandardMessageCodec.
package io.flutter.plugin.common;

import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.List;

public final class StandardMethodCodec {
  public static final StandardMethodCodec INSTANCE = new StandardMethodCodec();

  private final StandardMessageCodec messageCodec = StandardMessageCodec.INSTANCE;

  public ByteBuffer encodeMethodCall(MethodCall methodCall) {
    return messageCodec.encodeMessage(Arrays.asList(methodCall.method, methodCall.arguments));
  }

  public MethodCall decodeMethodCall(ByteBuffer methodCall) {
    List<?> call = (List<?>) messageCodec.decodeMessage(methodCall);
    return new MethodCall((String) call.get(0), call.get(1));
  }

  public ByteBuffer encodeSuccessEnvelope(Object result) {
    return messageCodec.encodeMessage(Arrays.asList(0, result));
  }

  public ByteBuffer encodeErrorEnvelope(String errorCode, String errorMessage, Object errorDetails) {
    return messageCodec.encodeMessage(Arrays.asList(1, errorCode, errorMessage, errorDetails));
  }

  /** Answers the result of a success envelope; an error envelope throws a FlutterException. */
  public Object decodeEnvelope(ByteBuffer envelope) {
    List<?> reply = (List<?>) messageCodec.decodeMessage(envelope);
    if (reply.size() == 2) {
      return reply.get(1);
    }
    throw new FlutterException((String) reply.get(1), (String) reply.get(2), reply.get(3));
  }
}
