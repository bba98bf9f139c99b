// Stand-in for Google Play services' remote call of a client (R8 name; the real one calls the
// Play services app): kind 8 is the module install request, which this stand-in host answers at
// once with the modules installed.
package t2;

import com.google.android.gms.tasks.TaskCompletionSource;

public final class n_2 {
    public final Object client;
    public final int kind;
    public final Object request;

    public n_2(Object client, int kind, Object request) {
        this.client = client;
        this.kind = kind;
        this.request = request;
    }

    public final void a(TaskCompletionSource source) {
        source.setResult(new w2.c_2(0, true));
    }
}
