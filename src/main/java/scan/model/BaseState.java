package scan.model;

/**
 * Superclass of ScanState: keeps the int its subclass passes up.
 */
public class BaseState {
    public final int a;

    public BaseState(int a) {
        this.a = a;
    }
}
