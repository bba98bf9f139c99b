// Stand-in for Play Billing's internal helpers (Play Billing is not served):
// getBillingResultFromIntent reads the billing result that the billing service put in an
// activity's result intent (an intent without one is an error, never a success), logWarn logs a
// warning.
package com.google.android.gms.internal.play_billing;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import purchases.BillingOutcome;

public final class BillingHelper {
  public static BillingOutcome getBillingResultFromIntent(Intent intent, String tag) {
    final Bundle extras = intent == null ? null : intent.getExtras();
    if (extras == null) {
      logWarn(tag, "Got null intent or extras!");
      return new BillingOutcome(6, "An internal error occurred.");
    }
    return new BillingOutcome(extras.getInt("RESPONSE_CODE", 6), extras.getString("DEBUG_MESSAGE", ""));
  }

  public static void logWarn(String tag, String message) {
    Log.w(tag, message);
  }
}
