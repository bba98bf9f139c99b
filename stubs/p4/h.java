// Stand-in for ML Kit's optional-module features (R8 name; ML Kit is not served): a is the
// document scanner module's feature.
package p4;

import com.google.android.gms.common.Feature;

public final class h {
    public static final Feature a = new Feature("mlkit_docscan_ui", 1L);
}
