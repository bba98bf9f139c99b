// Stand-in for ML Kit's document scanner client (R8 name; ML Kit's scanner is not served): its
// options (a), the optional-module features it needs (b), the options as logged (c), its event
// log (d); f is set once the module was requested in this process, g counts PendingIntents.
package s4;

import com.google.android.gms.common.Feature;

import holder.FlaggedValue;

public final class b_2 {
    public static boolean f;
    public static int g;

    public final r4.b_2 a;
    public final Feature[] b = {p4.h.a};
    public final Object c;
    public final c_2 d = new c_2();

    public b_2(r4.b_2 options) {
        this.a = options;
        this.c = options;
    }

    /** Logs a failed scanner launch with its reason and start times. */
    public final void b(H2.g5_2 reason, long elapsedRealtime, long currentTimeMillis) {
        H2.i5_2 event = new H2.i5_2(1);
        FlaggedValue details = new FlaggedValue(2, false);
        details.d = reason;
        event.f = new H2.M5_2(details);
        this.d.a(new r5.a_2(event), H2.h5_2.ON_DEVICE_DOCUMENT_SCANNER_UI_CREATE);
    }
}
