// Stand-in for Google Play services' TaskApiCall.Builder (needs the Play services app): the call's
// features, auto-resolve flag, method key and run code; build() builds it.
package com.google.android.gms.common.api.internal;

import com.google.android.gms.common.Feature;

public final class TaskApiCallBuilder {
    public boolean autoResolveMissingFeatures;
    public int methodKey;
    public RemoteCall run;
    public Feature[] features;

    public final TaskApiCallBuilder build() {
        return this;
    }
}
