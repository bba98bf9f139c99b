// Stand-in for Google Play services' OptionalModuleApi (R8 name; play-services-base's module API
// needs the Play services app): a() gives the features of the module.
package q2;

import com.google.android.gms.common.Feature;

public interface j_2 {
    Feature[] a();
}
