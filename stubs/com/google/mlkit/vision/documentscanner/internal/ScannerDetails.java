// Stand-in for ML Kit's logged document scanner details (ML Kit is not served).
package com.google.mlkit.vision.documentscanner.internal;

import holder.FlaggedValue;

public final class ScannerDetails {
    public final FlaggedValue a;

    public ScannerDetails(FlaggedValue a) {
        this.a = a;
    }
}
