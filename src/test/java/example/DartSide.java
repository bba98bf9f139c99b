package example;

import io.flutter.embedding.engine.dart.DartMessenger;
import io.flutter.plugin.common.FlutterException;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.StandardMethodCodec;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

/** Plays Dart on the engine's Dart side: method calls and event streams, with what reaches Dart. */
public final class DartSide {
    private static final StandardMethodCodec CODEC = StandardMethodCodec.INSTANCE;

    public final List<Object> received = new ArrayList<>();
    private final DartMessenger messenger;

    public DartSide(DartMessenger messenger) {
        this.messenger = messenger;
    }

    public void call(String channel, String method, Object arguments) {
        messenger.dart.send(channel, CODEC.encodeMethodCall(new MethodCall(method, arguments)), reply -> received.add(decode(reply)));
    }

    /** Listens on an event channel: each event, error or end of stream is kept as it arrives. */
    public void listen(String channel) {
        messenger.dart.setMessageHandler(channel, (message, reply) -> received.add(message == null ? "end" : decode(message)));
        messenger.dart.send(channel, CODEC.encodeMethodCall(new MethodCall("listen", null)), null);
    }

    private static Object decode(ByteBuffer envelope) {
        if (envelope == null) {
            return "no answer";
        }
        try {
            return CODEC.decodeEnvelope(envelope);
        } catch (FlutterException e) {
            return e.code + ": " + e.getMessage() + ", " + e.details;
        }
    }
}
