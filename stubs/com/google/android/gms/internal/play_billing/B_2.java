// Stand-in for Play Billing's internal immutable list (gms internal play_billing, R8 name B_2; not
// served): s copies a collection into a list that can't be changed.
package com.google.android.gms.internal.play_billing;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public final class B_2 {
  public static List s(Collection items) {
    return Collections.unmodifiableList(new ArrayList(items));
  }
}
