// Stand-in for Play Billing's internal immutable list (Play Billing is not served):
// copyOf copies a collection into a list that can't be changed.
package com.google.android.gms.internal.play_billing;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public final class ImmutableLists {
  public static List copyOf(Collection items) {
    return Collections.unmodifiableList(new ArrayList(items));
  }
}
