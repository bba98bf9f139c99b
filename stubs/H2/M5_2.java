// Stand-in for ML Kit's logged document scanner details (R8 name; ML Kit is not served).
package H2;

public final class M5_2 {
    public final F5.n_2 a;

    public M5_2(F5.n_2 a) {
        this.a = a;
    }
}
