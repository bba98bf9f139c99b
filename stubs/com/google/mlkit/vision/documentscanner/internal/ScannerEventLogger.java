// Stand-in for ML Kit's event logger (ML Kit is not served): it keeps the records logged,
// each with its event type.
package com.google.mlkit.vision.documentscanner.internal;

import java.util.ArrayList;
import java.util.List;

public final class ScannerEventLogger {
    public final List<Object[]> logged = new ArrayList<>();

    public final void log(ScannerLogRecord record, ScannerEventType type) {
        this.logged.add(new Object[]{record, type});
    }
}
