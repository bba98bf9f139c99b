// Stand-in for Google Play services' module install features (not served): MODULE_INSTALL is
// the module install feature.
package com.google.android.gms.common.moduleinstall;

import com.google.android.gms.common.Feature;

public final class ModuleInstallFeatures {
    public static final Feature MODULE_INSTALL = new Feature("module_install", 1L);
}
