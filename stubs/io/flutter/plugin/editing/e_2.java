// Stand-in for Flutter's io.flutter.plugin.editing.ListenableEditingState (R8 name e_2; the Flutter
// engine is not served): the editing state of the text field and the plug-ins listening to it.
package io.flutter.plugin.editing;

import android.view.View;

import io.flutter.embedding.engine.systemchannels.TextInputChannel;

import java.util.ArrayList;
import java.util.List;

public final class e_2 {
  public final List<i_2> listeners = new ArrayList<>();
  public TextInputChannel.TextEditState state;

  public e_2(TextInputChannel.TextEditState state, View view) {
    this.state = state;
  }

  /** addEditingStateListener */
  public void a(i_2 listener) {
    listeners.add(listener);
  }

  /** removeEditingStateListener */
  public void e(i_2 listener) {
    listeners.remove(listener);
  }

  /** setEditingState */
  public void f(TextInputChannel.TextEditState state) {
    this.state = state;
  }
}
