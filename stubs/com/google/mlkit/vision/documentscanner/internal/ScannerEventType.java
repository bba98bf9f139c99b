// Stand-in for ML Kit's logged event types (ML Kit is not served).
package com.google.mlkit.vision.documentscanner.internal;

public enum ScannerEventType {
    ON_DEVICE_DOCUMENT_SCANNER_UI_CREATE
}
