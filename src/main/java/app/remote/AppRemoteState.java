package app.remote;

import F5.n_2;

import L2.B_2;
import L2.C_2;
import L2.z_2;

import V4.f_2;

import remote.PlayerApiClient;

public final class AppRemoteState {
    public static final int NO_FLAGS = 0;
    public final L3.c_2 config;
    public final PlayerApiClient playerContextChannel;
    public final T4.c_2 playerStateChannel;
    public final PlayerApiClient capabilitiesChannel;
    public final T4.c_2 userStatusChannel;
    public final n_2 connector;
    /**
     * Volatile, so a write from one thread is seen by reads on others.
     */
    public volatile boolean connected;

    static {
        z_2 base = new z_2(11);
        new z_2(base, new C_2(10));
        // One shared instance fills both static slots.
        B_2 shared = new B_2(10);
        f_2.a = shared;
        f_2.b = shared;
    }

    /**
     * In the arguments, userStatusChannel comes before capabilitiesChannel, which is the reverse
     * of the field order.
     */
    public AppRemoteState(L3.c_2 config, PlayerApiClient playerContextChannel, T4.c_2 playerStateChannel, T4.c_2 userStatusChannel, PlayerApiClient capabilitiesChannel, n_2 connector) {
        this.config = config;
        this.playerContextChannel = playerContextChannel;
        this.playerStateChannel = playerStateChannel;
        this.userStatusChannel = userStatusChannel;
        this.capabilitiesChannel = capabilitiesChannel;
        this.connector = connector;
    }

}
