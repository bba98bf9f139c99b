// Stand-in for ML Kit's log event builder (ML Kit is not served): details holds the
// scanner's details.
package com.google.mlkit.vision.documentscanner.internal;

public final class ScannerLogEvent {
    public final int kind;
    public ScannerDetails details;

    public ScannerLogEvent(int kind) {
        this.kind = kind;
    }
}
