/*
 * Groups the connection parameters, four remote API clients and a connector for one app-remote
 * session, with a volatile connected flag for reads across threads. The static block runs once at
 * class load and points both DebugLog slots at one AndroidLogger.
 */
package app.remote;

import com.spotify.android.appremote.api.ConnectionParams;
import com.spotify.android.appremote.api.UserApi;
import com.spotify.protocol.client.AndroidLogger;
import com.spotify.protocol.client.DebugLog;

import holder.FlaggedValue;

import L2.C_2;
import L2.z_2;

import remote.PlayerApiClient;

public final class AppRemoteState {
    public static final int NO_FLAGS = 0;
    public final ConnectionParams config;
    public final PlayerApiClient playerContextChannel;
    public final UserApi playerStateChannel;
    public final PlayerApiClient capabilitiesChannel;
    public final UserApi userStatusChannel;
    public final FlaggedValue connector;
    /**
     * Volatile, so a write on one thread is seen by readers on others; no constructor sets it, so
     * it starts false.
     */
    public volatile boolean connected;

    static {
        z_2 base = new z_2(11);
        new z_2(base, new C_2(10));
        // One shared instance fills both static slots.
        AndroidLogger shared = new AndroidLogger(10);
        DebugLog.a = shared;
        DebugLog.b = shared;
    }

    /**
     * The user-status client comes before the capabilities client here, the reverse of the field
     * order, so callers must pass them in this order.
     */
    public AppRemoteState(ConnectionParams config, PlayerApiClient playerContextChannel, UserApi playerStateChannel, UserApi userStatusChannel, PlayerApiClient capabilitiesChannel, FlaggedValue connector) {
        this.config = config;
        this.playerContextChannel = playerContextChannel;
        this.playerStateChannel = playerStateChannel;
        this.userStatusChannel = userStatusChannel;
        this.capabilitiesChannel = capabilitiesChannel;
        this.connector = connector;
    }

}
