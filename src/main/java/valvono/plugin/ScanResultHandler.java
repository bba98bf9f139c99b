/*
 * Implements three listener interfaces that share one constructor; kind is read only by invoke,
 * while onFailure and onError always cast target to their own type. onFailure serves
 * DocumentScannerPlugin: when the scanner Task fails with an MlKitException, it starts the
 * fallback DocumentScannerActivity, passing value as the document limit, and any other exception
 * ends the Flutter call with an error. invoke hands value to a PlayerListener. onError turns value
 * into a playback-speed name for an error reply on a CallHandler's result.
 */
package valvono.plugin;

import android.content.ActivityNotFoundException;
import android.content.Intent;

import androidx.media3.common.util.ListenerSet;

import app.plugin.CallHandler;

import biz.cunning.cunning_document_scanner.fallback.DocumentScannerActivity;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.mlkit.common.MlKitException;

import io.flutter.embedding.android.FlutterActivity;
import io.flutter.plugin.common.MethodChannel;

import kotlin.jvm.internal.Intrinsics;

import player.PlayerChange;
import player.PlayerListener;

import protocol.EventSubscription;

/** Listener whose behaviour is selected by {@link #kind}; {@link #value} is an int passed along with {@link #target}. */
public final class ScanResultHandler implements OnFailureListener, ListenerSet.Event, EventSubscription.ErrorListener {

    public final int kind;

    /**
     * For the scanner failure path this is the page limit passed in by DocumentScannerPlugin.
     */
    public final int value;

    public final Object target;

    public ScanResultHandler(int value, int kind, Object target) {
        this.kind = kind;
        this.target = target;
        this.value = value;
    }

    @Override
    public void onFailure(Exception exc) {
        // Only MlKitException failures fall back. DocumentScannerPlugin creates these for low RAM,
        // outdated Google Play services and a failed IntentSender.
        boolean unavailable = exc instanceof MlKitException;
        // The cast happens before the exception check, so target must be a DocumentScannerPlugin
        // for every failure.
        DocumentScannerPlugin documentScannerPlugin = (DocumentScannerPlugin) this.target;
        if (unavailable) {
            // the ML Kit scanner is unavailable, fall back to the built-in scanner activity
            FlutterActivity activity = documentScannerPlugin.activity;
            if (activity == null) {
                Intrinsics.throwUninitializedPropertyAccessException("activity");
                throw null;
            }
            Intent intent = new Intent(activity, DocumentScannerActivity.class);
            // The page limit becomes the fallback activity's maxNumDocuments extra.
            intent.putExtra("maxNumDocuments", this.value);
            try {
                FlutterActivity currentActivity = documentScannerPlugin.activity;
                if (currentActivity != null) {
                    // Request code 3548983 sets this fallback launch apart from the IntentSender
                    // launch in ScannerActions, which uses 3548984.
                    currentActivity.startActivityForResult(intent, 3548983, null);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("activity");
                    throw null;
                }
            } catch (ActivityNotFoundException e) {
                MethodChannel.Result methodResult = documentScannerPlugin.result;
                if (methodResult != null) {
                    methodResult.error("ERROR", "FAILED TO START ACTIVITY", null);
                }
                return;
            }
        } else {
            MethodChannel.Result methodResult = documentScannerPlugin.result;
            if (methodResult != null) {
                methodResult.error("ERROR", "Failed to start document scanner Intent", null);
                return;
            }
            return;
        }
    }

    @Override
    public void invoke(Object obj) {
        PlayerListener listener = (PlayerListener) obj;
        // Kind 2 passes only value; every other kind also passes target as a PlayerChange.
        switch (this.kind) {
            case 2: {
                listener.c(this.value);
                return;
            }
            default: {
                listener.j((PlayerChange) this.target, this.value);
                return;
            }
        }
    }

    @Override
    public void onError(Throwable throwable) {
        CallHandler handler = (CallHandler) this.target;
        MethodChannel.Result callback = handler.result;
        int speed = this.value;
        // Maps 1 to 7 onto names from PLAYBACK_SPEED_50 to PLAYBACK_SPEED_300 and anything else to
        // the text null; for example 4 gives PLAYBACK_SPEED_120.
        String speedName = speed != 1 ? speed != 2 ? speed != 3 ? speed != 4 ? speed != 5 ? speed != 6 ? speed != 7 ? "null" : "PLAYBACK_SPEED_300" : "PLAYBACK_SPEED_200" : "PLAYBACK_SPEED_150" : "PLAYBACK_SPEED_120" : "PLAYBACK_SPEED_100" : "PLAYBACK_SPEED_80" : "PLAYBACK_SPEED_50";
        String message = "error when setting the podcastPlaybackSpeed to: ".concat(speedName);
        String details = throwable.toString();
        // The handler's errorCode is passed as the error code and the throwable's text as the
        // details.
        callback.error(handler.errorCode, message, details);
    }
}
