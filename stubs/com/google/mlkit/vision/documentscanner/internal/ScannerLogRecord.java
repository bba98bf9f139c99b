// Stand-in for ML Kit's log record (ML Kit is not served): the event it carries.
package com.google.mlkit.vision.documentscanner.internal;

public final class ScannerLogRecord {
    public final ScannerLogEvent event;

    public ScannerLogRecord(ScannerLogEvent event) {
        this.event = event;
    }
}
