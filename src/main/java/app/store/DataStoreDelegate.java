/*
 * Two roles are chosen by the constructor. Built with a Channel and a MessageChannel, it is a
 * RemoteClient: call, callWithItem and hello get a request id and result from the registry, while
 * subscribe draws its id from the registry's counter; each then sends an Object[] frame through
 * the channel and returns the result object, which also receives any TransportException. Built
 * with a function and a CoroutineScope, it is a property delegate that lazily creates one
 * preferences DataStore. Fields are shared across roles, so transport holds a Channel or a
 * CoroutineScope, and registry holds the message registry or a plain lock.
 */
package app.store;

import android.content.Context;

import kotlinx.coroutines.CoroutineScope;

import androidx.datastore.core.DataStore;

import client.CallResult;
import protocol.MessageSubscriber;
import protocol.PendingCall;
import protocol.SubscriptionRecord;
import client.RemoteClient;
import client.Subscription;

import com.spotify.protocol.mappers.gson.GsonValue;
import com.spotify.protocol.types.Item;
import com.spotify.protocol.types.Message;

import errors.RemoteError;

import androidx.datastore.preferences.core.PreferenceDataStoreFactory;

import channel.MessageChannel;

import ids.RequestId;

import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.jvm.functions.Function1;

import mapping.MappingException;

import app.plugin.PluginAdapter;

import kotlin.properties.ReadOnlyProperty;

import protocol.Defaults;

import kotlin.reflect.KProperty;

import remote.Channel;

import kotlin.jvm.internal.Intrinsics;

import tasks.ContextTask;

import transport.TransportException;

public final class DataStoreDelegate
    implements ReadOnlyProperty, RemoteClient {

  /**
   * Either the MessageChannel that holds pending calls and subscriptions, or, for the delegate
   * role, the monitor that guards lazy creation.
   */
  public final Object registry;
  public final Object transport;
  /**
   * Maps the application context to the migrations list; only the second constructor sets it.
   */
  public Object migrationsFactory;
  /**
   * Volatile so the unlocked first read in getValue sees a fully published DataStore.
   */
  public volatile Object store;
  /**
   * Replaced by every hello, so it holds only the latest hello's id.
   */
  public Object requestId;

  // constructors
  public DataStoreDelegate(
      final Channel channel,
      final MessageChannel registry) {

    super();
    this.transport = channel;
    this.registry = registry;

    // Both fields are assigned first, so the subscriber receives a delegate whose transport and
    // registry are already set.
    MessageSubscriber listener = new MessageSubscriber(this);
    PluginAdapter pluginAdapter = (PluginAdapter) channel.adapter;
    Set set = (Set) pluginAdapter.payload;
    set.add(listener);
  }

  public DataStoreDelegate(
      final Function1 function,
      final CoroutineScope scope) {

    super();
    this.migrationsFactory = function;
    this.transport = scope;
    // A fresh object used only as this instance's lock, so no two delegates contend for it.
    this.registry = new Object();
  }

  // functions
  public static RemoteError createError(
      DataStoreDelegate dataStore,
      GsonValue mapped,
      String errorUri) {

    String details;
    try {
      if (false) {
        // keeps the checked catch clause below valid
        throw (MappingException) null;
      }
      // If toJson throws MappingException, its message goes into the details instead, so an error
      // carrying errorUri is always returned.
      String json = mapped.gson.toJson(mapped.element);
      details = json;
    } catch (MappingException exception) {
      String reason = exception.getMessage();
      details = "Could not parse error details: " + reason;
    }
    return new RemoteError(details, errorUri);
  }

  // overrides
  @Override
  public final CallResult call(final Class cls, final String str) {
    MessageChannel channel = (MessageChannel) this.registry;
    // register supplies both the request id placed in the frame and the CallResult handed back to
    // the caller.
    PendingCall subscribeRegistration = channel.register(cls);

    Channel sender = (Channel) this.transport;
    try {

      int requestId = subscribeRegistration.requestId.value;
      Object options = Defaults.OPTIONS;
      // Layout: type code 48, request id, default options, then str.
      Object[] frame = new Object[4];
      frame[0] = 48;
      frame[1] = Integer.valueOf(requestId);
      frame[2] = options;
      frame[3] = str;

      sender.send(frame);
    } catch (final TransportException exception) {
      // A send failure is delivered through the result rather than thrown, so callers always get a
      // CallResult and see the failure there.
      subscribeRegistration.result.deliverError(exception);
    }

    final CallResult result = subscribeRegistration.result;
    return result;
  }

  @Override
  public final Subscription subscribe(final Class cls, final String str) {
    MessageChannel channel = (MessageChannel) this.registry;
    AtomicInteger counter = (AtomicInteger) channel.nextId;
    // getAndIncrement gives concurrent subscribes distinct ids, for example 7 and then 8.
    int id = counter.getAndIncrement();

    RequestId uniqueId = new RequestId(id);
    Subscription subscription = new Subscription();

    SubscriptionRecord pending = new SubscriptionRecord(uniqueId, subscription, cls);
    ConcurrentHashMap subscriptions = (ConcurrentHashMap) channel.subscriptions;
    // Stored under its id before sending, so the record exists by the time the frame leaves.
    subscriptions.put(uniqueId, pending);

    Channel sender = (Channel) this.transport;

    try {
      Object[] frame = new Object[4];
      frame[0] = Integer.valueOf(32);
      frame[1] = Integer.valueOf(id);
      // The options slot is null here, unlike the Defaults.OPTIONS used by call.
      frame[2] = null;
      frame[3] = str;

      sender.send(frame);
    } catch (final TransportException exception) {
      // The subscription is still returned; the failure reaches it through onError.
      subscription.onError(exception);
    }

    return subscription;
  }

  @Override
  public final CallResult callWithItem(final String str, final Item item, final Class cls) {
    MessageChannel channel = (MessageChannel) this.registry;
    PendingCall subscribeRegistration = channel.register(cls);

    Channel sender = (Channel) this.transport;
    try {
      int requestId = subscribeRegistration.requestId.value;
      // The call layout plus a null slot and the Item, six elements in all.
      Object[] frame = new Object[6];
      frame[0] = 48;
      frame[1] = Integer.valueOf(requestId);
      frame[2] = Defaults.OPTIONS;
      frame[3] = str;
      frame[4] = null;
      frame[5] = item;

      sender.send(frame);
    } catch (final TransportException exception) {
      subscribeRegistration.result.deliverError(exception);
    }

    final CallResult result = subscribeRegistration.result;
    return result;
  }

  // Opens the session: HELLO, [1, realm, details]. The app's WELCOME or ABORT answers the call
  // kept in requestId.
  public final CallResult hello(final Class cls, final String realm, final Object details) {
    MessageChannel channel = (MessageChannel) this.registry;
    PendingCall helloRegistration = channel.register(cls);
    this.requestId = helloRegistration.requestId;

    Channel sender = (Channel) this.transport;
    try {
      sender.send(new Object[] {1, realm, details});
    } catch (final TransportException exception) {
      helloRegistration.result.deliverError(exception);
    }
    return helloRegistration.result;
  }

  @Override
  public final void goodbye() {
    try {
      final Channel sender = (Channel) this.transport;
      // Throws NullPointerException if transport is null, before any message is built.
      sender.getClass();
      String str = "The client is shutting down";

      var message = new Message(str);
      Object[] frame = new Object[3];
      frame[0] = Integer.valueOf(6);
      frame[1] = message;
      frame[2] = "wamp.client_request.system_shutdown";

      // A TransportException from this send is swallowed, so goodbye never reports a failed send.
      sender.send(frame);

    } catch (final TransportException exception) {
    }
  }

  @Override
  public final Object getValue(
      final Object thisRef,
      final KProperty property) {

    Context context = (Context) thisRef;
    // A thisRef that is not a Context already failed the cast above; a null one passes the cast
    // and is rejected here.
    Intrinsics.checkNotNullParameter(context, "thisRef");
    Intrinsics.checkNotNullParameter(property, "property");

    // Double-checked locking: a non-null read skips the lock, otherwise the field is read again
    // under it so only one thread creates the DataStore.
    DataStore cached = (DataStore) this.store;
    if (cached == null) {
      synchronized (this.registry) {
        cached = (DataStore) this.store;
        if (cached == null) {
          // The application context keeps the store independent of whichever Context first read
          // the property.
          Context applicationContext = context.getApplicationContext();
          Function1 factory = (Function1) this.migrationsFactory;

          Intrinsics.checkNotNullExpressionValue(applicationContext, "applicationContext");
          Object migrations = factory.invoke(applicationContext);
          List list = (List) migrations;

          Object scopeValue = this.transport;
          CoroutineScope scope = (CoroutineScope) scopeValue;

          ContextTask fileTask = new ContextTask(applicationContext, 1, this);

          Intrinsics.checkNotNullParameter(list, "migrations");

          // The library's create takes a corruption handler, null here, then the migrations, the
          // scope, and the function that produces the file, here the ContextTask.
          var wrapped = PreferenceDataStoreFactory.INSTANCE.create(null, list, scope, fileTask);

          // Assigned only after creation succeeds; if the factory or create throws, store stays
          // null and the next read tries again.
          this.store = wrapped;
          cached = wrapped;
        }
      }
    }
    return cached;
  }

}
