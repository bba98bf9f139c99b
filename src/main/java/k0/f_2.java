package k0;

/**
 * Superclass of ScanState: keeps the int its subclass passes up.
 */
public class f_2 {
    public final int a;

    public f_2(int a) {
        this.a = a;
    }
}
