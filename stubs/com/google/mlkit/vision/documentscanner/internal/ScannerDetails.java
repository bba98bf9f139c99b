// Stand-in for ML Kit's logged document scanner details (ML Kit is not served).
package com.google.mlkit.vision.documentscanner.internal;

import holder.FlaggedValue;

public final class ScannerDetails {
    public final FlaggedValue details;

    public ScannerDetails(FlaggedValue details) {
        this.details = details;
    }
}
