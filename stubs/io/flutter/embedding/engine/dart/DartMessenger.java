// Stand-in for the Flutter engine's io.flutter.embedding.engine.dart.DartMessenger (the Flutter
// engine is not served): what Android code sends reaches the handler that the Dart side set for
// that channel, and what the Dart side (dart) sends reaches the handler that Android code set; the
// handler's reply goes back to the sender. A channel with no handler answers null.
package io.flutter.embedding.engine.dart;

import io.flutter.plugin.common.BinaryMessenger;

import java.nio.ByteBuffer;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class DartMessenger implements BinaryMessenger {
  private final Map<String, BinaryMessageHandler> handlers = new ConcurrentHashMap<>();
  private final Map<String, BinaryMessageHandler> dartHandlers = new ConcurrentHashMap<>();

  /** The Dart side of the engine, for tests and the start example that play Dart. */
  public final BinaryMessenger dart = new BinaryMessenger() {
    @Override
    public void send(String channel, ByteBuffer message, BinaryReply callback) {
      deliver(handlers, channel, message, callback);
    }

    @Override
    public void setMessageHandler(String channel, BinaryMessageHandler handler) {
      register(dartHandlers, channel, handler);
    }
  };

  @Override
  public void send(String channel, ByteBuffer message, BinaryReply callback) {
    deliver(dartHandlers, channel, message, callback);
  }

  @Override
  public void setMessageHandler(String channel, BinaryMessageHandler handler) {
    register(handlers, channel, handler);
  }

  private static void deliver(Map<String, BinaryMessageHandler> receivers, String channel, ByteBuffer message, BinaryReply callback) {
    BinaryMessageHandler handler = receivers.get(channel);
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

  private static void register(Map<String, BinaryMessageHandler> receivers, String channel, BinaryMessageHandler handler) {
    if (handler == null) {
      receivers.remove(channel);
    } else {
      receivers.put(channel, handler);
    }
  }
}
