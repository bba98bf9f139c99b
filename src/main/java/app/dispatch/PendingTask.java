/*
 * Wraps one deferred job in a Runnable. An integer id picks the job, and its inputs travel in four
 * untyped slots. Each constructor fixes the id and stores its arguments, and run() casts the slots
 * back to the types that the matching case expects. A slot filled with the wrong type therefore
 * fails with ClassCastException only when the task runs, not when it is built. The jobs cover
 * writing crash-report session metadata, forwarding Bluetooth and WebView events to Flutter
 * message channels, rasterizing PDF pages, initializing a Firebase app, scheduling transport
 * events and reporting method-channel errors.
 */
package app.dispatch;

import appcore.AppInstance;
import appcore.AppOptions;

import backend.TransportBackend;

import backendimpl.DecoratingBackend;

import ble.BleCallbackApi;
import ble.BleCentral;
import ble.ChannelReplyHandler;
import ble.ReplyCallback;
import ble.ScanResultMessage;

import channels.MessageChannel;
import channels.MethodResult;

import checks.NullChecks;
import checks.ObjectRef;

import collect.IterableUtil;
import collect.ListBuilder;

import crashlytics.UserMetadata;

import delivery.Delivery;
import delivery.DeliveryCallback;
import delivery.Dispatcher;

import firebasecore.AppMessage;
import firebasecore.CoreHandler;
import firebasecore.OptionsMessage;

import messaging.ChannelCodec;
import messaging.ChannelMessenger;

import plugins.AnalyticsHandler;
import plugins.PluginTask;

import precond.ArgChecks;

import printing.PageReadyTask;
import printing.PdfRasterizer;
import printing.RasterDoneTask;

import replies.PendingResult;

import scan.BleScanner;

import scheduler.EventScheduler;
import scheduler.PersistTask;

import shared.MessageLists;
import shared.ProxyApiRegistrar;
import shared.TaskAwait;

import store.EventStore;

import sync.SyncGuard;

import tasks.TaskSource;

import text.TextJoin;

import tracking.TrackedIndex;

import transport.EventRecord;
import transport.TransportContext;

import transportapi.ScheduleCallback;

import util.CloseUtils;

import webview.WebViewClientApi;
import webview.WebViewClientProxy;
import webview.WebViewReplyHandler;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.pdf.PdfRenderer;
import android.net.http.SslError;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.ParcelFileDescriptor;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import com.google.android.gms.internal.measurement.X_2;
import com.google.android.gms.internal.measurement.o0_2;
import com.google.firebase.analytics.FirebaseAnalytics;

import io.flutter.plugins.firebase.core.FlutterFirebasePlugin;
import io.sentry.ILogger;
import io.sentry.IScopes;
import io.sentry.SentryOptions;
import io.sentry.android.core.BuildInfoProvider;
import io.sentry.android.core.EnvelopeFileObserverIntegration;
import io.sentry.android.core.internal.util.FirstDrawDoneListener;
import io.sentry.android.core.internal.util.ScreenshotUtils;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Serializable;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicMarkableReference;
import java.util.logging.Logger;

/**
 * Runnable that performs one of several deferred tasks, selected by {@code taskId}.
 */
public final class PendingTask implements Runnable {
  /**
   * Selects the branch of run(). Ids 0 to 17 have their own case, and any other value, negative
   * ones included, falls to the default delivery branch.
   */
  public final int taskId;
  /**
   * The four slots below hold different types in each case, so a new caller must fill each slot
   * with the type that its case casts it to.
   */
  public final Object owner;
  public final Object state;
  public final Object value;
  public final Object details;

  /**
   * Fixes the id at 7, the Firebase app initialization case, which reads the options from state,
   * the app name from value and the completion source from details.
   */
  public PendingTask(final CoreHandler owner, final OptionsMessage state, final String value, final TaskSource details) {
    this.taskId = 7;
    this.owner = owner;
    this.state = state;
    this.value = value;
    this.details = details;
  }

  /**
   * The arguments run in the order owner, value, state, details, which differs from the field
   * order. Callers must match each argument to the slot that the chosen case reads.
   */
  public PendingTask(final Object owner, final Object value, final Object state, final Object details, final int taskId) {
    this.taskId = taskId;
    this.owner = owner;
    this.value = value;
    this.state = state;
    this.details = details;
  }

  /**
   * Fixes the id at 14. The four values are handed unchanged to the static call in that case, in
   * the order owner, state, details, value.
   */
  public PendingTask(final EnvelopeFileObserverIntegration owner, final IScopes state, final SentryOptions details, final String value) {
    this.taskId = 14;
    this.owner = owner;
    this.state = state;
    this.details = details;
    this.value = value;
  }

  /**
   * Fixes the id at 2, the delayed scan retry, so that the retry reuses the same list, settings
   * and callback as the first attempt.
   */
  public PendingTask(final BleScanner owner, final List details, final ScanSettings value, final ScanCallback state) {
    this.taskId = 2;
    this.owner = owner;
    this.details = details;
    this.value = value;
    this.state = state;
  }

  @Override
  public final void run() {
    switch (this.taskId) {
      case 0: {
        UserMetadata metadata = (UserMetadata)this.owner;
        String userId = (String)((AtomicMarkableReference)metadata.userId).getReference();
        String sessionId = (String)this.value;
        MetadataStore store = (MetadataStore)metadata.store;
        // The user id is written only when the reference holds a value. A null id leaves any
        // existing user data for the session untouched.
        if (userId != null) {
          store.writeUserData(sessionId, (String)((AtomicMarkableReference)metadata.userId).getReference());
        }

        // Custom keys are written only when at least one entry is present.
        Map customEntries = (Map)this.state;
        if (!customEntries.isEmpty()) {
          store.writeKeyData(sessionId, customEntries, false);
        }

        List rolloutsState = (List)this.details;
        if (!rolloutsState.isEmpty()) {
          // The rollouts state goes to a per-session file named "rollouts-state".
          File sessionRolloutsFile = store.fileStore.getSessionFile(sessionId, "rollouts-state");
          if (rolloutsState.isEmpty()) {
            MetadataStore.deleteWithMessage(sessionRolloutsFile, "Rollout state is empty for session: " + sessionId);
          } else {
            BufferedWriter writer = null;
            try {
              // Serialization runs inside the try block, so a failure there or during the write
              // goes to the catch. The catch deletes the file, which leaves no partly written
              // state behind.
              String rolloutsJson = MetadataStore.serializeRollouts(rolloutsState);
              writer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(sessionRolloutsFile), MetadataStore.CHARSET));
              writer.write(rolloutsJson);
              writer.flush();
            } catch (Exception e) {
              Log.w("FirebaseCrashlytics", "Error serializing rollouts state.", e);
              MetadataStore.deleteFile(sessionRolloutsFile);
            } finally {
              CloseUtils.closeQuietly(writer, "Failed to close rollouts state file.");
            }
          }
        }
        return;
      }
      case 1: {
        // Reports a failure on the pending method call: value supplies the error code, state the
        // message and details the extra payload.
        MethodResult result = ((PendingResult)this.owner).result;
        String message = (String)this.state;
        result.error((String)this.value, message, this.details);
        return;
      }
      case 2: {
        Log.d("UniversalBlePlugin", "Retrying scan after delay");
        BleScanner scanner = (BleScanner)this.owner;
        // The retrying flag is cleared before the scan restarts with the arguments captured at
        // construction.
        scanner.retrying = false;
        scanner.startScan((List)this.details, (ScanSettings)this.value, (ScanCallback)this.state);
        return;
      }
      case 3: {
        BleCallbackApi callbackApi = ((BleCentral)this.owner).callbackApi;
        if (callbackApi != null) {
          // The device address and the characteristic UUID string identify which value changed.
          // Both are null-checked before they go into the payload.
          String address = ((BluetoothGatt)this.value).getDevice().getAddress();
          NullChecks.checkExpression(address, "getAddress(...)");
          String characteristicId = ((BluetoothGattCharacteristic)this.state).getUuid().toString();
          NullChecks.checkExpression(characteristicId, "toString(...)");
          ReplyCallback callback = new ReplyCallback(0);
          byte[] bytes = (byte[])this.details;
          String channelSuffix = callbackApi.channelSuffix;
          String suffix = "";
          // An empty suffix leaves the base channel name as it is. A suffix such as "abc" becomes
          // ".abc" and is appended to the base name, so each callback API instance reaches its own
          // channel.
          if (channelSuffix.length() > 0) {
            suffix = ".".concat(channelSuffix);
          }

          String channelName = TextJoin.concat("dev.flutter.pigeon.universal_ble.UniversalBleCallbackChannel.onValueChanged", suffix);
          ChannelCodec codec = (ChannelCodec)BleCallbackApi.codec.getValue();
          ChannelMessenger messenger = callbackApi.messenger;
          // The payload is a three-element list: address, characteristic UUID string and the raw
          // bytes from details.
          new MessageChannel(messenger, channelName, codec, null)
              .send(ListBuilder.of(new Serializable[]{address, characteristicId, bytes}), new ChannelReplyHandler(callback, channelName, 2));
        }
        return;
      }
      case 4: {
        BleCallbackApi callbackApi = ((BleCentral)this.owner).callbackApi;
        if (callbackApi != null) {
          ScanResult result = (ScanResult)this.value;
          // The device name may be null and is passed on as is. Only the address is null-checked.
          String name = result.getDevice().getName();
          String address = result.getDevice().getAddress();
          NullChecks.checkExpression(address, "getAddress(...)");
          // 12 is the "bonded" bond state
          boolean bonded = result.getDevice().getBondState() == 12;
          long rssi = result.getRssi();
          // The service UUIDs arrive as an array inside an ObjectRef and are turned into strings
          // one by one. For example, two UUIDs give a list of two strings, and an empty array
          // gives an empty list.
          Object[] serviceUuids = (Object[])((ObjectRef)this.state).element;
          ArrayList uuidStrings = new ArrayList<>(serviceUuids.length);
          for (Object uuid : serviceUuids) {
            uuidStrings.add(((UUID)uuid).toString());
          }

          List serviceUuidList = IterableUtil.toList(uuidStrings);
          // The boolean and int values are boxed into Boolean and Long to fit the message
          // constructor. The RSSI is widened from int to long.
          Boolean isBonded = bonded;
          Long rssiValue = rssi;
          // The list in details is passed through unchanged as the fifth field of the scan
          // message.
          ScanResultMessage message = new ScanResultMessage(address, name, isBonded, rssiValue, (List)this.details, serviceUuidList);
          ReplyCallback callback = new ReplyCallback(2);
          String channelSuffix = callbackApi.channelSuffix;
          String suffix = "";
          if (channelSuffix.length() > 0) {
            suffix = ".".concat(channelSuffix);
          }

          String channelName = TextJoin.concat("dev.flutter.pigeon.universal_ble.UniversalBleCallbackChannel.onScanResult", suffix);
          ChannelCodec codec = (ChannelCodec)BleCallbackApi.codec.getValue();
          ChannelMessenger messenger = callbackApi.messenger;
          new MessageChannel(messenger, channelName, codec, null)
              .send(MessageLists.toList(message), new ChannelReplyHandler(callback, channelName, 1));
        }
        return;
      }
      case 5: {
        AnalyticsHandler handler = (AnalyticsHandler)this.owner;
        String key = (String)this.value;
        String value = (String)this.state;
        // The TaskSource is completed in both outcomes: with null when the event is handed off, or
        // with the exception when it fails.
        TaskSource result = (TaskSource)this.details;

        try {
          FirebaseAnalytics analytics = handler.analytics;
          // A missing analytics instance is reported by throwUninitialized. The catch below turns
          // it into a failed result instead of letting it escape run().
          if (analytics == null) {
            NullChecks.throwUninitialized("analytics");
            throw null;
          }
          o0_2 analyticsImpl = analytics.a;
          analyticsImpl.getClass();
          analyticsImpl.a(new X_2(analyticsImpl, key, value));
          result.setResult(null);
        } catch (Exception e) {
          result.setException(e);
        }
        return;
      }
      case 6: {
        byte[] document = (byte[])this.value;
        Double scale = (Double)this.details;
        PdfRasterizer rasterizer = (PdfRasterizer)this.owner;
        String error = null;
        try {
          // The bytes are written to a temporary file in the app cache directory because
          // PdfRenderer needs a file descriptor, not a byte array.
          File file = File.createTempFile("printing", null, rasterizer.context.getCacheDir());
          FileOutputStream output = new FileOutputStream(file);
          output.write(document);
          output.close();
          FileInputStream input = new FileInputStream(file);
          // The descriptor is duplicated before the file is deleted. The open descriptor keeps the
          // data readable after the name is removed, so deleting early does not break rendering.
          ParcelFileDescriptor descriptor = ParcelFileDescriptor.dup(input.getFD());
          PdfRenderer renderer = new PdfRenderer(descriptor);
          if (!file.delete()) {
            Log.e("PDF", "Unable to delete temporary file");
          }

          // a null page list means all pages
          ArrayList pages = (ArrayList)this.state;
          // When a page list is given, its entries are page indices, and only those pages are
          // rendered in list order.
          int pageCount = pages != null ? pages.size() : renderer.getPageCount();
          for (int i = 0; i < pageCount; i++) {
            PdfRenderer.Page page = renderer.openPage(pages == null ? i : ((Integer)pages.get(i)).intValue());
            // The size is the page size times the scale, cut down to an int. For example, a 612 by
            // 792 page at scale 2.0 gives a 1224 by 1584 bitmap.
            int width = Double.valueOf(page.getWidth() * scale.doubleValue()).intValue();
            int height = Double.valueOf(page.getHeight() * scale.doubleValue()).intValue();
            Matrix matrix = new Matrix();
            matrix.setScale(scale.floatValue(), scale.floatValue());
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            // The matrix scales the page to fill the bitmap. Render mode 1 is PdfRenderer's
            // display mode.
            page.render(bitmap, null, matrix, 1);
            page.close();
            // ARGB_8888 uses four bytes per pixel, so the 1224 by 1584 example needs 1224 * 4 *
            // 1584 = 7,755,264 bytes.
            ByteBuffer buffer = ByteBuffer.allocate(width * 4 * height);
            bitmap.copyPixelsToBuffer(buffer);
            bitmap.recycle();
            // Each page buffer is posted to the main looper as soon as it is ready, so pages reach
            // the rasterizer one at a time and in order.
            new Handler(Looper.getMainLooper()).post(new PageReadyTask(rasterizer, buffer, width, height));
          }

          renderer.close();
          input.close();
        } catch (IOException e) {
          e.printStackTrace();
          error = e.getMessage();
        }

        // Completion is always posted after the page posts, with a null error on success. Since
        // all posts go to the same main looper, the receiver sees every page before the done
        // signal.
        new Handler(Looper.getMainLooper()).post(new RasterDoneTask(rasterizer, error, 0));
        return;
      }
      case 7: {
        OptionsMessage message = (OptionsMessage)this.state;
        TaskSource result = (TaskSource)this.details;
        HashMap authDomains = CoreHandler.authDomains;
        CoreHandler handler = (CoreHandler)this.owner;
        handler.getClass();
        AppOptions options;
        String authDomain;
        try {
          String apiKey = message.apiKey;
          // A missing API key or app id fails the result and returns before any app is created.
          // The auth domain map is left unchanged in that case.
          ArgChecks.checkNotEmpty(apiKey, "ApiKey must be set.");
          String appId = message.appId;
          ArgChecks.checkNotEmpty(appId, "ApplicationId must be set.");
          // The AppOptions argument order differs from the message field order: app id comes
          // before API key.
          options = new AppOptions(appId, apiKey, message.databaseUrl, message.trackingId, message.senderId, message.storageBucket, message.projectId);
          try {
            Looper.prepare();
          } catch (Exception ignored) {
            // the thread may already have a looper
          }
          authDomain = message.authDomain;
        } catch (Exception e) {
          result.setException(e);
          return;
        }

        String appName = (String)this.value;
        try {
          // The auth domain is stored under the app name before the app is initialized. A later
          // call with the same name replaces the earlier domain.
          if (authDomain != null) {
            authDomains.put(appName, authDomain);
          }
          AppInstance app = AppInstance.initialize(handler.context, appName, options);
          TaskSource appResult = new TaskSource();
          // The follow-up PluginTask runs on the plugin's cached thread pool. TaskAwait blocks
          // this thread until it completes, and its AppMessage becomes the result.
          FlutterFirebasePlugin.cachedThreadPool.execute(new PluginTask(handler, app, appResult, 1));
          result.setResult((AppMessage)TaskAwait.await(appResult.task));
        } catch (Exception e) {
          result.setException(e);
        }
        return;
      }
      case 8: {
        ReplyCallback callback = new ReplyCallback(6);
        WebViewClientProxy proxy = (WebViewClientProxy)this.owner;
        WebViewClientApi api = proxy.api;
        WebView view = (WebView)this.value;
        Message dontResend = (Message)this.state;
        Message resend = (Message)this.details;
        api.getClass();
        // Every argument is null-checked before the channel message is built, so a missing value
        // fails here rather than on the Flutter side.
        NullChecks.checkParameter(view, "viewArg");
        NullChecks.checkParameter(dontResend, "dontResendArg");
        NullChecks.checkParameter(resend, "resendArg");
        ProxyApiRegistrar registrar = api.registrar;
        registrar.getClass();
        ChannelCodec codec = registrar.getCodec();
        ChannelMessenger messenger = (ChannelMessenger)registrar.messenger;
        // The proxy object travels first in the payload, ahead of the view and the two resend
        // messages.
        new MessageChannel(messenger, "dev.flutter.pigeon.webview_flutter_android.WebViewClient.onFormResubmission", codec, null)
            .send(ListBuilder.of(new Object[]{proxy, view, dontResend, resend}), new WebViewReplyHandler(callback, 22));
        return;
      }
      case 9: {
        ReplyCallback callback = new ReplyCallback(6);
        WebViewClientProxy proxy = (WebViewClientProxy)this.owner;
        WebViewClientApi api = proxy.api;
        WebView view = (WebView)this.value;
        SslErrorHandler handler = (SslErrorHandler)this.state;
        SslError error = (SslError)this.details;
        api.getClass();
        // Same pattern as form resubmission: the proxy, view, SSL handler and error are checked
        // and sent as one list.
        NullChecks.checkParameter(view, "viewArg");
        NullChecks.checkParameter(handler, "handlerArg");
        NullChecks.checkParameter(error, "errorArg");
        ProxyApiRegistrar registrar = api.registrar;
        registrar.getClass();
        ChannelCodec codec = registrar.getCodec();
        ChannelMessenger messenger = (ChannelMessenger)registrar.messenger;
        new MessageChannel(messenger, "dev.flutter.pigeon.webview_flutter_android.WebViewClient.onReceivedSslError", codec, null)
            .send(ListBuilder.of(new Object[]{proxy, view, handler, error}), new WebViewReplyHandler(callback, 23));
        return;
      }
      case 10: {
        ReplyCallback callback = new ReplyCallback(6);
        WebViewClientProxy proxy = (WebViewClientProxy)this.owner;
        WebViewClientApi api = proxy.api;
        WebView webView = (WebView)this.value;
        WebResourceRequest request = (WebResourceRequest)this.state;
        WebResourceError error = (WebResourceError)this.details;
        api.getClass();
        // The request and its resource error are forwarded together with the proxy and the view.
        NullChecks.checkParameter(webView, "webViewArg");
        NullChecks.checkParameter(request, "requestArg");
        NullChecks.checkParameter(error, "errorArg");
        ProxyApiRegistrar registrar = api.registrar;
        registrar.getClass();
        ChannelCodec codec = registrar.getCodec();
        ChannelMessenger messenger = (ChannelMessenger)registrar.messenger;
        new MessageChannel(messenger, "dev.flutter.pigeon.webview_flutter_android.WebViewClient.onReceivedRequestError", codec, null)
            .send(ListBuilder.of(new Object[]{proxy, webView, request, error}), new WebViewReplyHandler(callback, 19));
        return;
      }
      case 11: {
        ReplyCallback callback = new ReplyCallback(6);
        WebViewClientProxy proxy = (WebViewClientProxy)this.owner;
        WebViewClientApi api = proxy.api;
        WebView webView = (WebView)this.value;
        WebResourceRequest request = (WebResourceRequest)this.state;
        WebResourceResponse response = (WebResourceResponse)this.details;
        api.getClass();
        // This branch carries the HTTP response in the fourth slot instead of an error object.
        NullChecks.checkParameter(webView, "webViewArg");
        NullChecks.checkParameter(request, "requestArg");
        NullChecks.checkParameter(response, "responseArg");
        ProxyApiRegistrar registrar = api.registrar;
        registrar.getClass();
        ChannelCodec codec = registrar.getCodec();
        ChannelMessenger messenger = (ChannelMessenger)registrar.messenger;
        new MessageChannel(messenger, "dev.flutter.pigeon.webview_flutter_android.WebViewClient.onReceivedHttpError", codec, null)
            .send(ListBuilder.of(new Object[]{proxy, webView, request, response}), new WebViewReplyHandler(callback, 12));
        return;
      }
      case 12: {
        // Same error report as case 1: value is the code, state the message, details the payload.
        MethodResult result = ((PendingResult)this.owner).result;
        String message = (String)this.state;
        result.error((String)this.value, message, this.details);
        return;
      }
      case 13: {
        TransportContext context = (TransportContext)this.value;
        String backendName = context.backendName;
        ScheduleCallback callback = (ScheduleCallback)this.state;
        EventRecord event = (EventRecord)this.details;
        EventScheduler scheduler = (EventScheduler)this.owner;
        scheduler.getClass();
        Logger logger = EventScheduler.LOGGER;

        try {
          // Backends are looked up by the name in the transport context.
          TransportBackend backend = scheduler.backendRegistry.get(backendName);
          if (backend == null) {
            // An unknown backend name drops the event. The callback receives an
            // IllegalArgumentException with that name, and nothing is persisted.
            String message = "Transport backend '" + backendName + "' is not registered";
            logger.warning(message);
            callback.onSchedule(new IllegalArgumentException(message));
          } else {
            // The event is decorated before it is stored. The persisting happens inside the
            // guard's critical section, and only after that does the callback get null for
            // success.
            EventRecord decorated = ((DecoratingBackend)backend).decorate(event);
            SyncGuard guard = scheduler.guard;
            PersistTask persistTask = new PersistTask(scheduler, context, decorated, 0);
            ((EventStore)guard).runCritical(persistTask);
            callback.onSchedule(null);
          }
        } catch (Exception e) {
          logger.warning("Error scheduling event " + e.getMessage());
          callback.onSchedule(e);
        }
        return;
      }
      case 14:
        EnvelopeFileObserverIntegration.a((EnvelopeFileObserverIntegration)this.owner, (IScopes)this.state, (SentryOptions)this.details, (String)this.value);
        return;
      case 15:
        // The owner and value slots hold the window and its callback, while state and details hold
        // the runnable and build info.
        FirstDrawDoneListener.b((Window)this.owner, (Window.Callback)this.value, (Runnable)this.state, (BuildInfoProvider)this.details);
        return;
      case 16:
        // The owner slot holds the view and value holds the canvas. The logger and latch travel in
        // state and details.
        ScreenshotUtils.a((View)this.owner, (Canvas)this.value, (ILogger)this.state, (CountDownLatch)this.details);
        return;
      case 17: {
        // Same error report as cases 1 and 12.
        MethodResult result = ((PendingResult)this.owner).result;
        String message = (String)this.state;
        result.error((String)this.value, message, this.details);
        return;
      }
      default: {
        // The index is read from the owner when the task runs, so a change to it before then is
        // reflected in the delivery.
        int index = ((TrackedIndex)this.owner).index;
        DeliveryCallback callback = (DeliveryCallback)this.details;
        ((Dispatcher)this.value).deliver(index, (Delivery)this.state, callback);
      }
    }
  }
}
