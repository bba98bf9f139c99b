// Stand-in for ML Kit's document scanner options builder (R8 name; ML Kit's scanner is not
// served): gallery import (a), page limit (b), result formats (c) and the feature flags (d to g).
package r4;

public final class a_2 {
    public boolean a;
    public int b;
    public int[] c;
    public boolean d;
    public boolean e;
    public boolean f;
    public boolean g;
}
