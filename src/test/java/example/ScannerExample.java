/*
 * Drives two plug-ins through one shared test messenger as the engine and Dart would, printing
 * what Dart receives instead of asserting. The document scanner plug-in is attached to a
 * Robolectric FlutterActivity and asked for pictures twice: first on a device without the GMS
 * package, where its fallback screen runs end to end on a drawn photo, then with a scan activity
 * registered, where a scan result is fed back. An IAP callback is then sent to a Dart-side handler
 * on the same messenger. Last, the SDK plug-in connects while raw app messages are pushed into its
 * transport, and everything Dart collected is printed.
 */
package example;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;

import app.plugin.SpotifySdkPlugin;

import biz.cunning.cunning_document_scanner.R;
import biz.cunning.cunning_document_scanner.fallback.DocumentScannerActivity;

import com.velmerel.amazon_iap.Pigeon;

import io.flutter.embedding.android.FlutterActivity;
import io.flutter.embedding.engine.FlutterEngineConnectionRegistry.FlutterEngineActivityPluginBinding;
import io.flutter.embedding.engine.dart.DartMessenger;
import io.flutter.embedding.engine.plugins.FlutterPlugin.FlutterPluginBinding;
import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.StandardMethodCodec;

import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPackageManager;

import remote.Channel;

import valvono.plugin.DocumentScannerPlugin;

/** The start: plays the Flutter engine and Dart around the document scanner and Spotify plug-ins. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScannerExample {
    /**
     * Shared by both plug-ins, the IAP channels and the Dart side, so a message sent from one end
     * reaches the handler registered at the other.
     */
    private final DartMessenger messenger = new DartMessenger();

    /** Calls getPictures as Dart does and prints what Dart receives. */
    private void getPictures(int noOfPages) {
        StandardMethodCodec codec = StandardMethodCodec.INSTANCE;
        // The argument map carries only noOfPages; decodeEnvelope throws FlutterException on an
        // error envelope, so an error reply would surface as an exception here rather than print.
        messenger.dart.send("cunning_document_scanner", codec.encodeMethodCall(new MethodCall("getPictures",
                Collections.singletonMap("noOfPages", noOfPages))), reply -> System.out.println("Dart receives: " + codec.decodeEnvelope(reply)));
        // Runs the tasks queued on the paused main looper, so the plug-in handles the call before
        // the next step inspects started activities.
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void run() throws Exception {
        FlutterActivity activity = Robolectric.buildActivity(FlutterActivity.class).setup().get();
        // The binding must be on the activity before onAttachedToActivity, since the plug-in
        // registers its result listener on it and the later callOnActivityResult calls reach that
        // listener.
        activity.activityPluginBinding = new FlutterEngineActivityPluginBinding(activity);
        DocumentScannerPlugin plugin = new DocumentScannerPlugin();
        plugin.onAttachedToEngine(new FlutterPluginBinding(activity.getApplicationContext(), messenger));
        plugin.onAttachedToActivity(activity.activityPluginBinding);
        ShadowActivity screen = shadowOf(activity);
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        // 4L << 30 is 4,294,967,296 bytes (4 GiB); the long literal matters because 4 << 30 in int
        // arithmetic overflows to 0.
        memory.totalMem = 4L << 30;
        // "activity" is the ActivityManager service name; the plug-in reads total memory from it
        // when choosing between scanner and fallback.
        shadowOf((ActivityManager) activity.getApplicationContext().getSystemService("activity")).setMemoryInfo(memory);

        // No Play services: the fallback screen is started.
        getPictures(2);
        // Pops the intent the plug-in passed to startActivityForResult; its request code is needed
        // later to route the fallback's result back.
        ShadowActivity.IntentForResult started = screen.getNextStartedActivityForResult();
        System.out.println("started " + started.intent.getComponent().getClassName() + " for result "
                + started.requestCode + ", maxNumDocuments " + started.intent.getIntExtra("maxNumDocuments", 0));
        // The fallback screen runs as started; the camera app answers it with a photo of a white page.
        DocumentScannerActivity fallback = Robolectric.buildActivity(DocumentScannerActivity.class, started.intent).setup().get();
        // The fallback screen asks the camera for a photo as soon as it is set up; that intent
        // carries the EXTRA_OUTPUT Uri the picture must be written to.
        Intent camera = shadowOf(fallback).getNextStartedActivityForResult().intent;
        // A 400x300 dark grey image with a white 200x200 rectangle from (100,60) to (300,260)
        // gives the screen a page to find.
        Bitmap photo = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(photo);
        canvas.drawColor(Color.DKGRAY);
        canvas.clipRect(100, 60, 300, 260);
        canvas.drawColor(Color.WHITE);
        // try-with-resources closes the stream before the result is delivered, so the screen reads
        // a complete PNG.
        try (OutputStream out = fallback.getContentResolver().openOutputStream(camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT))) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Robolectric matches the camera request intent to its request code and delivers RESULT_OK
        // (-1) with no data.
        shadowOf(fallback).receiveResult(camera, -1, null);
        // Completing the document finishes the fallback screen and sets the result code and intent
        // read on the next line.
        fallback.findViewById(R.id.complete_document_button).performClick();
        // Forwards the fallback's result to the Flutter activity under the plug-in's own request
        // code, which is what makes the plug-in answer the first getPictures call.
        screen.callOnActivityResult(started.requestCode, shadowOf(fallback).getResultCode(), shadowOf(fallback).getResultIntent());

        // Where the scanner is there: Play services recent enough, with its scan activity.
        PackageInfo gms = new PackageInfo();
        gms.packageName = "com.google.android.gms";
        // The plug-in test treats this version as accepted and 233899999 as too old.
        gms.versionCode = 233900000;
        ShadowPackageManager packages = shadowOf(activity.getPackageManager());
        packages.installPackage(gms);
        ComponentName scanActivity = new ComponentName("com.google.android.gms", "ScanActivity");
        packages.addActivityIfNotPresent(scanActivity);
        // An implicit intent only resolves to an activity whose filter has both the action and
        // CATEGORY_DEFAULT, so both are added.
        IntentFilter scanFilter = new IntentFilter("com.google.android.gms.mlkit.ACTION_SCAN_DOCUMENT");
        scanFilter.addCategory(Intent.CATEGORY_DEFAULT);
        packages.addIntentFilterForActivity(scanActivity, scanFilter);
        getPictures(3);
        // The scanner is launched through an IntentSender, so it shows up as an intent sender
        // request rather than a started activity.
        ShadowActivity.IntentSenderRequest sent = screen.getLastIntentSenderRequest();
        System.out.println("started the scanner for result " + sent.requestCode);
        ArrayList<Uri> scanned = new ArrayList<>(Collections.singletonList(Uri.parse("file:///data/scan-1.jpg")));
        // Answers the scan with RESULT_OK and one image Uri under the key the plug-in reads; per
        // the plug-in test, Dart then gets the Uri paths.
        screen.callOnActivityResult(sent.requestCode, -1, new Intent().putParcelableArrayListExtra("uri_array_extra_result_image_uris", scanned));

        // The IAP plug-in's callback API: one purchase response to its Dart-side handler.
        new BasicMessageChannel<>(messenger.dart, "dev.flutter.pigeon.amazon_iap.AmazonIapCallbackApi.onPurchaseResponse",
                Pigeon.CallbackApi.getCodec()).setMessageHandler((message, reply) -> {
                    // The message is the decoded argument list; its first element is the
                    // PurchaseResponse rebuilt by the codec.
                    Pigeon.PurchaseResponse got = (Pigeon.PurchaseResponse) ((List<?>) message).get(0);
                    System.out.println("Dart receives onPurchaseResponse: " + got.requestStatus + ", sku " + got.receipt.sku
                            + " (" + got.receipt.productType + "), user " + got.userData.userId);
                    // Without a reply, the sending side's Reply callback below would not run.
                    reply.reply(new ArrayList<>());
                });
        Pigeon.Receipt receipt = new Pigeon.Receipt.Builder().setReceiptId("r-1").setSku("premium")
                .setProductType(Pigeon.ProductType.ENTITLED).setPurchaseDate(1700000000000L).setCanceled(false).setDeferred(false).build();
        Pigeon.UserData user = new Pigeon.UserData.Builder().setUserId("user-1").setMarketplace("US").build();
        // Sent on the same messenger, so it reaches the handler set just above, which prints and
        // replies before one of the two Reply methods runs.
        new Pigeon.CallbackApi(messenger).sendPurchaseResponse(new Pigeon.PurchaseResponse.Builder().setUserData(user)
                .setReceipt(receipt).setRequestStatus(Pigeon.PurchaseStatus.SUCCESSFUL).build(), new Pigeon.Reply<Void>() {
                    @Override
                    public void error(Throwable error) {
                        System.out.println("onPurchaseResponse reply: error " + error);
                    }

                    @Override
                    public void success(Void result) {
                        System.out.println("onPurchaseResponse reply: success");
                    }
                });

        // The Spotify plug-in: Dart listens for connection events and connects; the Spotify app
        // stand-in welcomes the session, reports the user logged in and sends one player state.
        SpotifySdkPlugin spotify = new SpotifySdkPlugin();
        // Attached to the same messenger, so the Dart side below talks to this plug-in too.
        spotify.onAttachedToEngine(new FlutterPluginBinding(activity.getApplicationContext(), messenger));
        DartSide dart = new DartSide(messenger);
        // Listening first installs the Dart handler before connect, so connection events emitted
        // during the exchange are all recorded.
        dart.listen("spotify_sdk/connection_status");
        dart.call("spotify_sdk", "connect", Collections.singletonMap("clientId", "example"));
        // The plug-in's client transport is a Channel here: receive pushes raw text in as the
        // app's messages, and sent collects what the plug-in wrote.
        Channel app = (Channel) spotify.client.transport;
        app.receive("[2,1,{}]");
        app.receive("[50,2,{},{\"logged_in\":true}]");
        dart.listen("spotify_sdk/player_state");
        app.receive("[33,3,1]");
        app.receive("[36,1,0,{},[],{\"track\":{\"name\":\"Song\"},\"is_paused\":false}]");
        System.out.println("Spotify app receives: " + app.sent);
        // received holds replies and stream events in arrival order, with "end" for a closed
        // stream.
        for (Object received : dart.received) {
            System.out.println("Dart receives: " + received);
        }
    }
}
