// Stand-in for Google Play services' ModuleInstallResponse (R8 name; needs the Play services app):
// the session id and whether the modules were already there.
package w2;

public final class c_2 {
    public final int a;
    public final boolean b;

    public c_2(int a, boolean b) {
        this.a = a;
        this.b = b;
    }
}
