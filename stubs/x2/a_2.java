// Stand-in for Google Play services' module install request (R8 name; needs the Play services
// app): the features to install (a).
package x2;

import java.util.List;

public final class a_2 {
    public final List a;

    public a_2(List features, boolean urgent, Object listener, Object executor) {
        this.a = features;
    }
}
