// Stand-in for ML Kit's log event builder (R8 name; ML Kit is not served): f holds the scanner's
// details.
package H2;

public final class i5_2 {
    public final int kind;
    public M5_2 f;

    public i5_2(int kind) {
        this.kind = kind;
    }
}
