// Stand-in for Flutter's TextInputPlugin (the Flutter engine is not served): the state that the
// text-input client methods read and set. It has no autofill service, so notifyViewExited and the autofill update have nothing to tell.
package io.flutter.plugin.editing;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import input.InputTargetSpec;

import io.flutter.embedding.engine.systemchannels.TextInputChannel;

public final class TextInputPlugin {
  public final View view;
  public final InputMethodManager inputMethodManager;
  public InputTargetSpec inputTarget;
  public TextInputChannel.Configuration configuration;
  public ListenableEditingState editable;
  public boolean restartInputPending;
  public Rect lastClientRect;
  public TextInputChannel.TextEditState lastKnownFrameworkTextEditingState;
  public boolean p;

  public TextInputPlugin(View view) {
    this.view = view;
    inputMethodManager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    editable = new ListenableEditingState(null, view);
  }

  public void notifyViewExited() {
  }

  public void updateAutofillConfigurationIfNeeded(TextInputChannel.Configuration configuration) {
  }
}
