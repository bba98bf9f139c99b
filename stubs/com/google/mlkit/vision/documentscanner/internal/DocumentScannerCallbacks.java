// Stand-in for ML Kit's document scanner callbacks binder (ML Kit's scanner UI is not
// served): a Binder that is its own interface, handed to the scanner in the intent's bundle.
package com.google.mlkit.vision.documentscanner.internal;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public final class DocumentScannerCallbacks extends Binder implements IInterface {
    public final int kind;

    public DocumentScannerCallbacks(int kind) {
        this.kind = kind;
    }

    @Override
    public IBinder asBinder() {
        return this;
    }
}
