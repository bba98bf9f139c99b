// Stand-in for Google Play services' module install client (needs the Play services app):
// API names its API.
package com.google.android.gms.common.moduleinstall;

import android.content.Context;

import com.google.android.gms.common.api.ApiOptions;
import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.common.api.GoogleApiSettings;

public final class ModuleInstallClient extends GoogleApi {
    public static final Object API = "ModuleInstall.API";

    public ModuleInstallClient(Context context, Object api, ApiOptions options, GoogleApiSettings settings) {
        super(context);
    }
}
