// Stand-in for Flutter's io.flutter.plugin.common.PluginRegistry (the Flutter engine is not
// served): only the activity-result listener that plug-ins register.
package io.flutter.plugin.common;

import android.content.Intent;

public interface PluginRegistry {
  interface ActivityResultListener {
    boolean onActivityResult(int requestCode, int resultCode, Intent data);
  }
}
