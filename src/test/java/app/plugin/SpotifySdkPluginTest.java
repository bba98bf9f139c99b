/*
 * Robolectric tests that drive SpotifySdkPlugin from both ends. A DartSide on the test
 * DartMessenger plays the Dart app and records answers and events in received. The Channel behind
 * plugin.client.transport plays the remote app: sent holds the JSON array frames the plugin
 * writes, and receive feeds frames back. connect attaches the plugin, listens for connection
 * status and calls connect, so each test starts with one connect frame sent and nothing answered
 * yet.
 */
package app.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import example.DartSide;
import io.flutter.embedding.engine.dart.DartMessenger;
import io.flutter.embedding.engine.plugins.FlutterPlugin.FlutterPluginBinding;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.StandardMethodCodec;
import java.util.List;
import java.util.Map;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import remote.Channel;

@RunWith(RobolectricTestRunner.class)
public class SpotifySdkPluginTest {
    private final DartMessenger messenger = new DartMessenger();
    private final DartSide dart = new DartSide(messenger);
    private final SpotifySdkPlugin plugin = new SpotifySdkPlugin();
    private Channel app;

    @Before
    public void connect() {
        plugin.onAttachedToEngine(new FlutterPluginBinding(RuntimeEnvironment.getApplication(), messenger));
        dart.listen("spotify_sdk/connection_status");
        dart.call("spotify_sdk", "connect", Map.of("clientId", "abc"));
        // Read only after connect; the second test reads the field again after each later connect
        // instead of reusing this one.
        app = (Channel) plugin.client.transport;
        assertEquals("[1,\"spotify\",{\"clientId\":\"abc\"}]", app.sent.get(0));
    }

    @Test
    public void connectAnswersTrueAndEventsReachDart() {
        // Answering the connect frame makes the plugin call com.spotify.user_status as request 2,
        // and the logged_in result for request 2 brings first the status event and then the
        // connect answer true.
        app.receive("[2,5,{}]");
        assertEquals("[48,2,{},\"com.spotify.user_status\"]", app.sent.get(1));
        app.receive("[50,2,{},{\"logged_in\":true}]");
        assertEquals(List.of("{\"message\":\"Successfully connected to Spotify.\",\"connected\":true}", true), dart.received);
        assertTrue(plugin.connected.element);
        dart.listen("spotify_sdk/player_state");
        // The first frame gives subscription id 9 to request 3, so the event frame carrying 9 is
        // routed to the player state stream.
        app.receive("[33,3,9]");
        app.receive("[36,9,0,{},[],{\"is_paused\":false}]");
        assertEquals("{\"is_paused\":false}", dart.received.get(2));
        // After detaching, a new connect call gets no answer.
        plugin.onDetachedFromEngine(null);
        dart.call("spotify_sdk", "connect", null);
        assertEquals("no answer", dart.received.get(3));
    }

    @Test
    public void abortOrAFailedConnectionAnswersTheErrorAndCancelStopsConnectionEvents() {
        app.receive("[3,{\"reason\":\"no app\"},\"wamp.error.not_authorized\"]");
        assertEquals(List.of("errorConnecting: {\"reason\":\"no app\"}, null"), dart.received);
        dart.call("spotify_sdk", "connect", null);
        ((Channel) plugin.client.transport).listener.onFailure(new IllegalStateException("lost"));
        assertEquals("errorConnecting: lost, null", dart.received.get(1));
        // Dart cancels the connection status stream, so the later successful connect adds only its
        // answer true.
        messenger.dart.send("spotify_sdk/connection_status", StandardMethodCodec.INSTANCE.encodeMethodCall(new MethodCall("cancel", null)), null);
        dart.call("spotify_sdk", "connect", null);
        ((Channel) plugin.client.transport).receive("[2,1,{}]");
        ((Channel) plugin.client.transport).receive("[50,2,{},{\"logged_in\":true}]");
        assertEquals(List.of(true), dart.received.subList(2, dart.received.size()));
    }
}
