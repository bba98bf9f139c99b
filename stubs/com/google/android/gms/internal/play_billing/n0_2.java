// Stand-in for Play Billing's internal helpers (gms internal play_billing, R8 name n0_2; not
// served): d reads the billing result that the billing service put in an activity's result
// intent (an intent without one is an error, never a success), g logs a warning.
package com.google.android.gms.internal.play_billing;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import purchases.BillingOutcome;

public final class n0_2 {
  public static BillingOutcome d(Intent intent, String tag) {
    final Bundle extras = intent == null ? null : intent.getExtras();
    if (extras == null) {
      g(tag, "Got null intent or extras!");
      return new BillingOutcome(6, "An internal error occurred.");
    }
    return new BillingOutcome(extras.getInt("RESPONSE_CODE", 6), extras.getString("DEBUG_MESSAGE", ""));
  }

  public static void g(String tag, String message) {
    Log.w(tag, message);
  }
}
