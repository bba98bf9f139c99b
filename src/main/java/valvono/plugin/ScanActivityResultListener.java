package valvono.plugin;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.PluginRegistry;

import java.util.ArrayList;

/** The plug-in's activity-result listener: answers getPictures when the scanner or the fallback screen returns. */
public final class ScanActivityResultListener implements PluginRegistry.ActivityResultListener {

    public final DocumentScannerPlugin plugin;

    public ScanActivityResultListener(DocumentScannerPlugin plugin) {
        this.plugin = plugin;
    }

    @Override
    public final boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        // 3548984 is the Google Play services scanner, 3548983 the fallback screen.
        if (requestCode != 3548984 && requestCode != 3548983) {
            return false;
        }
        MethodChannel.Result methodResult = this.plugin.result;
        if (methodResult == null) {
            return true;
        }
        // A cancelled scan answers no pages.
        if (resultCode != Activity.RESULT_OK) {
            methodResult.success(null);
            return true;
        }
        if (requestCode == 3548983) {
            String error = data.getStringExtra("error");
            if (error != null) {
                methodResult.error("ERROR", error, null);
            } else {
                methodResult.success(data.getStringArrayListExtra("croppedImageResults"));
            }
            return true;
        }
        // The scan intent asks for the pages' URIs in the result intent; Dart gets their file paths.
        ArrayList<Uri> uris = data.getParcelableArrayListExtra("uri_array_extra_result_image_uris");
        ArrayList<String> pages = new ArrayList<>();
        for (Uri uri : uris) {
            pages.add(uri.getPath());
        }
        methodResult.success(pages);
        return true;
    }
}
