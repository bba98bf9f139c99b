// Stand-in for ML Kit's module install failure listener (R8 name; ML Kit is not served): it logs
// the failure.
package p4;

import android.util.Log;

import com.google.android.gms.tasks.OnFailureListener;

public final class b_2 implements OnFailureListener {
    public static final b_2 a = new b_2();

    @Override
    public void onFailure(Exception e) {
        Log.e("GmsDocumentScannerImpl", "Failed to request the module", e);
    }
}
