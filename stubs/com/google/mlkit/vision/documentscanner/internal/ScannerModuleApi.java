// Stand-in for ML Kit's optional module API (ML Kit is not served): the features it needs.
package com.google.mlkit.vision.documentscanner.internal;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.OptionalModuleApi;

public final class ScannerModuleApi implements OptionalModuleApi {
    private final Feature[] features;

    public ScannerModuleApi(Feature[] features) {
        this.features = features;
    }

    @Override
    public Feature[] getOptionalFeatures() {
        return this.features;
    }
}
