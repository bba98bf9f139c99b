/*
 * Feeds text frames into a Channel built over PluginAdapter kind 13 and checks how
 * DataStoreDelegate and MessageChannel route them to pending calls, subscriptions and hellos. Each
 * frame is a JSON array whose first number selects its kind, and request ids are handed out from 1
 * in order. The tests read back what the Channel sent, what reached the calls and subscription
 * listeners, and what the registry still holds.
 */
package app.plugin;

import static org.junit.Assert.*;

import app.store.DataStoreDelegate;
import channel.MessageChannel;
import client.CallResult;
import client.Subscription;
import com.spotify.protocol.types.PlayerContext;
import errors.RemoteError;
import failures.DisconnectedException;
import ids.RequestId;
import io.flutter.plugin.common.EventChannel;
import java.util.ArrayList;
import java.util.List;
import mapping.MappingException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import remote.Channel;
import remote.PlayerApiClient;
import transport.TransportException;

@RunWith(RobolectricTestRunner.class)
public class PluginAdapterRoutingTest {
  private final List<Throwable> failures = new ArrayList<>();
  /**
   * Transport failures, such as a disconnect, are collected here rather than thrown.
   */
  private final Channel transport = new Channel(new PluginAdapter(13), failures::add);
  private final MessageChannel registry = new MessageChannel();
  /**
   * The client sends through transport and keeps its pending calls and subscriptions in registry.
   */
  private final DataStoreDelegate client = new DataStoreDelegate(transport, registry);
  private final List<Object> events = new ArrayList<>();
  private final List<Throwable> errors = new ArrayList<>();

  /**
   * Subscribes to a topic whose events decode as PlayerContext, collecting events and errors for
   * the checks.
   */
  private Subscription subscribe() {
    Subscription subscription = client.subscribe(PlayerContext.class, "com.spotify.a");
    subscription.setEventListener(events::add);
    subscription.setErrorListener(errors::add);
    return subscription;
  }

  @Test
  public void resultCompletesItsCallOnce() {
    CallResult result = client.call(PlayerContext.class, "com.spotify.get");
    // A 50 frame for request 1 completes the call; a second one finds the call already removed and
    // leaves value null.
    transport.receive("[50,1,{},{\"uri\":\"spotify:a\"}]");
    assertEquals("spotify:a", ((PlayerContext) result.value).uri);
    result.value = null;
    transport.receive("[50,1,{},{\"uri\":\"spotify:b\"}]");
    assertNull(result.value);
    assertTrue(registry.calls.isEmpty());
  }

  @Test
  public void subscribedAndEventReachTheSubscriptionAndADecodingFailureGoesToOnError() {
    subscribe();
    // A 33 frame maps request 1 to subscription id 7; one for unknown request 9 throws
    // NullPointerException.
    transport.receive("[33,1,7]");
    assertEquals(new RequestId(1), registry.entries.get(new ids.SubscriptionId(7)));
    assertThrows(NullPointerException.class, () -> transport.receive("[33,9,9]"));
    // The event payload comes last; a payload that is not an object reaches the error listener as
    // MappingException, and an event for unknown subscription 8 is dropped.
    transport.receive("[36,7,0,{},[],{\"title\":\"Mix\"}]");
    assertEquals("Mix", ((PlayerContext) events.get(0)).title);
    transport.receive("[36,7,0,{},[],\"not an object\"]");
    assertTrue(errors.get(0) instanceof MappingException);
    transport.receive("[36,8,0,{},[],{}]");
    assertEquals(1, events.size());
  }

  @Test
  public void errorFailsACallOrASubscriptionWithTheRemoteError() {
    CallResult result = client.call(PlayerContext.class, "com.spotify.get");
    subscribe();
    // An error frame naming 48 fails call 1 with a RemoteError whose message is the details JSON
    // and whose uri is the error uri.
    transport.receive("[8,48,1,{\"a\":1},\"wamp.error.no_such_procedure\"]");
    RemoteError error = (RemoteError) result.error;
    assertEquals("{\"a\":1}", error.getMessage());
    assertEquals("wamp.error.no_such_procedure", error.uri);
    // The call took request 1, so the subscription holds request 2; errors naming 34, or 32 for
    // request 9, skip it, and only 32 for request 2 reaches it.
    transport.receive("[8,34,2,{},\"x\"]");
    transport.receive("[8,32,9,{},\"x\"]");
    assertTrue(errors.isEmpty());
    transport.receive("[8,32,2,{},\"wamp.error.not_authorized\"]");
    assertEquals("wamp.error.not_authorized", ((RemoteError) errors.get(0)).uri);
    // Both failures also remove their entries from the registry.
    assertTrue(registry.calls.isEmpty() && registry.subscriptions.isEmpty());
  }

  @Test
  public void welcomeAndAbortAnswerTheHello() {
    CallResult welcomed = client.hello(PlayerContext.class, "spotify", null);
    // The hello goes out as a frame of 1, the realm and the null details.
    assertEquals("[1,\"spotify\",null]", transport.sent.get(0));
    // A 2 frame answers the pending hello with the decoded details, and a 3 frame fails the next
    // hello with its reason uri.
    transport.receive("[2,99,{\"uri\":\"spotify:session\"}]");
    assertEquals("spotify:session", ((PlayerContext) welcomed.value).uri);
    CallResult aborted = client.hello(PlayerContext.class, "spotify", null);
    transport.receive("[3,{},\"wamp.error.no_such_realm\"]");
    assertEquals("wamp.error.no_such_realm", ((RemoteError) aborted.error).uri);
  }

  @Test
  public void goodbyeForShutdownDisconnectsTheSession() throws Exception {
    // A normal close and an unknown frame kind leave the connection up with no failure; a system
    // shutdown disconnects, stops the monitor, reports DisconnectedException and makes send throw
    // TransportException.
    transport.receive("[6,{},\"wamp.close.normal\"]");
    transport.receive("[99,1]");
    assertTrue(transport.connector.connected && failures.isEmpty());
    transport.receive("[6,{},\"wamp.error.system_shutdown\"]");
    assertFalse(transport.connector.connected);
    assertFalse(transport.connector.monitor.running);
    assertTrue(failures.get(0) instanceof DisconnectedException);
    assertThrows(TransportException.class, () -> transport.send(new Object[] {1}));
  }

  @Test
  public void subscribeToPlayerContextSendsEventsAndErrorsToTheSink() {
    List<Object> sunk = new ArrayList<>();
    EventChannel.EventSink sink = new EventChannel.EventSink() {
      public void success(Object event) { sunk.add(event); }
      public void error(String code, String message, Object details) { sunk.add(code + ":" + message); }
      public void endOfStream() { }
    };
    // When Dart listens, the PlayerApiClient subscribes to the current context topic as request 1;
    // events then reach the sink as JSON text, and an error reaches it as the class name and
    // message.
    new PluginAdapter(new PlayerApiClient(client), 24).onListen(null, sink);
    assertEquals("[32,1,null,\"com.spotify.current_context\"]", transport.sent.get(0));
    transport.receive("[33,1,5]");
    transport.receive("[36,5,0,{},[],{\"uri\":\"spotify:album:1\"}]");
    transport.receive("[8,32,1,{},\"wamp.error\"]");
    assertEquals("{\"uri\":\"spotify:album:1\"}", sunk.get(0));
    assertEquals("RemoteError:{}", sunk.get(1));
  }
}
