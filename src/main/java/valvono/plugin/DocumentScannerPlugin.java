/*
 * Serves the getPictures method call by building ML Kit document scanner options from the call's
 * arguments, checking device RAM and the Google Play services version, and turning the outcome
 * into a Task. A successful Task carries an IntentSender that ScannerActions (kind 0) starts for
 * result. An MlKitException failure makes ScanResultHandler launch the fallback
 * DocumentScannerActivity with the page limit. The pending Flutter reply is kept in the result
 * field, which those helpers use to report errors. onAttachedToEngine must run before calls
 * arrive, and an activity must be attached before getPictures, or the call throws.
 */
package valvono.plugin;

import android.app.ActivityManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.GoogleApiAvailabilityLight;
import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.common.api.GoogleApiSettings;
import com.google.android.gms.common.api.NoOptions;
import com.google.android.gms.common.api.OptionalModuleApi;
import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.common.api.internal.TaskApiCallBuilder;
import com.google.android.gms.common.internal.FeatureComparator;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.moduleinstall.ModuleInstallClient;
import com.google.android.gms.common.moduleinstall.ModuleInstallFeatures;
import com.google.android.gms.common.moduleinstall.ModuleInstallRequest;
import com.google.android.gms.common.moduleinstall.ModuleInstallResponse;
import com.google.android.gms.common.util.PendingIntentFlags;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.common.MlKitException;
import com.google.mlkit.vision.documentscanner.GmsDocumentScannerOptions;
import com.google.mlkit.vision.documentscanner.internal.DocumentScannerCallbacks;
import com.google.mlkit.vision.documentscanner.internal.GmsDocumentScannerImpl;
import com.google.mlkit.vision.documentscanner.internal.GmsDocumentScanningDelegateActivity;
import com.google.mlkit.vision.documentscanner.internal.ModuleInstallFailureListener;
import com.google.mlkit.vision.documentscanner.internal.ScannerDetails;
import com.google.mlkit.vision.documentscanner.internal.ScannerEventType;
import com.google.mlkit.vision.documentscanner.internal.ScannerFailureReason;
import com.google.mlkit.vision.documentscanner.internal.ScannerLogEvent;
import com.google.mlkit.vision.documentscanner.internal.ScannerLogRecord;
import com.google.mlkit.vision.documentscanner.internal.ScannerModuleApi;

import holder.FlaggedValue;

import io.flutter.embedding.android.FlutterActivity;
import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.embedding.engine.plugins.activity.ActivityAware;
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.TreeSet;
import java.util.concurrent.Executor;

import kotlin.jvm.internal.Intrinsics;

import tasks.FunctionSuccessListener;

/** Flutter plugin answering "getPictures" on the "cunning_document_scanner" channel. */
public final class DocumentScannerPlugin implements FlutterPlugin, MethodChannel.MethodCallHandler, ActivityAware {
    /**
     * Created once on first bind and then reused, so the same instance can be removed from and
     * re-added to each binding.
     */
    public ScanActivityResultListener activityListener;
    /**
     * The most recent binding, kept so onDetachedFromActivity can unregister the listener from it.
     */
    public ActivityPluginBinding activityBinding;
    /**
     * Reply for the latest getPictures call; each new call overwrites it, so only the last caller
     * is answered by the scanner helpers.
     */
    public MethodChannel.Result result;
    /**
     * Set from the binding's activity by a cast, so a host activity that is not a FlutterActivity
     * fails with ClassCastException on attach.
     */
    public FlutterActivity activity;
    public MethodChannel channel;

    /**
     * Registers the shared result listener on the given binding; removing it first keeps it from
     * being added twice when the same binding is bound again.
     */
    public final void bindActivity(ActivityPluginBinding binding) {
        this.activityBinding = binding;
        ScanActivityResultListener listener = this.activityListener;
        if (listener == null) {
            listener = new ScanActivityResultListener(this);
            this.activityListener = listener;
        } else {
            binding.removeActivityResultListener(listener);
        }
        Intrinsics.checkNotNull(listener);
        binding.addActivityResultListener(listener);
    }

    @Override
    public final void onAttachedToActivity(ActivityPluginBinding binding) {
        Intrinsics.checkNotNullParameter(binding, "binding");
        this.activity = (FlutterActivity) binding.getActivity();
        // The activity field is set before binding, so a getPictures call that runs after attach
        // can read it.
        bindActivity(binding);
    }

    @Override
    public final void onAttachedToEngine(FlutterPlugin.FlutterPluginBinding flutterPluginBinding) {
        Intrinsics.checkNotNullParameter(flutterPluginBinding, "flutterPluginBinding");
        // Dart-side calls reach this handler only through a MethodChannel with this same name.
        this.channel = new MethodChannel(flutterPluginBinding.getBinaryMessenger(), "cunning_document_scanner");
        this.channel.setMethodCallHandler(this);
    }

    @Override
    public final void onDetachedFromActivity() {
        ScanActivityResultListener listener = this.activityListener;
        if (listener != null) {
            ActivityPluginBinding binding = this.activityBinding;
            if (binding != null) {
                binding.removeActivityResultListener(listener);
            }
        }
    }

    @Override
    public final void onDetachedFromActivityForConfigChanges() {
    }

    @Override
    public final void onDetachedFromEngine(FlutterPlugin.FlutterPluginBinding binding) {
        Intrinsics.checkNotNullParameter(binding, "binding");
        MethodChannel methodChannel = this.channel;
        // If onAttachedToEngine never ran, the channel is unset and Kotlin's Intrinsics throws an
        // uninitialized-property exception instead.
        if (methodChannel != null) {
            methodChannel.setMethodCallHandler(null);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("channel");
            throw null;
        }
    }

    @Override
    public final void onMethodCall(MethodCall call, MethodChannel.Result result) {
        Intrinsics.checkNotNullParameter(call, "call");
        // Any other method name falls through to result.notImplemented below.
        if (Intrinsics.areEqual(call.method, "getPictures")) {
            Integer noOfPages = (Integer) call.argument("noOfPages");
            // A missing noOfPages argument defaults to 50 pages.
            int pageLimit = noOfPages != null ? noOfPages.intValue() : 50;
            Boolean isGalleryImportAllowed = (Boolean) call.argument("isGalleryImportAllowed");
            boolean galleryImportAllowed = isGalleryImportAllowed != null ? isGalleryImportAllowed.booleanValue() : false;
            // Stored before the scanner is started so the asynchronous success and failure
            // callbacks can answer this call.
            this.result = result;
            GmsDocumentScannerOptions.Builder optionsBuilder = new GmsDocumentScannerOptions.Builder();
            optionsBuilder.galleryImportAllowed = galleryImportAllowed;
            // A pageLimit of 0 or less throws IllegalArgumentException straight out of
            // onMethodCall, and no reply is sent on the stored result.
            Preconditions.checkArgument(pageLimit > 0, "pageLimit should be be greater than or equal to 1");
            optionsBuilder.pageLimit = pageLimit;
            optionsBuilder.resultFormats = new int[]{101};
            // Together with the three flags below, this turns on every optional editing feature
            // the options builder exposes.
            optionsBuilder.enableAllNewFeaturesByDefault = true;
            optionsBuilder.filterAllowed = true;
            optionsBuilder.shadowRemovalAllowed = true;
            optionsBuilder.stainRemovalAllowed = true;
            GmsDocumentScannerOptions options = new GmsDocumentScannerOptions(optionsBuilder);
            GmsDocumentScannerImpl scanner = new GmsDocumentScannerImpl(options);
            Context activityContext = this.activity;
            // The activity is needed as the Context for the intents and the PendingIntent; if none
            // was attached the call throws here.
            if (activityContext == null) {
                Intrinsics.throwUninitializedPropertyAccessException("activity");
                throw null;
            }
            // Both clocks are captured once, before any check, so every logFailure call below
            // reports times measured from the same start.
            long elapsedRealtime = SystemClock.elapsedRealtime();
            long currentTimeMillis = System.currentTimeMillis();
            Context applicationContext = activityContext.getApplicationContext();
            // record that the scanner UI is being created
            ScannerLogEvent logEvent = new ScannerLogEvent(0);
            FlaggedValue eventDetails = new FlaggedValue(2, false);
            eventDetails.value = scanner.loggedOptions;
            logEvent.details = new ScannerDetails(eventDetails);
            scanner.eventLogger.log(new ScannerLogRecord(logEvent), ScannerEventType.ON_DEVICE_DOCUMENT_SCANNER_UI_CREATE);
            // If getSystemService returns null, the RAM check is skipped and control goes straight
            // to the module request and version checks.
            ActivityManager activityManager = (ActivityManager) applicationContext.getSystemService(Context.ACTIVITY_SERVICE);
            // stays null while the device can run the Google Play services scanner
            Task task;
            // Each way out of this labeled block leaves task set: either a failed Task carrying an
            // MlKitException or null, which means the Play services scanner can be used.
            availability: {
                if (activityManager != null) {
                    ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
                    activityManager.getMemoryInfo(memoryInfo);
                    // Bytes are divided by 1024 three times, so totalMem 4294967296 gives 4.0,
                    // while a device reporting 1.5 fails the 1.7 check below.
                    float totalRamGb = memoryInfo.totalMem / 1024.0F / 1024.0F / 1024.0F;
                    String ramMessage = "total RAM (GB) = " + totalRamGb;
                    // These messages are logged only when that tag is enabled for DEBUG.
                    if (Log.isLoggable("GmsDocumentScannerImpl", Log.DEBUG)) {
                        Log.d("GmsDocumentScannerImpl", ramMessage);
                    }
                    if (totalRamGb < 1.7F) {
                        scanner.logFailure(ScannerFailureReason.LOW_MEMORY, elapsedRealtime, currentTimeMillis);
                        task = Tasks.forException(new MlKitException("Device RAM is below the minimal requirement for this feature: 1.7 GB"));
                        break availability;
                    }
                }
                // The static flag moduleRequested limits the module request to once per process,
                // whatever the outcome.
                if (!GmsDocumentScannerImpl.moduleRequested) {
                    // request the scanner module once per process
                    ArrayList<OptionalModuleApi> list = new ArrayList<>();
                    list.add(new ScannerModuleApi(scanner.features));
                    // The list always holds the single ScannerModuleApi added above, so this check
                    // passes.
                    Preconditions.checkArgument(!list.isEmpty(), "APIs must not be empty.");
                    GoogleApi client = new ModuleInstallClient(applicationContext, ModuleInstallClient.API, NoOptions.INSTANCE, GoogleApiSettings.DEFAULT_SETTINGS);
                    // A TreeSet ordered by FeatureComparator drops duplicate features before the
                    // request is built.
                    TreeSet set = new TreeSet<>(FeatureComparator.INSTANCE);
                    for (OptionalModuleApi apiHolder : list) {
                        Collections.addAll(set, apiHolder.getOptionalFeatures());
                    }
                    ArrayList features = new ArrayList<>(set);
                    ModuleInstallRequest request = new ModuleInstallRequest(features, true, null, null);
                    Task installTask;
                    // With no features to request, a finished response Task is used and no remote
                    // call is made.
                    if (request.features.isEmpty()) {
                        installTask = Tasks.forResult(new ModuleInstallResponse(0, false));
                    } else {
                        TaskApiCallBuilder callBuilder = new TaskApiCallBuilder();
                        callBuilder.features = new Feature[]{ModuleInstallFeatures.MODULE_INSTALL};
                        callBuilder.autoResolveMissingFeatures = true;
                        callBuilder.methodKey = 27304;
                        callBuilder.run = new RemoteCall(client, 8, request);
                        installTask = client.runCall(0, callBuilder.build());
                    }
                    // Nothing waits on installTask; scanning goes on at once, and an install
                    // failure only reaches the shared failure listener on the main thread.
                    installTask.addOnFailureListener(TaskExecutors.MAIN_THREAD, ModuleInstallFailureListener.INSTANCE);
                    GmsDocumentScannerImpl.moduleRequested = true;
                }
                int versionCode;
                version: {
                    PackageInfo packageInfo;
                    try {
                        // The version lookup also works when Play services is absent:
                        // NameNotFoundException yields versionCode 0, which fails the threshold
                        // below.
                        packageInfo = applicationContext.getPackageManager().getPackageInfo("com.google.android.gms", 0);
                    } catch (PackageManager.NameNotFoundException e) {
                        Log.w("GooglePlayServicesUtil", "Google Play services is missing.");
                        versionCode = 0;
                        break version;
                    }
                    versionCode = packageInfo.versionCode;
                }
                String versionMessage = "gmsVersion=" + versionCode;
                if (Log.isLoggable("GmsDocumentScannerImpl", Log.DEBUG)) {
                    Log.d("GmsDocumentScannerImpl", versionMessage);
                }
                // Below this version code the resolve check is skipped and the too-old failure
                // below is produced.
                if (versionCode >= 233900000) {
                    PackageManager packageManager = applicationContext.getPackageManager();
                    // Checks that Play services exposes an activity for the scan-document action;
                    // if not, the request also ends in the too-old failure.
                    boolean activityAvailable = new Intent().setPackage("com.google.android.gms")
                            .setAction("com.google.android.gms.mlkit.ACTION_SCAN_DOCUMENT")
                            .resolveActivity(packageManager) != null;
                    String availabilityMessage = "isValvoNoActivityAvailable=" + activityAvailable;
                    if (Log.isLoggable("GmsDocumentScannerImpl", Log.DEBUG)) {
                        Log.d("GmsDocumentScannerImpl", availabilityMessage);
                    }
                    if (activityAvailable) {
                        task = null;
                        break availability;
                    }
                }
                // Reached when the version is below the threshold or the scan activity does not
                // resolve.
                scanner.logFailure(ScannerFailureReason.GOOGLE_PLAY_SERVICES_VERSION_TOO_OLD, elapsedRealtime, currentTimeMillis);
                task = Tasks.forException(new MlKitException("Feature not available in the current version of the Google Play services"));
            }
            if (task == null) {
                // The callbacks binder is wrapped in a Bundle so it can travel as an intent extra.
                DocumentScannerCallbacks callbacks = new DocumentScannerCallbacks(2);
                callbacks.attachInterface(callbacks, "com.google.mlkit.vision.valvono.ui.aidls.IDocumentScannerCallbacks");
                Bundle bundle = new Bundle();
                bundle.putBinder("bundle_binder_extra_callbacks", callbacks);
                // The intent names the delegate activity by class, so its component is set and the
                // component check further down passes.
                Intent intent = new Intent(activityContext, GmsDocumentScanningDelegateActivity.class)
                        .putExtra("boolean_extra_request_uris_in_result_intent", true);
                Intent extras = new Intent().putParcelableArrayListExtra("uri_array_extra_initial_image_uris", null)
                        .putExtra("int_extra_default_capture_mode", 1)
                        .putExtra("boolean_extra_flash_mode_change_allowed", true);
                GmsDocumentScannerOptions scanOptions = scanner.options;
                // The extras copy every option from the scanner's GmsDocumentScannerOptions, so
                // page limit, gallery import and editing flags reach the scanning activity.
                Intent scanIntent = intent.putExtras(extras.putExtra("boolean_extra_gallery_import_allowed", scanOptions.galleryImportAllowed)
                        .putExtra("int_extra_page_limit_max", scanOptions.pageLimit)
                        .putExtra("boolean_extra_page_edit_listener_enabled", false)
                        .putExtra("int_array_extra_result_formats", scanOptions.resultFormats)
                        .putExtra("boolean_extra_enable_all_new_features_by_default", scanOptions.enableAllNewFeaturesByDefault)
                        .putExtra("boolean_extra_filter_allowed", scanOptions.filterAllowed)
                        .putExtra("boolean_extra_shadow_removal_allowed", scanOptions.shadowRemovalAllowed)
                        .putExtra("boolean_extra_stain_removal_allowed", scanOptions.stainRemovalAllowed)).setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                        .putExtra("bundle_binder_extra_callbacks", bundle);
                // Only when this app runs as the Play services package is the intent rewritten by
                // m and pointed at the scanning activity by component name.
                if (applicationContext.getPackageName().equals("com.google.android.gms")) {
                    scanIntent = GmsDocumentScanningDelegateActivity.m(applicationContext, scanIntent)
                            .setComponent(new ComponentName("com.google.android.gms",
                            "com.google.android.gms.mlkit.valvono.ui.DocumentScanningActivity"));
                }
                // Takes the current shared count and then increments it, so each call passes a
                // different request code to PendingIntent.getActivity and does not reuse an
                // earlier PendingIntent.
                int requestCode = GmsDocumentScannerImpl.pendingIntentCount++;
                // checks and fills the intent as required for an immutable PendingIntent
                if (scanIntent.getComponent() == null) {
                    throw new IllegalArgumentException("Must set component on Intent.");
                }
                if (PendingIntentFlags.isSet(0, 1)) {
                    if (PendingIntentFlags.isSet(PendingIntent.FLAG_IMMUTABLE, PendingIntent.FLAG_IMMUTABLE)) {
                        throw new IllegalArgumentException("Cannot set mutability flags if PendingIntent.FLAG_IMMUTABLE is set.");
                    }
                } else if (!PendingIntentFlags.isSet(PendingIntent.FLAG_IMMUTABLE, PendingIntent.FLAG_IMMUTABLE)) {
                    throw new IllegalArgumentException("Must set PendingIntent.FLAG_IMMUTABLE for SDK >= 23 if no parts of intent are mutable.");
                }
                // A copy is filled in, so scanIntent itself keeps its original package, action and
                // data.
                Intent pendingIntentBase = new Intent(scanIntent);
                if (!PendingIntentFlags.isSet(PendingIntent.FLAG_IMMUTABLE, PendingIntent.FLAG_IMMUTABLE)) {
                    if (pendingIntentBase.getPackage() == null) {
                        pendingIntentBase.setPackage(pendingIntentBase.getComponent().getPackageName());
                    }
                    if (!PendingIntentFlags.isSet(0, 3) && pendingIntentBase.getAction() == null) {
                        pendingIntentBase.setAction("");
                    }
                    if (!PendingIntentFlags.isSet(0, 9) && pendingIntentBase.getCategories() == null) {
                        pendingIntentBase.addCategory("");
                    }
                    if (!PendingIntentFlags.isSet(0, 5) && pendingIntentBase.getData() == null) {
                        pendingIntentBase.setDataAndType(Uri.EMPTY, "*/*");
                    }
                    if (!PendingIntentFlags.isSet(0, 17) && pendingIntentBase.getClipData() == null) {
                        pendingIntentBase.setClipData(PendingIntentFlags.EMPTY_CLIP_DATA);
                    }
                }
                // The PendingIntent is created immutable with the activity Context, and only its
                // IntentSender leaves this method.
                PendingIntent pendingIntent = PendingIntent.getActivity(activityContext, requestCode, pendingIntentBase, PendingIntent.FLAG_IMMUTABLE);
                if (pendingIntent == null) {
                    scanner.logFailure(ScannerFailureReason.UNKNOWN_ERROR, elapsedRealtime, currentTimeMillis);
                    // A null PendingIntent becomes an MlKitException failure, which sends the
                    // request to the fallback activity.
                    task = Tasks.forException(new MlKitException("Failed to create IntentSender"));
                } else {
                    task = Tasks.forResult(pendingIntent.getIntentSender());
                }
            }
            // Success and failure listeners both run on the main thread; the Task is already
            // complete here, so one of them fires as soon as that thread can run it.
            ScannerActions onIntentSender = new ScannerActions(this, 0);
            FunctionSuccessListener successListener = new FunctionSuccessListener(onIntentSender, 6);
            Executor executor = TaskExecutors.MAIN_THREAD;
            task.addOnSuccessListener(executor, successListener);
            // The page limit is passed as the handler's value so the fallback activity gets the
            // same maximum number of documents.
            task.addOnFailureListener(executor, new ScanResultHandler(pageLimit, 0, this));
            // Returning here keeps the getPictures path from reaching notImplemented.
            return;
        }
        result.notImplemented();
    }

    @Override
    public final void onReattachedToActivityForConfigChanges(ActivityPluginBinding binding) {
        Intrinsics.checkNotNullParameter(binding, "binding");
        // After a configuration change the activity can be a new instance, so the field is
        // refreshed before rebinding the listener.
        this.activity = (FlutterActivity) binding.getActivity();
        bindActivity(binding);
    }
}
