/*
 * Extends BaseState with a public, mutable timestamp and passes the int argument to its
 * constructor.
 */
package scan.model;

public final class ScanState extends BaseState {
    public long timestamp;

    public ScanState(int i) {
        super(i);
    }
}
