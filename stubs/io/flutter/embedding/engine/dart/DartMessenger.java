// Stand-in for the Flutter engine's io.flutter.embedding.engine.dart.DartMessenger (the Flutter
// engine is not served): it hands a message to the handler set for its channel, on either side,
// and that handler's reply back to the sender. A channel with no handler answers null.
package io.flutter.embedding.engine.dart;

import io.flutter.plugin.common.BinaryMessenger;

import java.nio.ByteBuffer;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class DartMessenger implements BinaryMessenger {
  private final Map<String, BinaryMessageHandler> handlers = new ConcurrentHashMap<>();

  @Override
  public void send(String channel, ByteBuffer message, BinaryReply callback) {
    BinaryMessageHandler handler = handlers.get(channel);
    BinaryReply reply = callback != null ? callback : answer -> { };
    if (handler == null) {
      reply.reply(null);
      return;
    }
    if (message != null) {
      message.rewind();
    }
    handler.onMessage(message, answer -> reply.reply(answer == null ? null : (ByteBuffer) answer.rewind()));
  }

  @Override
  public void setMessageHandler(String channel, BinaryMessageHandler handler) {
    if (handler == null) {
      handlers.remove(channel);
    } else {
      handlers.put(channel, handler);
    }
  }
}
