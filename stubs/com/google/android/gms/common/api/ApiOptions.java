// Stand-in for Google Play services' Api.ApiOptions (needs the Play services app).
package com.google.android.gms.common.api;

public interface ApiOptions {
}
