// Stand-in for ML Kit's document scanner client (ML Kit's scanner is not served): its options, the
// optional-module features it needs, the options as logged and its event log; moduleRequested is
// set once the module was requested in this process, pendingIntentCount counts PendingIntents.
package com.google.mlkit.vision.documentscanner.internal;

import com.google.android.gms.common.Feature;
import com.google.mlkit.vision.documentscanner.GmsDocumentScannerOptions;

import holder.FlaggedValue;

public final class GmsDocumentScannerImpl {
    public static boolean moduleRequested;
    public static int pendingIntentCount;

    public final GmsDocumentScannerOptions options;
    public final Feature[] features = {ScannerFeatures.DOCUMENT_SCANNER_UI};
    public final Object loggedOptions;
    public final ScannerEventLogger eventLogger = new ScannerEventLogger();

    public GmsDocumentScannerImpl(GmsDocumentScannerOptions options) {
        this.options = options;
        this.loggedOptions = options;
    }

    /** Logs a failed scanner launch with its reason and start times. */
    public final void logFailure(ScannerFailureReason reason, long elapsedRealtime, long currentTimeMillis) {
        ScannerLogEvent event = new ScannerLogEvent(1);
        FlaggedValue details = new FlaggedValue(2, false);
        details.value = reason;
        event.details = new ScannerDetails(details);
        this.eventLogger.log(new ScannerLogRecord(event), ScannerEventType.ON_DEVICE_DOCUMENT_SCANNER_UI_CREATE);
    }
}
