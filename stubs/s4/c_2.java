// Stand-in for ML Kit's event logger (R8 name; ML Kit is not served): it keeps the records logged,
// each with its event type.
package s4;

import java.util.ArrayList;
import java.util.List;

public final class c_2 {
    public final List<Object[]> logged = new ArrayList<>();

    public final void a(r5.a_2 record, H2.h5_2 type) {
        this.logged.add(new Object[]{record, type});
    }
}
