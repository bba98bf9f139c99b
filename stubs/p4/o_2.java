// Stand-in for ML Kit's optional module API (R8 name; ML Kit is not served): the features it needs.
package p4;

import com.google.android.gms.common.Feature;

public final class o_2 implements q2.j_2 {
    private final Feature[] features;

    public o_2(Feature[] features) {
        this.features = features;
    }

    @Override
    public Feature[] a() {
        return this.features;
    }
}
