package tasks;

import android.content.Context;

import java.io.File;

import kotlin.jvm.functions.Function0;

/**
 * Merged context tasks: kind selects the role. Kind 1 gives the preferences file of its owner's
 * store, in the app's files directory.
 */
public final class ContextTask implements Function0 {
  public final Context context;
  public final int kind;
  public final Object owner;

  public ContextTask(final Context context, final int kind, final Object owner) {
    this.context = context;
    this.kind = kind;
    this.owner = owner;
  }

  @Override
  public final Object invoke() {
    return new File(this.context.getFilesDir(), "datastore/preferences.preferences_pb");
  }
}
