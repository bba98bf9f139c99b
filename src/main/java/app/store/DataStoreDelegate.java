package app.store;

import android.content.Context;

import async.TaskScope;

import base.Lists;

import client.CallResult;
import client.ConnectionListener;
import client.PendingCall;
import client.PendingSubscription;
import client.RemoteClient;
import client.Subscription;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.spotify.protocol.types.Item;
import com.spotify.protocol.types.Message;

import errors.RemoteError;

import files.FileSource;

import handlers.DefaultHandler;

import ids.RequestId;

import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.jvm.functions.Function1;

import mapping.MappingException;

import persist.LocalStore;
import persist.MigrationStep;
import persist.StorageFactory;

import app.plugin.PluginAdapter;

import prefs.PreferenceStore;

import properties.PropertyDelegate;

import protocol.Defaults;

import reflect.PropertyRef;

import remote.Channel;

import runtime.Checks;

import tasks.ContextTask;

import transport.TransportException;

public final class DataStoreDelegate
    implements PropertyDelegate, RemoteClient {

  public final Object lock;
  public final Object transport;
  public Object migrationsFactory;
  public volatile Object store;

  // constructors
  public DataStoreDelegate(
      final Channel channel,
      final Channel registry) {

    super();
    this.transport = channel;
    this.lock = registry;

    ConnectionListener listener = new ConnectionListener(this);
    PluginAdapter pluginAdapter = (PluginAdapter) channel.adapter;
    Set set = (Set) pluginAdapter.payload;
    set.add(listener);
  }

  public DataStoreDelegate(
      final Function1 function,
      final TaskScope scope) {

    super();
    this.migrationsFactory = function;
    this.transport = scope;
    this.lock = new Object();
  }

  // functions
  public static RemoteError createError(
      DataStoreDelegate dataStore,
      com.spotify.protocol.mappers.gson.a_2 mapped,
      String errorUri) {

    String details;
    try {
      if (false) {
        // keeps the checked catch clause below valid
        throw (MappingException) null;
      }
      String json = ((Gson) mapped.b).toJson((JsonElement) mapped.c);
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
    Channel channel = (Channel) this.lock;
    PendingCall subscribeRegistration = channel.register(cls);

    Channel sender = (Channel) this.transport;
    try {

      int requestId = subscribeRegistration.requestId.value;
      Object options = Defaults.OPTIONS;
      Object[] frame = new Object[4];
      frame[0] = 48;
      frame[1] = Integer.valueOf(requestId);
      frame[2] = options;
      frame[3] = str;

      sender.send(frame);
    } catch (final TransportException exception) {
      subscribeRegistration.result.deliverError(exception);
    }

    final CallResult result = subscribeRegistration.result;
    return result;
  }

  @Override
  public final Subscription subscribe(final Class cls, final String str) {
    Channel channel = (Channel) this.lock;
    AtomicInteger counter = (AtomicInteger) channel.nextId;
    int id = counter.getAndIncrement();

    RequestId uniqueId = new RequestId(id);
    Subscription subscription = new Subscription();

    PendingSubscription pending = new PendingSubscription(uniqueId, subscription, cls);
    ConcurrentHashMap subscriptions = (ConcurrentHashMap) channel.subscriptions;
    subscriptions.put(uniqueId, pending);

    Channel sender = (Channel) this.transport;

    try {
      Object[] frame = new Object[4];
      frame[0] = Integer.valueOf(32);
      frame[1] = Integer.valueOf(id);
      frame[2] = null;
      frame[3] = str;

      sender.send(frame);
    } catch (final TransportException exception) {
      subscription.deliverError(exception);
    }

    return subscription;
  }

  @Override
  public final CallResult callWithItem(final String str, final Item item, final Class cls) {
    Channel channel = (Channel) this.lock;
    PendingCall subscribeRegistration = channel.register(cls);

    Channel sender = (Channel) this.transport;
    try {
      int requestId = subscribeRegistration.requestId.value;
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

  @Override
  public final void goodbye() {
    try {
      final Channel sender = (Channel) this.transport;
      sender.getClass();
      String str = "The client is shutting down";

      var message = new Message(str);
      Object[] frame = new Object[3];
      frame[0] = Integer.valueOf(6);
      frame[1] = message;
      frame[2] = "wamp.client_request.system_shutdown";

      sender.send(frame);

    } catch (final TransportException exception) {
    }
  }

  @Override
  public final Object getValue(
      final Object thisRef,
      final PropertyRef property) {

    Context context = (Context) thisRef;
    Checks.checkParameter(context, "thisRef");
    Checks.checkParameter(property, "property");

    PreferenceStore cached = (PreferenceStore) this.store;
    if (cached == null) {
      synchronized (this.lock) {
        cached = (PreferenceStore) this.store;
        if (cached == null) {
          Context applicationContext = context.getApplicationContext();
          Function1 factory = (Function1) this.migrationsFactory;

          Checks.checkValue(applicationContext, "applicationContext");
          Object migrations = factory.invoke(applicationContext);
          List list = (List) migrations;

          Object scopeValue = this.transport;
          TaskScope scope = (TaskScope) scopeValue;

          ContextTask fileTask = new ContextTask(applicationContext, 1, this);
          FileSource fileSource = new FileSource(fileTask);

          StorageFactory storageFactory = new StorageFactory(fileSource);
          DefaultHandler handler = new DefaultHandler(6);

          Checks.checkParameter(list, "migrations");
          MigrationStep migrationStep = new MigrationStep(list, null);

          List initializers = Lists.listOf(migrationStep);
          LocalStore localStore = new LocalStore(storageFactory, initializers, handler, scope);

          PreferenceStore preferences = new PreferenceStore(localStore);
          var wrapped = new PreferenceStore(preferences);

          this.store = wrapped;
          cached = (PreferenceStore) wrapped;
        }
      }
    }
    return cached;
  }

}
