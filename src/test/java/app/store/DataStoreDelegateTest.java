/*
 * Tests the two ways a DataStoreDelegate is built. Over a Channel transport and a MessageChannel
 * registry, it sends call, subscribe and goodbye frames. Once the transport is disconnected, it
 * puts the TransportException in the returned CallResult or Subscription, or drops it for goodbye,
 * and does not throw. Over a migrations factory and a coroutine scope, it acts as a property
 * delegate whose getValue builds one preferences DataStore, and only one even when eight threads
 * ask at once.
 */
package app.store;

import static org.junit.Assert.*;

import android.content.Context;
import androidx.datastore.core.DataMigration;
import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.Preferences;
import androidx.datastore.preferences.core.PreferencesKeys;
import org.robolectric.RuntimeEnvironment;
import app.plugin.PluginAdapter;
import channel.MessageChannel;
import client.CallResult;
import client.Subscription;
import com.spotify.protocol.types.Message;
import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.*;
import java.util.concurrent.atomic.AtomicInteger;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.flow.FlowKt;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import remote.Channel;
import transport.TransportException;

@RunWith(RobolectricTestRunner.class)
public class DataStoreDelegateTest {
  private final Channel transport = new Channel(new PluginAdapter(13), error -> { });
  private final MessageChannel registry = new MessageChannel();
  private final DataStoreDelegate client = new DataStoreDelegate(transport, registry);

  @Test
  public void callsSendFramesAndATransportFailureBecomesTheResultError() {
    client.call(Message.class, "com.spotify.get");
    client.callWithItem("com.spotify.set", new Message("hi"), Message.class);
    // Request ids count up per delegate: the get call took 1 and the set call 2. callWithItem adds
    // null and the item's JSON after the uri.
    assertEquals("[48,1,{},\"com.spotify.get\"]", transport.sent.get(0));
    assertEquals("[48,2,{},\"com.spotify.set\",null,{\"message\":\"hi\"}]", transport.sent.get(1));
    assertEquals(2, registry.calls.size());
    transport.disconnect();
    // The call still returns a CallResult, with the failure in its error field rather than thrown.
    CallResult failed = client.call(Message.class, "com.spotify.get");
    assertTrue(failed.error instanceof TransportException);
  }

  @Test
  public void subscribeSendsAFrameAndATransportFailureGoesToTheSubscription() {
    client.subscribe(Message.class, "com.spotify.a");
    assertEquals("[32,1,null,\"com.spotify.a\"]", transport.sent.get(0));
    assertTrue(registry.subscriptions.containsKey(new ids.RequestId(1)));
    transport.disconnect();
    Subscription subscription = client.subscribe(Message.class, "com.spotify.b");
    List<Throwable> errors = new ArrayList<>();
    // The listener is attached after the failure yet receives it at once, so the subscription
    // keeps the error until a listener arrives.
    subscription.setErrorListener(errors::add);
    assertTrue(errors.get(0) instanceof TransportException);
  }

  @Test
  public void goodbyeSendsShutdownAndDropsATransportFailure() {
    client.goodbye();
    assertEquals("[6,{\"message\":\"The client is shutting down\"},\"wamp.client_request.system_shutdown\"]", transport.sent.get(0));
    transport.disconnect();
    client.goodbye();
    // Only the first goodbye frame was written; the second ended quietly.
    assertEquals(1, transport.sent.size());
  }

  @Test
  public void getValueMakesOneFileStoreFromTheFactoryMigrations() throws Exception {
    Context context = RuntimeEnvironment.getApplication();
    Preferences.Key<String> key = PreferencesKeys.stringKey("k");
    List<Context> asked = Collections.synchronizedList(new ArrayList<>());
    // Written in Java, each suspend method returns its value directly instead of suspending. The
    // migration runs only while the key is absent and sets it to "migrated".
    DataMigration<Preferences> migration = new DataMigration<Preferences>() {
      public Object shouldMigrate(Preferences current, kotlin.coroutines.Continuation<? super Boolean> c) {
        return current.get(key) == null;
      }

      public Object migrate(Preferences current, kotlin.coroutines.Continuation<? super Preferences> c) {
        MutablePreferences next = current.toMutablePreferences();
        next.set(key, "migrated");
        return next;
      }

      public Object cleanUp(kotlin.coroutines.Continuation<? super Unit> c) {
        return Unit.INSTANCE;
      }
    };
    // Records every context the factory sees, to prove that it ran once and with the application
    // context.
    Function1<Context, List<DataMigration<Preferences>>> factory = ctx -> {
      asked.add(ctx);
      return Collections.singletonList(migration);
    };
    DataStoreDelegate delegate = new DataStoreDelegate(factory, CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()));
    kotlin.reflect.KProperty property = kotlin.jvm.internal.Reflection.property0(
        new kotlin.jvm.internal.PropertyReference0Impl(DataStoreDelegateTest.class, "store", "getStore()V", 0));
    ExecutorService pool = Executors.newFixedThreadPool(4);
    List<Future<Object>> stores = new ArrayList<>();
    // Eight tasks on four threads race for the first getValue, and all must get the same instance.
    for (int i = 0; i < 8; i++) {
      stores.add(pool.submit(() -> delegate.getValue(context, property)));
    }
    DataStore store = (DataStore) stores.get(0).get();
    for (Future<Object> other : stores) {
      assertSame(store, other.get());
    }
    pool.shutdown();
    assertSame(store, delegate.getValue(context, property));
    assertEquals(Collections.singletonList(context.getApplicationContext()), asked);
    // Reading the first emission opens the store, which runs the migration before the value is
    // seen.
    Preferences read = (Preferences) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
        (scope, c) -> FlowKt.first(store.getData(), c));
    assertEquals("migrated", read.get(key));
    assertTrue(new File(context.getFilesDir(), "datastore/preferences.preferences_pb").isFile());
    assertThrows(NullPointerException.class, () -> delegate.getValue(null, property));
    assertThrows(NullPointerException.class, () -> delegate.getValue(context, null));
  }
}
