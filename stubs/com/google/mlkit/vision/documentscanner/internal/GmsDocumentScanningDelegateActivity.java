// Stand-in for ML Kit's document scanning delegate activity (ML Kit's scanner UI is not served):
// the activity the scan intent names; m hands the intent on for Play services' own scanning
// activity.
package com.google.mlkit.vision.documentscanner.internal;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class GmsDocumentScanningDelegateActivity extends Activity {
    public static Intent m(Context context, Intent intent) {
        return new Intent(intent);
    }
}
