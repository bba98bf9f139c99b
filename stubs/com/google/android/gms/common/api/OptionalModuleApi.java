// Stand-in for Google Play services' OptionalModuleApi (play-services-base's module API
// needs the Play services app): getOptionalFeatures() gives the features of the module.
package com.google.android.gms.common.api;

import com.google.android.gms.common.Feature;

public interface OptionalModuleApi {
    Feature[] getOptionalFeatures();
}
