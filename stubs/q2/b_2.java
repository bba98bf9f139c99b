// Stand-in for Google Play services' Api.ApiOptions.NoOptions (R8 name; needs the Play services
// app): a is the instance.
package q2;

public final class b_2 implements a_2 {
    public static final b_2 a = new b_2();
}
