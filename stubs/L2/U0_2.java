// Stand-in for Google Play services' feature comparator (R8 name; not served): c orders features
// by name, then version.
package L2;

import com.google.android.gms.common.Feature;

import java.util.Comparator;

public final class U0_2 implements Comparator<Feature> {
    public static final U0_2 c = new U0_2();

    @Override
    public int compare(Feature x, Feature y) {
        int byName = x.getName().compareTo(y.getName());
        return byName != 0 ? byName : Long.compare(x.getVersion(), y.getVersion());
    }
}
