// Stand-in for Flutter's ListenableEditingState (the Flutter engine is not served): the editing
// state of the text field and the plug-ins listening to it.
package io.flutter.plugin.editing;

import android.view.View;

import io.flutter.embedding.engine.systemchannels.TextInputChannel;

import java.util.ArrayList;
import java.util.List;

public final class ListenableEditingState {
  public final List<TextInputPlugin> listeners = new ArrayList<>();
  public TextInputChannel.TextEditState state;

  public ListenableEditingState(TextInputChannel.TextEditState state, View view) {
    this.state = state;
  }

  public void addEditingStateListener(TextInputPlugin listener) {
    listeners.add(listener);
  }

  public void removeEditingStateListener(TextInputPlugin listener) {
    listeners.remove(listener);
  }

  public void setEditingState(TextInputChannel.TextEditState state) {
    this.state = state;
  }
}
