// Stand-in for Google Play services' module install features (R8 name; not served): c is the
// module install feature.
package E2;

import com.google.android.gms.common.Feature;

public final class d_2 {
    public static final Feature c = new Feature("module_install", 1L);
}
