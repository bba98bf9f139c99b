// Stand-in for Google Play services' TaskApiCall.Builder (R8 name; needs the Play services app):
// the call's features (d), auto-resolve flag (a), method key (b) and run code (c); f() builds it.
package D4;

import com.google.android.gms.common.Feature;

public final class d_2 {
    public boolean a;
    public int b;
    public t2.n_2 c;
    public Feature[] d;

    public final d_2 f() {
        return this;
    }
}
