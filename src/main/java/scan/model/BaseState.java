package scan.model;

/**
 * Superclass of ScanState: keeps the int its subclass passes up.
 */
public class BaseState {
    public final int value;

    public BaseState(int value) {
        this.value = value;
    }
}
