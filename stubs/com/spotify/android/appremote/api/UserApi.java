// Stand-in for the Spotify app-remote SDK's user API (the SDK is not served): it
// reaches the Spotify app through the client's router, as remote.PlayerApiClient does.
package com.spotify.android.appremote.api;

import client.RemoteClient;

public final class UserApi {
    public final RemoteClient router;

    public UserApi(RemoteClient router) {
        this.router = router;
    }
}
