// Stand-in for the Spotify app-remote SDK's user API under its R8 name (the SDK is not served): it
// reaches the Spotify app through the client's router, as remote.PlayerApiClient does.
package T4;

import client.RemoteClient;

public final class c_2 {
    public final RemoteClient router;

    public c_2(RemoteClient router) {
        this.router = router;
    }
}
