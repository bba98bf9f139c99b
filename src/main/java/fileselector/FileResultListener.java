/*
 * Matches activity results against one request code, unregistering itself from the activity
 * binding before calling back, so a later result with that code is not delivered to it again.
 */
package fileselector;

import android.content.Intent;

import app.plugin.PluginAdapter;

import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding;
import io.flutter.plugin.common.PluginRegistry;

/**
 * Hands the result of the picker with its request code to the callback, once.
 */
public final class FileResultListener implements PluginRegistry.ActivityResultListener {
    private final PluginAdapter adapter;
    private final int requestCode;
    private final FileResultCallback callback;

    public FileResultListener(PluginAdapter adapter, int requestCode, FileResultCallback callback) {
        this.adapter = adapter;
        this.requestCode = requestCode;
        this.callback = callback;
    }

    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results for other request codes return false, leaving them for other listeners.
        if (requestCode != this.requestCode) {
            return false;
        }
        ((ActivityPluginBinding)this.adapter.payload).removeActivityResultListener(this);
        this.callback.onResult(resultCode, data);
        // Returning true marks the result as handled.
        return true;
    }
}
