package protocol;

import android.util.Log;

/**
 * The protocol's log: warnings, and reports of where a protocol problem was found.
 */
public final class ProtocolLog {
  public static final ProtocolLog logger = new ProtocolLog();

  public static void warn(final String message) {
    Log.w("ProtocolLog", message);
  }

  public void report() {
    Log.w("ProtocolLog", "Protocol problem reported", new Throwable());
  }
}
