// Stand-in for ML Kit's logged failure reasons (ML Kit is not served).
package com.google.mlkit.vision.documentscanner.internal;

public enum ScannerFailureReason {
    LOW_MEMORY,
    GOOGLE_PLAY_SERVICES_VERSION_TOO_OLD,
    UNKNOWN_ERROR
}
