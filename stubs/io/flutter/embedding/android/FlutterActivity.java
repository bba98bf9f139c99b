// Stand-in for Flutter's io.flutter.embedding.android.FlutterActivity (the Flutter engine is not
// served): an activity that hands its activity results to the engine's activity binding.
package io.flutter.embedding.android;

import android.app.Activity;
import android.content.Intent;

import io.flutter.embedding.engine.FlutterEngineConnectionRegistry;

public class FlutterActivity extends Activity {
  public FlutterEngineConnectionRegistry.FlutterEngineActivityPluginBinding activityPluginBinding;

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (activityPluginBinding != null) {
      activityPluginBinding.onActivityResult(requestCode, resultCode, data);
    }
  }
}
