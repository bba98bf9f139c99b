/*
 * Tests LoggedInCallback on its own. An AppRemoteState is built over a DataStoreDelegate whose
 * transport is a Channel. connect hands the callback a ConnectCall that holds the plugin, the
 * connected flag and a Result that records answers, then feeds it a UserStatus directly. setUp
 * gives the plugin four event channels on the test messenger, and listen plays Dart's listen call
 * on one of them, so a stream handler that subscribes shows up as a frame in transport.sent.
 */
package app.remote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import app.plugin.ConnectCall;
import app.plugin.ConnectionStatusEvent;
import app.plugin.PluginAdapter;
import app.plugin.SpotifySdkPlugin;
import app.store.DataStoreDelegate;
import channel.MessageChannel;
import com.spotify.android.appremote.api.ConnectionParams;
import com.spotify.android.appremote.api.UserApi;
import com.spotify.protocol.types.UserStatus;
import example.DartSide;
import io.flutter.embedding.engine.dart.DartMessenger;
import io.flutter.plugin.common.EventChannel;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.StandardMethodCodec;
import java.util.ArrayList;
import java.util.List;
import kotlin.jvm.internal.Ref;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import remote.Channel;
import remote.PlayerApiClient;

@RunWith(RobolectricTestRunner.class)
public class LoggedInCallbackTest {
    private final DartMessenger messenger = new DartMessenger();
    private final Channel transport = new Channel(new PluginAdapter(13), null);
    private final DataStoreDelegate client = new DataStoreDelegate(transport, new MessageChannel());
    private final AppRemoteState remote = new AppRemoteState(new ConnectionParams(), new PlayerApiClient(client), null, new UserApi(client), null, null);
    private final SpotifySdkPlugin plugin = new SpotifySdkPlugin();
    private final Ref.BooleanRef connected = new Ref.BooleanRef();
    private final List<Object> answers = new ArrayList<>();
    /**
     * The index order matches the uris array in the first test: context, state, capabilities,
     * status.
     */
    private final String[] names = {"context", "state", "capabilities", "status"};

    @Before
    public void setUp() {
        plugin.playerContextChannel = new EventChannel(messenger, names[0]);
        plugin.playerStateChannel = new EventChannel(messenger, names[1]);
        plugin.capabilitiesChannel = new EventChannel(messenger, names[2]);
        plugin.userStatusChannel = new EventChannel(messenger, names[3]);
    }

    private void connect(boolean loggedIn) {
        // Successes and error messages go into one list, so a test sees both what was answered and
        // in what order; notImplemented records nothing.
        MethodChannel.Result result = new MethodChannel.Result() {
            @Override
            public void success(Object value) {
                answers.add(value);
            }

            @Override
            public void error(String code, String message, Object details) {
                answers.add(message);
            }

            @Override
            public void notImplemented() {
            }
        };
        new LoggedInCallback(remote, new ConnectCall(plugin, connected, result)).onResult(new UserStatus(loggedIn));
    }

    // Dart's listen call: the answer is null where the channel has no stream handler.
    private Object listen(String name) {
        // Stays "none" if the reply callback has not run by the time send returns, which keeps
        // that case apart from a null reply.
        Object[] answer = {"none"};
        messenger.dart.send(name, StandardMethodCodec.INSTANCE.encodeMethodCall(new MethodCall("listen", null)), reply -> answer[0] = reply);
        return answer[0];
    }

    private boolean logged(String message) {
        return ShadowLog.getLogs().stream().anyMatch(item -> item.msg.equals(message));
    }

    @Test
    public void loggedInSetsHandlersOverTheRemoteApisThenAnswersTrue() {
        List<Object> events = new ArrayList<>();
        // Registered before connect so that the status event sent on success is caught.
        plugin.connectionEvents.listeners.add(event -> events.add(event));

        connect(true);

        assertTrue(logged("LoggedIn:true"));
        assertSame(remote, plugin.appRemote);
        assertTrue(connected.element);
        assertEquals(1, events.size());
        ConnectionStatusEvent event = (ConnectionStatusEvent) events.get(0);
        assertEquals("Successfully connected to Spotify.", event.message);
        assertTrue(event.connected);
        assertEquals(List.of(Boolean.TRUE), answers);
        String[] uris = {"current_context", "player_state", "capabilities", "user_status"};
        for (int i = 0; i < 4; i++) {
            listen(names[i]);
            // connect itself sends no frame, so the i-th listen's subscribe frame is sent.get(i)
            // and must end in com.spotify. plus the matching uri; the frame doubles as the failure
            // message.
            assertTrue(transport.sent.get(i), transport.sent.get(i).matches("\\[32,.*\"com\\.spotify\\." + uris[i] + "\"\\]"));
        }
    }

    @Test
    public void loggedInSkipsAMissingChannel() {
        // A null channel is passed over without failing the connect.
        plugin.capabilitiesChannel = null;

        connect(true);

        assertNull(listen(names[2]));
        assertNotNull(listen(names[3]));
        assertEquals(List.of(Boolean.TRUE), answers);
    }

    @Test
    public void notLoggedInAnswersTheErrorAndLeavesFlagAndChannels() {
        connect(false);

        assertTrue(logged("LoggedIn:false"));
        assertEquals(List.of("The user must go to the Spotify and log-in"), answers);
        assertFalse(connected.element);
        assertNull(plugin.appRemote);
        for (String name : names) {
            assertNull(listen(name));
        }
        // No subscription or call frame was written.
        assertTrue(transport.sent.isEmpty());
    }

    @Test
    public void userStatusEventsAndErrorsReachTheDartListener() {
        DartSide dart = new DartSide(messenger);
        connect(true);
        dart.listen(names[3]);
        // Confirms request 1 with subscription 7, so the next frame's event for 7 reaches the
        // status stream; the frame after it names the same 32 that opens a subscribe frame, with
        // request 1, and reaches Dart as an error.
        transport.receive("[33,1,7]");
        transport.receive("[36,7,0,{},[],{\"logged_in\":true}]");
        transport.receive("[8,32,1,{},\"wamp.error\"]");
        assertEquals(List.of("{\"logged_in\":true}", "RemoteError: {}, null"), dart.received);
    }
}
