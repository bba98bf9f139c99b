// Stand-in for ML Kit's document scanner options (R8 name; ML Kit's scanner is not served): the
// values of the builder it is made from.
package r4;

public final class b_2 {
    public final boolean a;
    public final int b;
    public final int[] c;
    public final boolean d;
    public final boolean e;
    public final boolean f;
    public final boolean g;

    public b_2(a_2 builder) {
        this.a = builder.a;
        this.b = builder.b;
        this.c = builder.c;
        this.d = builder.d;
        this.e = builder.e;
        this.f = builder.f;
        this.g = builder.g;
    }
}
