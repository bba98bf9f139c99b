// Stand-in for Google Play services' feature comparator (not served): INSTANCE orders
// features by name, then version.
package com.google.android.gms.common.internal;

import com.google.android.gms.common.Feature;

import java.util.Comparator;

public final class FeatureComparator implements Comparator<Feature> {
    public static final FeatureComparator INSTANCE = new FeatureComparator();

    @Override
    public int compare(Feature x, Feature y) {
        int byName = x.getName().compareTo(y.getName());
        return byName != 0 ? byName : Long.compare(x.getVersion(), y.getVersion());
    }
}
