// Stand-in for Google Play services' Api.ApiOptions.NoOptions (needs the Play services
// app): INSTANCE is the instance.
package com.google.android.gms.common.api;

public final class NoOptions implements ApiOptions {
    public static final NoOptions INSTANCE = new NoOptions();
}
