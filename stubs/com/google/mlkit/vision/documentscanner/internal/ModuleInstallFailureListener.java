// Stand-in for ML Kit's module install failure listener (ML Kit is not served): it logs
// the failure.
package com.google.mlkit.vision.documentscanner.internal;

import android.util.Log;

import com.google.android.gms.tasks.OnFailureListener;

public final class ModuleInstallFailureListener implements OnFailureListener {
    public static final ModuleInstallFailureListener INSTANCE = new ModuleInstallFailureListener();

    @Override
    public void onFailure(Exception e) {
        Log.e("GmsDocumentScannerImpl", "Failed to request the module", e);
    }
}
