// Stand-in for the Flutter engine's io.flutter.embedding.engine.FlutterEngineConnectionRegistry
// (the Flutter engine is not served): only its activity binding, which keeps the plug-ins'
// activity-result listeners and hands each activity result to them.
package io.flutter.embedding.engine;

import android.app.Activity;
import android.content.Intent;

import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding;
import io.flutter.plugin.common.PluginRegistry;

import java.util.ArrayList;
import java.util.List;

public final class FlutterEngineConnectionRegistry {
  public static final class FlutterEngineActivityPluginBinding implements ActivityPluginBinding {
    private final Activity activity;
    public final List<PluginRegistry.ActivityResultListener> onActivityResultListeners = new ArrayList<>();

    public FlutterEngineActivityPluginBinding(Activity activity) {
      this.activity = activity;
    }

    @Override
    public Activity getActivity() {
      return activity;
    }

    @Override
    public void addActivityResultListener(PluginRegistry.ActivityResultListener listener) {
      // Listeners sit in a list here, so adding one twice keeps both and each copy gets the
      // result, unlike Flutter, which keeps them in a set.
      onActivityResultListeners.add(listener);
    }

    @Override
    public void removeActivityResultListener(PluginRegistry.ActivityResultListener listener) {
      onActivityResultListeners.remove(listener);
    }

    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
      boolean handled = false;
      for (PluginRegistry.ActivityResultListener listener : new ArrayList<>(onActivityResultListeners)) {
        handled = listener.onActivityResult(requestCode, resultCode, data) || handled;
      }
      return handled;
    }
  }
}
