/*
 * Bundles many unrelated roles into one class. The int kind chosen by a constructor selects the
 * role, and payload holds that role's state. Each method assumes payload has the type its role
 * needs and casts it without checking, so calling a method on an instance built for another role
 * fails at the cast. The roles shown cover file picking over Flutter message channels, activity
 * result delivery for billing and fragments, media metadata and audio attribute building, hex and
 * JSON encoding, protocol message dispatch to subscribers, connectivity queries, menu hover timing
 * and text input syncing. Only onActivityResult branches on kind; every other method relies on the
 * caller picking the right instance.
 */
package app.plugin;

import adapters.ReplyAdapter;

import audio.AudioSettings;
import audio.CapturePolicyApi29;
import audio.SpatializationApi32;

import billing.BillingResultData;
import billing.PurchaseCodec;
import billing.PurchasesResult;

import callbacks.VoidReply;

import channel.MessageChannel;

import connection.Connector;

import connectivity.ConnectivityChecker;

import errors.RemoteError;

import events.SinkForwarder;

import failures.DisconnectedException;

import fileselector.FileResponse;
import fileselector.FileResultCallback;
import fileselector.FileResultListener;
import fileselector.FileSelectorCodec;
import fileselector.FileSelectorError;
import fileselector.FileSelectorErrorCode;
import fileselector.FileSelectorHandler;
import fileselector.FileTypes;

import fragment.FragmentHost;
import fragment.FragmentItem;
import fragment.FragmentRegistry;
import fragment.LaunchRecord;

import holder.Container;

import ids.RequestId;
import ids.SubscriptionId;

import inject.InstanceFactory;

import input.InputTargetSpec;

import mapping.MappingException;

import menu.CascadingPopup;
import menu.ShownMenu;

import messaging.EventStreamHandler;

import protocol.EventSubscription;
import protocol.MessageSubscriber;
import protocol.PendingCall;
import protocol.ProtocolLog;
import protocol.ResponseCallback;
import protocol.ResultValue;
import protocol.SubscriptionRecord;

import purchases.BillingOutcome;
import purchases.ProductEntry;

import remote.Channel;
import remote.PlayerApiClient;

import results.ActivityOutcome;
import results.ActivityResultHandler;

import storage.EventDatabaseHelper;

import app.store.DataStoreDelegate;

import strings.StringConcat;

import tasks.SuccessListener;
import tasks.TaskHolder;
import tasks.TaskSource;

import text.EditTextController;

import util.BillingTranslator;
import util.DelayedMenuSelection;
import util.UriPaths;

import widget.MenuHoverListener;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.media.AudioAttributes;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;
import android.os.SystemClock;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.EditText;

import androidx.media.AudioAttributesImpl;
import androidx.media.AudioAttributesCompat;

import com.android.billingclient.api.ProxyBillingActivityV2;
import com.google.android.gms.internal.play_billing.BillingHelper;
import com.google.android.gms.internal.play_billing.ImmutableLists;
import com.google.gson.internal.ObjectConstructor;
import com.spotify.protocol.mappers.gson.GsonValue;
import com.spotify.protocol.types.PlayerContext;

import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding;
import io.flutter.embedding.engine.systemchannels.TextInputChannel.Configuration;
import io.flutter.embedding.engine.systemchannels.TextInputChannel.TextEditState;
import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.EventChannel;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.editing.ListenableEditingState;
import io.flutter.plugin.editing.MinMax;
import io.flutter.plugin.editing.TextInputPlugin;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringWriter;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumSet;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.Supplier;

import kotlin.jvm.internal.Intrinsics;

public class PluginAdapter implements SuccessListener, ActivityResultHandler, ObjectConstructor, MethodChannel.MethodCallHandler, Supplier, EventStreamHandler, MenuHoverListener {
    // Selects which of the merged roles this instance plays; payload holds that role's state.
    public final int kind;

    /**
     * Mutable: setProductList replaces it with an immutable copy of the product list, and every
     * other method only reads it through a cast.
     */
    public Object payload;

    /**
     * Container-backed role with kind 2. Methods that cast payload to Container read its value
     * field differently: onSignOutResult reads it as a TaskHolder, and sendPurchasesUpdated reads
     * it as a BinaryMessenger.
     */
    public PluginAdapter(PluginAdapter inner, Container databricksSDKManager) {
        this.kind = 2;
        this.payload = databricksSDKManager;
    }

    /**
     * Kind 15 holds the metadata's bundle so that putLong2, putString and putBitmap write into it.
     * ensureClassLoader sets the bundle's class loader so parcelable entries such as bitmaps
     * unparcel with the support library's classes.
     */
    public PluginAdapter(MediaMetadataCompat mediaMetadata) {
        this.kind = 15;
        this.payload = mediaMetadata.getBundle();
        MediaSessionCompat.ensureClassLoader((Bundle) this.payload);
    }

    public PluginAdapter(EditText editText) {
        this.kind = 6;
        this.payload = new EditTextController(editText);
    }

    /**
     * Kind 21 stores a finished AudioAttributes, not a builder, so getAudioAttributesImpl and
     * setUsageValue, which cast payload to a Builder, do not apply to this role.
     */
    public PluginAdapter(AudioSettings settings) {
        this.kind = 21;
        AudioAttributes.Builder builder = new AudioAttributes.Builder().setContentType(settings.contentType).setFlags(settings.flags)
                .setUsage(settings.usage);
        int sdkInt = Build.VERSION.SDK_INT;
        // The capture policy setter exists only from API 29. Older releases skip it, and the
        // builder keeps its default policy there.
        if (sdkInt >= 29) {
            CapturePolicyApi29.setAllowedCapturePolicy(builder, 1);
        }
        // Spatialization behavior exists only from API 32. Below that, the builder keeps its
        // default.
        if (sdkInt >= 32) {
            SpatializationApi32.setSpatializationBehavior(builder, 0);
        }
        this.payload = builder.build();
    }

    /**
     * Kind 14 keeps the UUID as its payload.
     */
    public PluginAdapter(UUID uuid, int n, byte[] data) {
        this.kind = 14;
        this.payload = uuid;
    }

    /**
     * Kind 1 holds an AtomicBoolean seeded with b, so the flag can be read and changed across
     * threads without locking.
     */
    public PluginAdapter(boolean b) {
        this.kind = 1;
        this.payload = new AtomicBoolean(b);
    }

    /**
     * Generic form: the caller supplies both the kind and a payload of the matching type. For
     * example, kind 9 with a ProxyBillingActivityV2 selects onActivityResult's billing branch, and
     * any other kind needs a FragmentRegistry there.
     */
    public PluginAdapter(Object payload, int kind) {
        this.kind = kind;
        this.payload = payload;
    }

    /**
     * Creates the default payload for a kind. Kind 8 leaves payload null. Kind 13 gets a
     * concurrent set, which is the Set shape dispatchEventMessage iterates. Kind 15 gets an empty
     * Bundle for the metadata putters. Kind 16 gets an AudioAttributes.Builder for setUsageValue
     * and getAudioAttributesImpl. Kind 18 gets the hex digit table for toHexString. Any other kind
     * gets a fresh TaskSource.
     */
    public PluginAdapter(int kind) {
        this.kind = kind;
        switch (kind) {
            case 8:
                return;
            case 13:
                // The set is backed by a ConcurrentHashMap, so subscribers can be added or removed
                // while another thread iterates, without ConcurrentModificationException.
                this.payload = Collections.newSetFromMap(new ConcurrentHashMap<>());
                return;
            case 15:
                this.payload = new Bundle();
                return;
            case 16:
                this.payload = new AudioAttributes.Builder();
                return;
            case 18:
                // Index i holds the lowercase hex digit for the value i. toHexString relies on
                // this when it indexes the table by nibble.
                this.payload = "0123456789abcdef".toCharArray();
                return;
            default:
                // Unlisted kinds fall through to a TaskSource, so an unexpected kind does not fail
                // here.
                this.payload = new TaskSource();
                return;
        }
    }

    public static void applyMimeFilters(final Intent intent, final FileTypes fileTypes) {
        final HashSet set = new HashSet();
        set.addAll(fileTypes.mimeTypes);
        final List extensions = fileTypes.extensions;
        List list;
        // With no extensions there is nothing to map, and the empty list keeps the later addAll
        // uniform.
        if (extensions.isEmpty()) {
            list = Collections.emptyList();
        }
        else {
            final MimeTypeMap singleton = MimeTypeMap.getSingleton();
            final HashSet mimeTypes = new HashSet();
            for (final String s : (List<String>)extensions) {
                final String mimeTypeFromExtension = singleton.getMimeTypeFromExtension(s);
                if (mimeTypeFromExtension != null) {
                    mimeTypes.add(mimeTypeFromExtension);
                }
                else {
                    Log.w("FileSelectorApiImpl", "Extension not supported: " + s);
                }
            }
            // The HashSet removes duplicates first, so two extensions with the same MIME type,
            // such as jpg and jpeg, count once.
            list = new ArrayList(mimeTypes);
        }
        set.addAll(list);
        if (set.isEmpty()) {
            intent.setType("*/*");
            return;
        }
        if (set.size() == 1) {
            intent.setType((String)set.iterator().next());
            return;
        }
        // With several types, the primary type stays the wildcard and the actual restriction
        // travels in the extra. The array order follows the HashSet and is unspecified.
        intent.setType("*/*");
        intent.putExtra("android.intent.extra.MIME_TYPES", (String[])set.toArray(new String[0]));
    }

    /**
     * Adds the initial-location hint only on API 26 and later, and only when a start location is
     * given. The string is parsed as a URI exactly as passed, so it must already be in URI form.
     */
    public static void applyStartingDirectory(final Intent intent, final String s) {
        if (Build.VERSION.SDK_INT >= 26 && s != null) {
            intent.putExtra("android.provider.extra.INITIAL_URI", Uri.parse(s));
        }
    }

    /**
     * Registers one handler per fixed channel name, all sharing one codec. Each
     * FileSelectorHandler gets a different index, paired with its channel's operation, and the
     * channel names must match the ones used on the Dart side for messages to arrive.
     */
    public static void registerFilePickerChannel(final BinaryMessenger messageBus, final PluginAdapter adapter) {
        final FileSelectorCodec codec = FileSelectorCodec.INSTANCE;
        new BasicMessageChannel(messageBus, "dev.flutter.pigeon.file_selector_android.FileSelectorApi.openFile", codec, null).setMessageHandler(new FileSelectorHandler(adapter, 0));
        new BasicMessageChannel(messageBus, "dev.flutter.pigeon.file_selector_android.FileSelectorApi.openFiles", codec, null).setMessageHandler(new FileSelectorHandler(adapter, 1));
        new BasicMessageChannel(messageBus, "dev.flutter.pigeon.file_selector_android.FileSelectorApi.getDirectoryPath", codec, null).setMessageHandler(new FileSelectorHandler(adapter, 2));
    }

    /**
     * Requires payload to be the ActivityPluginBinding. With no attached activity, it throws
     * before anything is registered. The result listener is added before the activity starts, so a
     * listener is already in place when the result for requestCode comes back.
     */
    public void startActivityForFileResult(final Intent intent, final int requestCode, final FileResultCallback callback) throws Exception {
        final ActivityPluginBinding host = (ActivityPluginBinding)this.payload;
        if (host == null) {
            throw new Exception("No activity is available.");
        }
        host.addActivityResultListener(new FileResultListener(this, requestCode, callback));
        host.getActivity().startActivityForResult(intent, requestCode);
    }

    /**
     * Queries the provider for display name and size, reads exactly that many bytes, resolves a
     * path and packs everything into a FileResponse. It returns null when no activity is attached,
     * when no size is known, when reading fails, or when path resolution throws an IO or security
     * exception. An IllegalArgumentException from path resolution still yields a response, with
     * error filled in and a marker path.
     */
    public FileResponse readFileInfo(final Uri uri) {
        final ActivityPluginBinding host = (ActivityPluginBinding)this.payload;
        FileSelectorError error = null;
        String path = null;
        if (host == null) {
            Log.d("FileSelectorApiImpl", "Activity is not available.");
            return null;
        }
        final ContentResolver contentResolver = host.getActivity().getContentResolver();
        // Queries all columns of the URI with no selection. A null cursor is handled below as if
        // there were no metadata.
        final Cursor query = contentResolver.query(uri, null, null, null, null, null);
        Integer size;
        String string;
        if (query != null) {
            try {
                if (query.moveToFirst()) {
                    // Columns are looked up by name because a provider need not expose them. A
                    // missing display-name column just leaves the name null.
                    final int columnIndex = query.getColumnIndex("_display_name");
                    if (columnIndex >= 0) {
                        string = query.getString(columnIndex);
                    }
                    else {
                        string = null;
                    }
                    final int columnIndex2 = query.getColumnIndex("_size");
                    // A size column that is absent or holds null leaves size null, which later
                    // makes the whole call return null.
                    if (columnIndex2 >= 0 && !query.isNull(columnIndex2)) {
                        size = query.getInt(columnIndex2);
                    }
                    else {
                        size = null;
                    }
                }
                else {
                    string = null;
                    size = null;
                }
            }
            catch (Throwable t) {
                try {
                    query.close();
                }
                catch (Throwable suppressed) {
                    t.addSuppressed(suppressed);
                }
                throw t;
            }
        }
        else {
            string = null;
            size = null;
        }
        // On the normal path the cursor is closed here; the catch above only covers the failing
        // path.
        if (query != null) {
            query.close();
        }
        // Without a known size there is no buffer length, so the file is treated as unreadable.
        if (size == null) {
            return null;
        }
        // The buffer is sized from the reported size. readFully throws EOFException, an
        // IOException, if the stream ends early. Example: a reported size of 1024 with a stream of
        // 1000 bytes returns null.
        final byte[] bytes = new byte[size.intValue()];
        try (InputStream inputStream = contentResolver.openInputStream(uri)) {
            new DataInputStream(inputStream).readFully(bytes);
        }
        catch (IOException ex) {
            Log.w("FileSelectorApiImpl", String.valueOf(ex.getMessage()));
            return null;
        }
        try {
            path = UriPaths.resolvePath(((ActivityPluginBinding)this.payload).getActivity(), uri);
        }
        catch (IOException | SecurityException ex) {
            // A copy that can't be made is reported as a file that can't be read.
            return null;
        }
        catch (IllegalArgumentException ex2) {
            // The message defaults to an empty string so the error record's non-null message field
            // can be filled.
            String message;
            if (ex2.getMessage() == null) {
                message = "";
            }
            else {
                message = ex2.getMessage();
            }
            final FileSelectorErrorCode code = FileSelectorErrorCode.ILLEGAL_ARGUMENT_EXCEPTION;
            error = new FileSelectorError();
            error.code = code;
            if (message == null) {
                throw new IllegalStateException("Nonnull field \"message\" is null.");
            }
            error.message = message;
            // With this marker path, the response still goes out with the bytes, name, size and
            // MIME type, and error is set alongside it.
            path = "FILE_SELECTOR_EXCEPTION";
        }
        // The MIME type may be null when the provider reports none. Of the response fields, only
        // path is checked as non-null.
        final String type = contentResolver.getType(uri);
        final Long length = size.longValue();
        final FileResponse response = new FileResponse();
        if (path == null) {
            throw new IllegalStateException("Nonnull field \"path\" is null.");
        }
        response.path = path;
        response.mimeType = type;
        response.name = string;
        response.size = length;
        response.bytes = bytes;
        response.error = error;
        return response;
    }

    /**
     * Delivers an activity result according to kind. Kind 9 finishes the billing proxy activity;
     * every other kind routes the result to the fragment that launched the request.
     */
    @Override
    public void onActivityResult(final Object o) {
        switch (this.kind) {
            case 9: {
                final ActivityOutcome outcome = (ActivityOutcome)o;
                final ProxyBillingActivityV2 activity = (ProxyBillingActivityV2)this.payload;
                final Intent data = outcome.data;
                // The billing response code is read from the result intent itself, separately from
                // the activity result code. Both codes are checked below.
                final int responseCode = BillingHelper.getBillingResultFromIntent(data, "ProxyBillingActivityV2").responseCode;
                final ResultReceiver u = activity.u;
                if (u != null) {
                    // When present, the receiver is sent the billing response code together with
                    // the intent's extras, or null extras if no intent came back.
                    u.send(responseCode, data == null ? null : data.getExtras());
                }
                final int resultCode = outcome.resultCode;
                // This only logs: a canceled dialog or a nonzero billing code still reaches the
                // receiver above and still finishes the activity. Example: RESULT_CANCELED with
                // response code 0 logs a warning.
                if (resultCode != Activity.RESULT_OK || responseCode != 0) {
                    BillingHelper.logWarn("ProxyBillingActivityV2", "Alternative billing only dialog finished with resultCode " + resultCode + " and billing's responseCode: " + responseCode);
                }
                // The activity is finished on every path through this branch.
                activity.finish();
                return;
            }
            default: {
                final ActivityOutcome outcome = (ActivityOutcome)o;
                final FragmentRegistry registry = (FragmentRegistry)this.payload;
                // pollLast takes the most recent launch record, so results are matched last-in,
                // first-out. The record is removed before the fragment lookup, so a result for a
                // fragment that no longer exists is consumed and only logged.
                final LaunchRecord record = (LaunchRecord)registry.launchedRecords.pollLast();
                if (record == null) {
                    Log.w("FragmentManager", "No Activities were started for result for " + this);
                }
                else {
                    final String fragmentId = record.fragmentId;
                    final FragmentItem fragment = registry.store.findById(fragmentId);
                    if (fragment == null) {
                        Log.w("FragmentManager", "Activity result delivered for unknown Fragment " + fragmentId);
                    }
                    else {
                        // Passes on the request code stored at launch, together with the outcome's
                        // result code and data.
                        fragment.deliverResult(record.requestCode, outcome.resultCode, outcome.data);
                    }
                }
                return;
            }
        }
    }

    /**
     * Requires the Builder payload. Each call builds a new AudioAttributes from the builder's
     * current state, including any usage set by setUsageValue, and returns the compat wrapper's
     * implementation.
     */
    public AudioAttributesImpl getAudioAttributesImpl() {
        return AudioAttributesCompat.wrap(((AudioAttributes.Builder)this.payload).build()).mImpl;
    }

    /**
     * Each byte becomes two characters, high nibble first, looked up in the 16-entry payload
     * table. Example: with the kind 18 table, byte -1 masks to 255, giving digits[15] twice, "ff";
     * byte 10 gives "0a". An empty array yields an empty string.
     */
    public String toHexString(final byte[] array) {
        final char[] chars = new char[array.length * 2];
        for (int i = 0; i < array.length; ++i) {
            // The mask turns the signed byte into the range 0 to 255, so the shift and the low
            // nibble both stay within the table's 16 entries.
            final int value = array[i] & 0xFF;
            final int index = i * 2;
            final char[] digits = (char[])this.payload;
            chars[index] = digits[value >>> 4];
            chars[index + 1] = digits[value & 0xF];
        }
        return new String(chars);
    }

    /**
     * Encodes o as JSON with the encoder config held in payload, writing into an in-memory writer.
     * An IOException is swallowed, so whatever text was written before it is returned.
     */
    public String toJsonString(final Object o) {
        final StringWriter stringWriter = new StringWriter();
        try {
            final JsonEncoderConfig config = (JsonEncoderConfig)this.payload;
            final JsonWriterContext context = new JsonWriterContext(stringWriter, config.objectEncoders, config.valueEncoders, config.fallbackEncoder, config.ignoreNullValues);
            context.add(o);
            // The context is closed and its JSON writer flushed before toString, so no buffered
            // text is left out of the result.
            context.close();
            context.jsonWriter.flush();
        }
        catch (IOException ex) {}
        return stringWriter.toString();
    }

    @Override
    public void onSignOutResult(final Object o) {
        ((TaskHolder)((Container)this.payload).value).task.complete();
    }

    /**
     * Subscribes to player-context events through the client's router. Events go to the sink
     * through SinkForwarder and errors through ReplyAdapter, each built with its own mode number.
     */
    @Override
    public void subscribeToPlayerContext(final EventChannel.EventSink destroy) {
        final EventSubscription subscription = ((PlayerApiClient)this.payload).router.subscribe(PlayerContext.class, "com.spotify.current_context");
        subscription.setEventListener(new SinkForwarder(destroy, 1));
        subscription.setErrorListener(new ReplyAdapter(destroy, 23, this));
    }

    @Override
    public void cancelPendingCallbacks(final Menu menu, final MenuItem item) {
        ((CascadingPopup)this.payload).handler.removeCallbacksAndMessages(menu);
    }

    @Override
    public Object get() {
        // Each call builds a new database helper for the events database name, using the context
        // held by the InstanceFactory; nothing is cached here.
        return new EventDatabaseHelper(EventDatabaseHelper.SCHEMA_VERSION, (Context)((InstanceFactory)this.payload).instance, "com.google.android.datatransport.events");
    }

    @Override
    public void onDetachedFromActivity() {
    }

    public void refreshPlayer() {
        ((FragmentHost)this.payload).manager.executePending();
    }

    /**
     * Converts the billing outcome and purchase list into message types and sends them, as a
     * one-element list, over the messenger held in the container. ReplyAdapter receives the
     * channel name so the reply can be tied to this channel.
     */
    public void sendPurchasesUpdated(final BillingOutcome billingOutcome, final List list) {
        final BillingResultData billingResult = BillingTranslator.fromBillingResult(billingOutcome);
        final List purchases = BillingTranslator.fromPurchases(list);
        final PurchasesResult purchasesResult = new PurchasesResult();
        purchasesResult.billingResult = billingResult;
        // A null converted list throws before anything is sent, which keeps the message's non-null
        // purchases field valid.
        if (purchases == null) {
            throw new IllegalStateException("Nonnull field \"purchases\" is null.");
        }
        purchasesResult.purchases = purchases;
        final VoidReply reply = new VoidReply(7);
        final Container container = (Container)this.payload;

        final String s = "dev.flutter.pigeon.in_app_purchase_android.InAppPurchaseCallbackApi.onPurchasesUpdated";
        new BasicMessageChannel((BinaryMessenger)container.value, s, PurchaseCodec.INSTANCE, null).send(new ArrayList(Collections.singletonList(purchasesResult)), new ReplyAdapter(reply, 15, s));
    }

    // Routes an incoming protocol message, keyed by its type code, to every subscriber.
    public void dispatchEventMessage(PluginAdapter target) {
        // Element 0 of target's JSON array selects the branch, and types without a case return
        // without effect. Each branch reads target inside its loop, so with an empty subscriber
        // set nothing is read or done.
        switch (((GsonValue)target.payload).getInt(0)) {
            default: {
                return;
            }
            // Call result: element 2 is the returned value. The pending call is looked up by the
            // subscriber delegate's own requestId.
            case 2: {
                for (final MessageSubscriber subscriber : (Set<MessageSubscriber>)this.payload) {
                    ((GsonValue)target.payload).getInt(1);
                    final GsonValue result = target.getMapperValue(2);

                    final DataStoreDelegate dataStoreDelegate = subscriber.delegate;
                    final MessageChannel registry = (MessageChannel)dataStoreDelegate.registry;

                    // The entry is removed before completion, so the call is completed at most
                    // once even if the same message arrives again.
                    final PendingCall callback = (PendingCall)((ConcurrentHashMap)registry.calls).get((RequestId)dataStoreDelegate.requestId);
                    if (callback != null) {
                        final DataStoreDelegate dataStoreDelegate2 = subscriber.delegate;
                        ((ConcurrentHashMap)((MessageChannel)dataStoreDelegate2.registry).calls).remove((RequestId)dataStoreDelegate2.requestId);
                        callback.complete(result);
                    }
                }
                break;
            }
            // Call error: element 1 holds the error details and element 2 a string, and both feed
            // createError. Like type 2, the lookup uses the delegate's requestId and removes the
            // entry before delivering the error.
            case 3: {
                for (final MessageSubscriber subscriber : (Set<MessageSubscriber>)this.payload) {
                    final GsonValue result = target.getMapperValue(1);
                    final String mapperString = target.getMapperString(2);

                    final DataStoreDelegate dataStoreDelegate = subscriber.delegate;
                    final MessageChannel registry = (MessageChannel)dataStoreDelegate.registry;
                    final RequestId requestId = (RequestId)dataStoreDelegate.requestId;

                    final PendingCall callback = (PendingCall)((ConcurrentHashMap)registry.calls).get(requestId);
                    if (callback != null) {
                        final DataStoreDelegate dataStoreDelegate2 = subscriber.delegate;
                        ((ConcurrentHashMap)((MessageChannel)dataStoreDelegate2.registry).calls).remove((RequestId)dataStoreDelegate2.requestId);
                        callback.result.deliverError(DataStoreDelegate.createError(subscriber.delegate, result, mapperString));
                    }
                }
                break;
            }
            // Only the reason wamp.error.system_shutdown has an effect, and only for a subscriber
            // that has a transport. Any other reason is ignored.
            case 6: {
                for (final MessageSubscriber subscriber : (Set<MessageSubscriber>)this.payload) {
                    target.getMapperValue(1);
                    final String reason = target.getMapperString(2);
                    if ("wamp.error.system_shutdown".equals(reason)) {
                        final Channel session = (Channel)subscriber.delegate.transport;
                        if (session != null) {
                            final Connector connector = session.connector;
                            // connected is cleared before the transport is disconnected and the
                            // listener is told, so code reacting to the DisconnectedException
                            // already sees the connector as disconnected.
                            connector.connected = false;
                            connector.transport.disconnect();
                            connector.monitor.stop();
                            final DisconnectedException failure = new DisconnectedException();
                            session.listener.onFailure(failure);
                        }
                    }
                }
                break;
            }
            // Element 1 selects the sub-case. 32 fails the pending subscription keyed by element
            // 2, and 48 fails the pending call keyed by element 2. 34 reads its elements with no
            // further effect, and any other value skips to the next subscriber. Elements 3 and 4
            // carry the error details and string.
            case 8: {
                final Iterator iterator2 = ((Set)this.payload).iterator();
                while (iterator2.hasNext()) {
                    int y = ((GsonValue)target.payload).getInt(1);

                    final MessageSubscriber subscriber = (MessageSubscriber)iterator2.next();
                    final GsonValue message = (GsonValue)target.payload;

                    // Example: [8, 48, 7, {...}, "reason"] removes the call stored under RequestId
                    // 7 and delivers the built error to it. If nothing is stored under 7, nothing
                    // happens.
                    if (y == 32) {
                        y = message.getInt(2);
                        final RequestId key = new RequestId(y);
                        final GsonValue errorDetails = target.getMapperValue(3);
                        final String mapperString = target.getMapperString(4);
                        final DataStoreDelegate dataStoreDelegate = subscriber.delegate;

                        final SubscriptionRecord record = (SubscriptionRecord)((ConcurrentHashMap)((MessageChannel)dataStoreDelegate.registry).subscriptions).get(key);
                        final ResponseCallback callback = record != null ? record.callback : null;
                        if (callback != null) {
                            ((ConcurrentHashMap)((MessageChannel)dataStoreDelegate.registry).subscriptions).remove(key);
                            callback.onError(DataStoreDelegate.createError(dataStoreDelegate, errorDetails, mapperString));
                        }
                    }
                    else if (y == 34) {
                        message.getInt(2);
                        target.getMapperValue(3);
                        target.getMapperString(4);
                    }
                    else {
                        if (y != 48) {
                            continue;
                        }
                        y = message.getInt(2);
                        final RequestId key2 = new RequestId(y);
                        final GsonValue errorDetails = target.getMapperValue(3);
                        final String mapperString2 = target.getMapperString(4);
                        final DataStoreDelegate dataStoreDelegate = subscriber.delegate;

                        final PendingCall callback = (PendingCall)((ConcurrentHashMap)((MessageChannel)dataStoreDelegate.registry).calls).get(key2);
                        if (callback != null) {
                            ((ConcurrentHashMap)((MessageChannel)dataStoreDelegate.registry).calls).remove(key2);
                            final RemoteError error = DataStoreDelegate.createError(dataStoreDelegate, errorDetails, mapperString2);
                            callback.result.deliverError(error);
                        }
                    }
                }
                break;
            }
            // Subscription acknowledgement: element 1 is the request id and element 2 the new
            // subscription id. Mapping the subscription id to the request id lets later type 36
            // events find the record. If the record is missing, it is logged and reported, and the
            // checkNotNull below then throws a NullPointerException, ending the loop.
            case 33: {
                for (final MessageSubscriber subscriber : (Set<MessageSubscriber>)this.payload) {
                    int y4 = ((GsonValue)target.payload).getInt(1);

                    final RequestId key3 = new RequestId(y4);
                    y4 = ((GsonValue)target.payload).getInt(2);

                    final SubscriptionId key4 = new SubscriptionId(y4);
                    final DataStoreDelegate dataStoreDelegate = subscriber.delegate;
                    final MessageChannel registry = (MessageChannel)dataStoreDelegate.registry;

                    ((ConcurrentHashMap)registry.entries).put(key4, key3);

                    if ((SubscriptionRecord)((ConcurrentHashMap)registry.subscriptions).get(key3) == null) {
                        ProtocolLog.warn("Cannot find a subscription record for [" + key3 + "]");
                        ProtocolLog.logger.report();
                    }

                    final MessageChannel registry2 = (MessageChannel)dataStoreDelegate.registry;
                    final RequestId requestId = (RequestId)((ConcurrentHashMap)registry2.entries).get(key4);
                    Intrinsics.checkNotNull(requestId != null ? (SubscriptionRecord)((ConcurrentHashMap)registry2.subscriptions).get(requestId) : null);
                }
                break;
            }
            // Event: element 1 is the subscription id, which is resolved through entries to a
            // request id and then to the subscription record. Element 5 is the event body. An
            // unknown subscription id is skipped without logging.
            case 36: {
                for (final MessageSubscriber subscriber : (Set<MessageSubscriber>)this.payload) {
                    final int y3 = ((GsonValue)target.payload).getInt(1);
                    final SubscriptionId subscriptionId = new SubscriptionId(y3);
                    ((GsonValue)target.payload).getInt(2);
                    final GsonValue event = target.getMapperValue(5);

                    final MessageChannel registry = (MessageChannel)subscriber.delegate.registry;
                    final RequestId requestId = (RequestId)((ConcurrentHashMap)registry.entries).get(subscriptionId);
                    final SubscriptionRecord record;
                    if (requestId != null) {
                        record = (SubscriptionRecord)((ConcurrentHashMap)registry.subscriptions).get(requestId);
                    }
                    else {
                        record = null;
                    }
                    if (record != null) {
                        final ResponseCallback callback = record.callback;
                        try {
                            final Class eventType = record.eventType;
                            Object value;
                            try {
                                // Gson converts the body to the record's eventType, and a
                                // conversion failure is wrapped in MappingException. That
                                // exception, or any exception from onResult, goes to the same
                                // callback's onError.
                                value = event.gson.fromJson(event.element, eventType);
                            }
                            catch (RuntimeException ex) {
                                throw new MappingException(ex);
                            }
                            callback.onResult(new ResultValue(value, 1));
                        }
                        catch (Exception ex) {
                            callback.onError(ex);
                        }
                    }
                }
                break;
            }
            // Call result keyed by the message: element 1 is the request id and element 3 the
            // result, while elements 2 and 4 are read with no effect. Like type 2, the entry is
            // removed before completion, but here the key comes from the message rather than from
            // the delegate.
            case 50: {
                for (final MessageSubscriber subscriber : (Set<MessageSubscriber>)this.payload) {
                    int y5 = ((GsonValue)target.payload).getInt(1);

                    final RequestId key5 = new RequestId(y5);
                    target.getMapperValue(2);
                    final GsonValue result = target.getMapperValue(3);
                    target.getMapperValue(4);
                    final DataStoreDelegate dataStoreDelegate = subscriber.delegate;

                    final PendingCall callback = (PendingCall)((ConcurrentHashMap)((MessageChannel)dataStoreDelegate.registry).calls).get(key5);
                    if (callback != null) {
                        ((ConcurrentHashMap)((MessageChannel)dataStoreDelegate.registry).calls).remove(key5);
                        callback.complete(result);
                    }
                }
                break;
            }
        }
    }

    /**
     * Only the check method is handled; it reports the connection types derived from the active
     * network's capabilities. Any other method gets notImplemented.
     */
    @Override
    public void onMethodCall(final MethodCall call, final MethodChannel.Result result) {
        if ("check".equals(call.method)) {
            final ConnectivityManager connectivityManager = (ConnectivityManager)((ConnectivityChecker)this.payload).manager;
            result.success(ConnectivityChecker.toConnectionTypes(connectivityManager.getNetworkCapabilities(connectivityManager.getActiveNetwork())));
            return;
        }
        result.notImplemented();
    }

    /**
     * Builds an empty EnumSet for a type such as EnumSet<E>, where E is a concrete enum class. A
     * raw EnumSet, or an argument that is a type variable or wildcard rather than a Class, throws
     * JsonIOException.
     */
    @Override
    public Object construct() {
        final Type type = (Type)this.payload;
        if (!(type instanceof ParameterizedType)) {
            throw new com.google.gson.JsonIOException("Invalid EnumSet type: " + type.toString());
        }
        final Type elementType = ((ParameterizedType)type).getActualTypeArguments()[0];
        if (elementType instanceof Class) {
            return EnumSet.noneOf((Class)elementType);
        }
        throw new com.google.gson.JsonIOException("Invalid EnumSet type: " + type.toString());
    }

    public void putLong2(final String s, final long n) {
        // A key with a registered type must be a long key (type 0). Unregistered keys are accepted
        // as they are.
        // The library's builder checks the key's type and throws this same exception.
        if (new MediaMetadataCompat.Builder().putLong(s, n) != null) {
            ((Bundle)this.payload).putLong(s, n);
            return;
        }
        throw new IllegalArgumentException(StringConcat.concat("The ", s, " key cannot be used to put a long"));
    }

    /**
     * Wraps element n of the JSON array in a new GsonValue that shares the same Gson. An
     * out-of-range index, a non-array element or any other runtime failure yields null instead of
     * throwing. Example: for [36, 4, 9, 0, {}, {...}], index 5 gives the event object.
     */
    public GsonValue getMapperValue(final int n) {
        final GsonValue mapper = (GsonValue)this.payload;
        try {
            return new GsonValue(mapper.gson, 1, ((com.google.gson.JsonArray)mapper.element).get(n));
        }
        catch (RuntimeException ex) {
            return null;
        }
    }

    /**
     * Returns element n as a string. A number such as 5 comes back as "5". An object, JSON null or
     * a missing index throws inside the call and yields null.
     */
    public String getMapperString(final int n) {
        final GsonValue mapper = (GsonValue)this.payload;
        try {
            return ((com.google.gson.JsonArray)mapper.element).get(n).getAsString();
        }
        catch (RuntimeException ex) {
            return null;
        }
    }

    public void putBitmap(String format, final Bitmap bitmap) {
        // A registered key must be of bitmap type (2).
        // The library's builder checks the key's type and throws this same exception.
        if (new MediaMetadataCompat.Builder().putBitmap(format, bitmap) != null) {
            ((Bundle)this.payload).putParcelable(format, bitmap);
            return;
        }
        throw new IllegalArgumentException(StringConcat.concat("The ", format, " key cannot be used to put a Bitmap"));
    }

    /**
     * Clears the popup handler's pending messages, then finds this menu among the shown menus. If
     * it is found, a DelayedMenuSelection is posted 200 ms ahead with the menu as its token, which
     * is what cancelPendingCallbacks removes. The menu shown after the match is passed along, or
     * null if the match is the last one.
     */
    @Override
    public void scheduleDelayedRemoval(final Menu menu, final MenuItem item) {
        final CascadingPopup popup = (CascadingPopup)this.payload;
        final Handler handler = popup.handler;
        // A null token removes all callbacks and messages on this handler, so earlier delayed
        // selections for any menu are dropped.
        handler.removeCallbacksAndMessages(null);
        final ArrayList shownMenus = popup.shownMenus;
        final int size = shownMenus.size();
        int index = 0;
        // Linear search by identity, leaving index at -1 when no entry matches. Example: shown
        // menus [A, B, C] and menu B give index 1, so C is passed as the next menu.
        while (true) {
            if (index >= size) {
                index = -1;
                break;
            }
            if (menu == ((ShownMenu)shownMenus.get(index)).menu) {
                break;
            }
            ++index;
        }
        if (index == -1) {
            return;
        }
        ++index;
        final ShownMenu next = index < shownMenus.size() ? (ShownMenu)shownMenus.get(index) : null;
        // postAtTime is measured in uptime, the clock SystemClock.uptimeMillis reads, so time
        // spent in deep sleep does not count toward the delay.
        popup.handler.postAtTime(new DelayedMenuSelection(this, next, item, menu), menu, SystemClock.uptimeMillis() + 200L);
    }

    public void putString(String format, final String s) {
        // A registered key must be of text type (1). The value is stored as a CharSequence.
        // The library's builder checks the key's type and throws this same exception.
        if (new MediaMetadataCompat.Builder().putString(format, s) != null) {
            ((Bundle)this.payload).putCharSequence(format, s);
            return;
        }
        throw new IllegalArgumentException(StringConcat.concat("The ", format, " key cannot be used to put a String"));
    }

    /**
     * Accepts only a non-empty list whose products share one type, leaving play_pass_subs entries
     * out of the comparison. On success, payload is replaced with an ImmutableLists copy. Example:
     * products of types A and B throw, while A together with play_pass_subs passes.
     */
    public void setProductList(final ArrayList products) {
        if (!products.isEmpty()) {
            final HashSet set = new HashSet();
            final Iterator iterator = products.iterator();
            while (iterator.hasNext()) {
                final String productType = ((ProductEntry)iterator.next()).productType;
                if (!"play_pass_subs".equals(productType)) {
                    set.add(productType);
                }
            }
            // Counting distinct types through a set lets duplicates of one type pass. A list of
            // only play_pass_subs entries leaves the set empty and is accepted.
            if (set.size() > 1) {
                throw new IllegalArgumentException("All products should be of the same product type.");
            }
            this.payload = ImmutableLists.copyOf(products);
            return;
        }
        throw new IllegalArgumentException("Product list cannot be empty.");
    }

    /**
     * Maps usage 16 to 12 before setting it on the builder payload; every other value passes
     * through unchanged. Returning this allows chained calls.
     */
    public PluginAdapter setUsageValue(final int n) {
        int usage;
        if (n == 16) {
            usage = 12;
        }
        else {
            usage = n;
        }
        ((AudioAttributes.Builder)this.payload).setUsage(usage);
        return this;
    }

    /**
     * Forwards to setUsageValue, so both entry points apply the same usage mapping.
     */
    public PluginAdapter setUsageValueCompat(final int n) {
        return this.setUsageValue(n);
    }

    /**
     * Switches the plugin to a new input client. It leaves the old view, stores the configuration
     * and target, and swaps in a new editing state seeded from the autofill edit state when one
     * exists. restartInputPending makes the next updateEditingValue restart the IME, and
     * lastClientRect stays null until updateEditableMatrix sets it again.
     */
    public void setTextInputClient(final int n, final Configuration configuration) {
        final TextInputPlugin plugin = (TextInputPlugin)this.payload;
        plugin.notifyViewExited();
        plugin.configuration = configuration;
        plugin.inputTarget = new InputTargetSpec(2, n, 5);
        final ListenableEditingState editable = plugin.editable;
        // The plugin is removed as listener from the old state before that state is replaced, so
        // edits to the discarded state no longer reach the plugin.
        editable.removeEditingStateListener(plugin);
        final Configuration.Autofill autofill = configuration.autofill;
        Object editState;
        if (autofill == null) {
            editState = null;
        }
        else {
            editState = autofill.editState;
        }
        // With no autofill config, the new editing state starts from a null edit state.
        plugin.editable = new ListenableEditingState((TextEditState)editState, plugin.view);
        plugin.updateAutofillConfigurationIfNeeded(configuration);
        plugin.restartInputPending = true;
        if (plugin.inputTarget.kind == 3) {
            plugin.p = false;
        }
        plugin.lastClientRect = null;
        // The listener is attached only after the new state is fully set up.
        plugin.editable.addEditingStateListener(plugin);
    }

    /**
     * If no restart is already pending, compares the previous composing region with the new one:
     * the same length and the same characters keep the IME session, and anything else forces a
     * restart. A previous state with no non-empty composing region leaves the flag unchanged.
     * Example: previous "hello" composing 0..3 and new "help" composing 0..3 both read "hel", so
     * there is no restart. A new region of 0..2 differs in length and restarts.
     */
    public void updateEditingValue(final TextEditState state) {
        final TextInputPlugin plugin = (TextInputPlugin)this.payload;
        final View view = plugin.view;
        if (!plugin.restartInputPending) {
            final TextEditState previous = plugin.lastKnownFrameworkTextEditingState;
            if (previous != null) {
                final int start = previous.composingStart;
                if (start >= 0) {
                    final int end = previous.composingEnd;
                    if (end > start) {
                        final int length = end - start;
                        final int newEnd = state.composingEnd;
                        final int newStart = state.composingStart;
                        // Restart input unless the composing region text is unchanged.
                        boolean restart = true;
                        // Characters are compared pairwise from each region's start, and the first
                        // mismatch breaks out with restart still true.
                        if (length == newEnd - newStart) {
                            int i = 0;
                            while (true) {
                                if (i >= length) {
                                    restart = false;
                                    break;
                                }
                                if (previous.text.charAt(i + start) != state.text.charAt(i + newStart)) {
                                    break;
                                }
                                ++i;
                            }
                        }
                        plugin.restartInputPending = restart;
                    }
                }
            }
        }
        // The new state is remembered as the baseline for the next comparison before it is pushed
        // into the editable.
        plugin.lastKnownFrameworkTextEditingState = state;
        plugin.editable.setEditingState(state);
        if (plugin.restartInputPending) {
            plugin.inputMethodManager.restartInput(view);
            // The flag is cleared right after the restart, so the next update starts from a fresh
            // comparison.
            plugin.restartInputPending = false;
        }
    }

    /**
     * Computes the on-screen bounds of a d-by-n rectangle under a 4x4 transform and stores them as
     * lastClientRect in physical pixels. The bounds array holds minX, maxX, minY and maxY. All
     * four start at the transformed origin, elements 12 and 13 divided by element 15, before the
     * other three corners are passed to MinMax. The affine flag is true when elements 3 and 7 are
     * zero and element 15 is one.
     */
    public void updateEditableMatrix(final double d, final double n, final double[] array) {
        final TextInputPlugin plugin = (TextInputPlugin)this.payload;
        final double[] bounds = new double[4];
        final boolean b = array[3] == 0.0 && array[7] == 0.0 && array[15] == 1.0;
        final double perspective = array[15];
        bounds[0] = (bounds[1] = array[12] / perspective);
        final double translateY = array[13];
        bounds[2] = (bounds[3] = translateY / perspective);
        final MinMax minMax = new MinMax(b, array, bounds);
        minMax.inspect(d, 0.0);
        minMax.inspect(d, n);
        minMax.inspect(0.0, n);
        final float density = plugin.view.getContext().getResources().getDisplayMetrics().density;
        // Left and top are truncated while right and bottom are rounded up, so for positive
        // coordinates fractional edges widen the rectangle. Example: at density 2, bounds x 10 to
        // 110 and y 20 to 70 give Rect(20, 40, 220, 140).
        plugin.lastClientRect = new Rect((int)(density * bounds[0]), (int)(density * bounds[2]), (int)Math.ceil(density * bounds[1]), (int)Math.ceil(density * bounds[3]));
    }

}
