package example;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.net.Uri;

import io.flutter.embedding.android.FlutterActivity;
import io.flutter.embedding.engine.FlutterEngineConnectionRegistry.FlutterEngineActivityPluginBinding;
import io.flutter.embedding.engine.dart.DartMessenger;
import io.flutter.embedding.engine.plugins.FlutterPlugin.FlutterPluginBinding;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.StandardMethodCodec;

import java.util.ArrayList;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import valvono.plugin.DocumentScannerPlugin;

/** The start: plays the Flutter engine and Dart around the document scanner plug-in. */
@RunWith(RobolectricTestRunner.class)
public class ScannerExample {
    private final DartMessenger messenger = new DartMessenger();

    /** Calls getPictures as Dart does and prints what Dart receives. */
    private void getPictures(int noOfPages) {
        StandardMethodCodec codec = StandardMethodCodec.INSTANCE;
        messenger.send("cunning_document_scanner", codec.encodeMethodCall(new MethodCall("getPictures",
                Collections.singletonMap("noOfPages", noOfPages))), reply -> {
            try {
                System.out.println("Dart receives: " + codec.decodeEnvelope(reply));
            } catch (RuntimeException e) {
                System.out.println("Dart receives an error: " + e.getMessage());
            }
        });
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void run() {
        FlutterActivity activity = Robolectric.buildActivity(FlutterActivity.class).setup().get();
        activity.activityPluginBinding = new FlutterEngineActivityPluginBinding(activity);
        DocumentScannerPlugin plugin = new DocumentScannerPlugin();
        plugin.onAttachedToEngine(new FlutterPluginBinding(activity.getApplicationContext(), messenger));
        plugin.onAttachedToActivity(activity.activityPluginBinding);
        ShadowActivity screen = shadowOf(activity);
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        memory.totalMem = 4L << 30;
        shadowOf((ActivityManager) activity.getApplicationContext().getSystemService("activity")).setMemoryInfo(memory);

        // Enough RAM, but no Play services: the scanner is not there, the fallback screen is started.
        getPictures(2);
        ShadowActivity.IntentForResult started = screen.getNextStartedActivityForResult();
        System.out.println("started " + started.intent.getComponent().getClassName() + " for result "
                + started.requestCode + ", maxNumDocuments " + started.intent.getIntExtra("maxNumDocuments", 0));
        // TODO(lead): run DocumentScannerActivity itself here (buildActivity with started.intent, a camera
        // photo delivered, the crop accepted) and hand its own result on instead of this one.
        ArrayList<String> pages = new ArrayList<>(Collections.singletonList("/data/page-1.jpg"));
        screen.callOnActivityResult(started.requestCode, -1, new Intent().putStringArrayListExtra("croppedImageResults", pages));

        // Where the scanner is there: Play services recent enough, with its scan activity.
        PackageInfo gms = new PackageInfo();
        gms.packageName = "com.google.android.gms";
        gms.versionCode = 233900000;
        shadowOf(activity.getPackageManager()).installPackage(gms);
        ComponentName scanActivity = new ComponentName("com.google.android.gms", "ScanActivity");
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(scanActivity);
        IntentFilter scanFilter = new IntentFilter("com.google.android.gms.mlkit.ACTION_SCAN_DOCUMENT");
        scanFilter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(scanActivity, scanFilter);
        getPictures(3);
        ShadowActivity.IntentSenderRequest sent = screen.getLastIntentSenderRequest();
        System.out.println("started the scanner for result " + sent.requestCode);
        ArrayList<Uri> scanned = new ArrayList<>(Collections.singletonList(Uri.parse("file:///data/scan-1.jpg")));
        screen.callOnActivityResult(sent.requestCode, -1, new Intent().putParcelableArrayListExtra("uri_array_extra_result_image_uris", scanned));
    }
}
