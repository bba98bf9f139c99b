/*
 * Drives DocumentScannerPlugin through a test messenger and a Robolectric FlutterActivity, playing
 * Dart's getPictures calls and the screens' results. setUpDevice decides the path: with enough RAM
 * and a recent GMS package that has a scan activity, the plug-in launches the scanner through an
 * immutable PendingIntent under request code 3548984; otherwise it starts its fallback screen
 * under 3548983. Results delivered to the activity under those codes become Dart replies, which
 * call collects in dart. Further tests cover defaults, errors, unknown methods and how attaching
 * and detaching move the result listener.
 */
package valvono.plugin;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.net.Uri;

import com.google.mlkit.vision.documentscanner.internal.GmsDocumentScanningDelegateActivity;

import io.flutter.embedding.android.FlutterActivity;
import io.flutter.embedding.engine.FlutterEngineConnectionRegistry.FlutterEngineActivityPluginBinding;
import io.flutter.embedding.engine.dart.DartMessenger;
import io.flutter.embedding.engine.plugins.FlutterPlugin.FlutterPluginBinding;
import io.flutter.plugin.common.FlutterException;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.StandardMethodCodec;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboIntentSender;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPackageManager;

@RunWith(RobolectricTestRunner.class)
public class DocumentScannerPluginTest {
    private final DartMessenger messenger = new DartMessenger();
    private final DocumentScannerPlugin plugin = new DocumentScannerPlugin();
    /**
     * Replies in arrival order: decoded values, "code: message" for error envelopes, and "no
     * answer" for a null reply.
     */
    private final List<Object> dart = new ArrayList<>();
    private FlutterActivity activity;
    private ShadowActivity screen;

    @Before
    public void attach() {
        activity = Robolectric.buildActivity(FlutterActivity.class).setup().get();
        // Set before the plug-in attaches, because the plug-in registers its result listener on
        // this binding and activity results are routed through it.
        activity.activityPluginBinding = new FlutterEngineActivityPluginBinding(activity);
        screen = shadowOf(activity);
        plugin.onAttachedToEngine(new FlutterPluginBinding(activity, messenger));
        plugin.onAttachedToActivity(activity.activityPluginBinding);
    }

    private void call(String method, Map<String, Object> arguments) {
        StandardMethodCodec codec = StandardMethodCodec.INSTANCE;
        messenger.dart.send("cunning_document_scanner", codec.encodeMethodCall(new MethodCall(method, arguments)), reply -> {
            try {
                dart.add(reply == null ? "no answer" : codec.decodeEnvelope(reply));
            } catch (FlutterException e) {
                dart.add(e.code + ": " + e.getMessage());
            }
        });
        // Runs the queued main-looper work so the plug-in acts on the call before assertions look
        // at started screens.
        shadowOf(getMainLooper()).idle();
    }

    /**
     * Each call only adds to the package manager's state; nothing is removed between calls.
     */
    private void setUpDevice(long ramGb, int gmsVersion, boolean scanActivity) {
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        // ramGb is long, so the shift stays in 64-bit arithmetic: 2 << 30 gives 2,147,483,648
        // bytes.
        memory.totalMem = ramGb << 30;
        shadowOf((ActivityManager) activity.getApplicationContext().getSystemService("activity")).setMemoryInfo(memory);
        ShadowPackageManager packages = shadowOf(activity.getPackageManager());
        PackageInfo gms = new PackageInfo();
        gms.packageName = "com.google.android.gms";
        gms.versionCode = gmsVersion;
        // A version of 0 means the GMS package is not installed at all.
        if (gmsVersion > 0) {
            packages.installPackage(gms);
        }
        // The scan activity only resolves for an implicit intent with this action because the
        // filter also has CATEGORY_DEFAULT.
        if (scanActivity) {
            ComponentName component = new ComponentName("com.google.android.gms", "Scan");
            IntentFilter filter = new IntentFilter("com.google.android.gms.mlkit.ACTION_SCAN_DOCUMENT");
            filter.addCategory(Intent.CATEGORY_DEFAULT);
            packages.addActivityIfNotPresent(component);
            packages.addIntentFilterForActivity(component, filter);
        }
    }

    private Intent scanIntent() {
        ShadowActivity.IntentSenderRequest request = screen.getLastIntentSenderRequest();
        // The scanner is launched through an IntentSender under 3548984; its PendingIntent must be
        // immutable, and the intent it wraps holds the scan options.
        assertEquals(3548984, request.requestCode);
        PendingIntent pendingIntent = ((RoboIntentSender) request.intentSender).getPendingIntent();
        assertEquals(PendingIntent.FLAG_IMMUTABLE, shadowOf(pendingIntent).getFlags());
        return shadowOf(pendingIntent).getSavedIntent();
    }

    @Test
    public void scannerThere_launchesScanIntentAndAnswersPages() {
        setUpDevice(2, 233900000, true);
        // The page limit and gallery flag from Dart become the extras checked below.
        call("getPictures", Map.of("noOfPages", 3, "isGalleryImportAllowed", true));
        Intent intent = scanIntent();
        assertEquals(GmsDocumentScanningDelegateActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(3, intent.getIntExtra("int_extra_page_limit_max", 0));
        assertTrue(intent.getBooleanExtra("boolean_extra_gallery_import_allowed", false));
        assertArrayEquals(new int[]{101}, intent.getIntArrayExtra("int_array_extra_result_formats"));
        assertTrue(intent.getBooleanExtra("boolean_extra_stain_removal_allowed", false));
        ArrayList<Uri> uris = new ArrayList<>(Arrays.asList(Uri.parse("file:///p/1.jpg"), Uri.parse("file:///p/2.jpg")));
        // RESULT_OK (-1) with two image Uris under the key the plug-in reads.
        screen.callOnActivityResult(3548984, -1, new Intent().putParcelableArrayListExtra("uri_array_extra_result_image_uris", uris));
        assertEquals(Arrays.asList(Arrays.asList("/p/1.jpg", "/p/2.jpg")), dart);
    }

    @Test
    public void defaults_fiftyPagesNoGallery() {
        setUpDevice(2, 233900000, true);
        // Null arguments fall back to 50 pages and no gallery import.
        call("getPictures", null);
        assertEquals(50, scanIntent().getIntExtra("int_extra_page_limit_max", 0));
        // The default passed to getBooleanExtra is true, so false proves the extra is set to false
        // rather than missing.
        assertEquals(false, scanIntent().getBooleanExtra("boolean_extra_gallery_import_allowed", true));
    }

    @Test
    public void scannerMissing_startsFallbackScreen() {
        // No Play services, then no scan activity, then too old, then too little RAM.
        long[][] devices = {{2, 0, 0}, {2, 233900000, 0}, {2, 233899999, 1}, {1, 233900000, 1}};
        // Each row is {RAM in GB, GMS version, scan activity 1/0}; 233899999 is one below the
        // version the passing tests use, and 1 GB is below their 2 GB.
        for (long[] device : devices) {
            setUpDevice(device[0], (int) device[1], device[2] == 1);
            call("getPictures", Map.of("noOfPages", 4));
            ShadowActivity.IntentForResult started = screen.getNextStartedActivityForResult();
            // The fallback screen uses request code 3548983, one below the scanner's.
            assertEquals(3548983, started.requestCode);
            assertEquals("biz.cunning.cunning_document_scanner.fallback.DocumentScannerActivity",
                    started.intent.getComponent().getClassName());
            assertEquals(4, started.intent.getIntExtra("maxNumDocuments", 0));
        }
        // No row launched the scanner through an IntentSender.
        assertNull(screen.getLastIntentSenderRequest());
    }

    @Test
    public void fallbackScreenAnswers_pagesErrorOrCancel() {
        // Without setUpDevice the device has no GMS package, so each call starts the fallback
        // screen.
        call("getPictures", null);
        ArrayList<String> pages = new ArrayList<>(Arrays.asList("/p/a.jpg"));
        // Cropped page paths come back to Dart as the list itself.
        screen.callOnActivityResult(3548983, -1, new Intent().putStringArrayListExtra("croppedImageResults", pages));
        call("getPictures", null);
        // An error extra turns into an error reply with code ERROR and that message.
        screen.callOnActivityResult(3548983, -1, new Intent().putExtra("error", "Document bitmap is null."));
        call("getPictures", null);
        // Cancelling (result code 0, no data) answers Dart with null.
        screen.callOnActivityResult(3548983, 0, null);
        assertEquals(Arrays.asList(pages, "ERROR: Document bitmap is null.", null), dart);
    }

    @Test
    public void failures_answerErrors() {
        // A page count of 0 is rejected with an error reply, here before any device setup.
        call("getPictures", Map.of("noOfPages", 0));
        setUpDevice(2, 233900000, true);
        // Starting the IntentSender now throws, which the plug-in reports as the second error.
        screen.setThrowIntentSenderException(true);
        call("getPictures", null);
        // onFailure on the handler gives the third error reply.
        new ScanResultHandler(1, 0, plugin).onFailure(new IllegalStateException());
        assertEquals(Arrays.asList("error: pageLimit should be be greater than or equal to 1",
                "ERROR: Failed to start document scanner", "ERROR: Failed to start document scanner Intent"), dart);
    }

    @Test
    public void otherMethod_notImplemented() {
        // An unknown method is answered with no envelope at all, which call records as "no
        // answer".
        call("scan", null);
        assertEquals(Arrays.asList("no answer"), dart);
    }

    @Test
    public void attachDetach_keepOneListener_engineDetachClearsHandler() {
        FlutterEngineActivityPluginBinding first = activity.activityPluginBinding;
        FlutterActivity rotated = Robolectric.buildActivity(FlutterActivity.class).setup().get();
        // A configuration change detaches the plug-in and reattaches it to a new activity's
        // binding.
        plugin.onDetachedFromActivityForConfigChanges();
        plugin.onReattachedToActivityForConfigChanges(new FlutterEngineActivityPluginBinding(rotated));
        setUpDevice(2, 233900000, true);
        call("getPictures", null);
        // The scan launch now goes through the rotated activity.
        assertNotNull(shadowOf(rotated).getLastIntentSenderRequest());
        screen.clearNextStartedActivities();
        plugin.onReattachedToActivityForConfigChanges(first);
        // Reattaching to the first binding leaves exactly one listener there, not a duplicate.
        assertEquals(1, first.onActivityResultListeners.size());
        plugin.onDetachedFromActivity();
        // Full detach removes that listener.
        assertEquals(0, first.onActivityResultListeners.size());
        FlutterEngineActivityPluginBinding second = new FlutterEngineActivityPluginBinding(activity);
        plugin.onAttachedToActivity(second);
        // Attaching to a fresh binding registers there only; the first binding stays empty.
        assertEquals(Arrays.asList(0, 1), Arrays.asList(first.onActivityResultListeners.size(), second.onActivityResultListeners.size()));
        // After engine detach the channel has no handler: the call gets no answer and no screen is
        // started.
        plugin.onDetachedFromEngine(new FlutterPluginBinding(activity, messenger));
        call("getPictures", null);
        assertEquals(Arrays.asList("no answer"), dart);
        assertNull(screen.getNextStartedActivityForResult());
    }
}
