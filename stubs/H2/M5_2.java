// Stand-in for ML Kit's logged document scanner details (R8 name; ML Kit is not served).
package H2;

import holder.FlaggedValue;

public final class M5_2 {
    public final FlaggedValue a;

    public M5_2(FlaggedValue a) {
        this.a = a;
    }
}
