package scan.model;

import k0.f_2;

/**
 * Adds a timestamp field; the int goes straight to the superclass constructor.
 */
public final class ScanState extends f_2 {
    public long timestamp;

    public ScanState(int i) {
        super(i);
    }
}
