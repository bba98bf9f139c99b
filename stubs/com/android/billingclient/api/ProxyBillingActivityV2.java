// Stand-in for Play Billing's ProxyBillingActivityV2 (Play Billing is not served): the activity
// that shows a billing dialog and hands its result to the receiver (u) the billing client gave it.
package com.android.billingclient.api;

import android.app.Activity;
import android.os.ResultReceiver;

public class ProxyBillingActivityV2 extends Activity {
  public ResultReceiver u;
}
