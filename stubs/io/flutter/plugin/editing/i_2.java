// Stand-in for Flutter's io.flutter.plugin.editing.TextInputPlugin (R8 name i_2; the Flutter engine
// is not served): the state that the text-input client methods read and set. It has no autofill
// service, so notifyViewExited (d) and the autofill update (e) have nothing to tell.
package io.flutter.plugin.editing;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import input.InputTargetSpec;

import io.flutter.embedding.engine.systemchannels.TextInputChannel;

public final class i_2 {
  public final View a;
  public final InputMethodManager b;
  public InputTargetSpec e;
  public TextInputChannel.Configuration f;
  public e_2 h_2;
  public boolean i;
  public Rect m;
  public TextInputChannel.TextEditState o;
  public boolean p;

  public i_2(View view) {
    a = view;
    b = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    h_2 = new e_2(null, view);
  }

  /** notifyViewExited */
  public void d() {
  }

  /** updateAutofillConfigurationIfNeeded */
  public void e(TextInputChannel.Configuration configuration) {
  }
}
