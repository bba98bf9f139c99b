// Stand-in for Google Play services' GoogleApi.Settings (R8 name; needs the Play services app): b
// is the default.
package q2;

public final class e_2 {
    public static final e_2 b = new e_2();
}
