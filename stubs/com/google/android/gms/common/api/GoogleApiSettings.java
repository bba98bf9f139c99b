// Stand-in for Google Play services' GoogleApi.Settings (needs the Play services app):
// DEFAULT_SETTINGS is the default.
package com.google.android.gms.common.api;

public final class GoogleApiSettings {
    public static final GoogleApiSettings DEFAULT_SETTINGS = new GoogleApiSettings();
}
