// Stand-in for ML Kit's optional-module features (ML Kit is not served): DOCUMENT_SCANNER_UI
// is the document scanner module's feature.
package com.google.mlkit.vision.documentscanner.internal;

import com.google.android.gms.common.Feature;

public final class ScannerFeatures {
    public static final Feature DOCUMENT_SCANNER_UI = new Feature("mlkit_docscan_ui", 1L);
}
