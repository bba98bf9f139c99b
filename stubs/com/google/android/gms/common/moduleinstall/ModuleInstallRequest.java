// Stand-in for Google Play services' module install request (needs the Play services
// app): the features to install.
package com.google.android.gms.common.moduleinstall;

import java.util.List;

public final class ModuleInstallRequest {
    public final List features;

    public ModuleInstallRequest(List features, boolean urgent, Object listener, Object executor) {
        this.features = features;
    }
}
