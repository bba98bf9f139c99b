package app.remote;

import F5.k;

import V4.f_2;
import V4.m_2;

import android.support.v4.media.session.t_2;
import android.util.Log;

import b2.s_2;

import com.spotify.protocol.types.UserStatus;

import g5.j_2;

import p6.h;
import p6.n_2;

public final class LoggedInCallback implements m_2 {
    public final AppRemoteState remote;

    public final s_2 channelHolder;

    /**
     * The two constructors differ only in argument order.
     */
    public LoggedInCallback(AppRemoteState remote, s_2 channelHolder) {
        this.remote = remote;
        this.channelHolder = channelHolder;
    }

    public LoggedInCallback(s_2 channelHolder, AppRemoteState remote) {
        this.channelHolder = channelHolder;
        this.remote = remote;
    }

    @Override
    public final void a(Object value) {
        Object[] args = new Object[1];
        UserStatus result = (UserStatus) value;
        boolean loggedIn = result.isLoggedIn();
        args[0] = loggedIn;
        f_2.a("LoggedIn:%s", args);

        boolean isLoggedIn = result.isLoggedIn();
        s_2 channelHolder = this.channelHolder;
        // plugin.l must be set first, because each channel block below reads it back. A channel
        // that is null is skipped, and only its log line still appears.
        if (isLoggedIn) {
             AppRemoteState current = this.remote;
             j_2 plugin = (j_2) channelHolder.b;
            plugin.l = current;
             t_2 contextChannel = plugin.d;
             if (contextChannel != null) {
                 T4.a_2 contextSource = current.playerContextChannel;
                contextChannel.f0(new N3.c_2(contextSource, 24));
            }
             Log.i("spotify_sdk", "Set stream handler for PlayerContextChannel");
             t_2 stateChannel = plugin.e;
             if (stateChannel != null) {
                 AppRemoteState appRemote = plugin.l;
                 h.b(appRemote);
                 T4.a_2 stateSource = appRemote.playerContextChannel;
                stateChannel.f0(new N.a_2(stateSource, 26));
            }
             Log.i("spotify_sdk", "Set stream handler for PlayerStateChannel");
             t_2 capabilitiesChannel = plugin.f;
             if (capabilitiesChannel != null) {
                 AppRemoteState appRemote = plugin.l;
                 h.b(appRemote);
                 T4.c_2 cap = appRemote.userStatusChannel;
                capabilitiesChannel.f0(new h5.b_2(cap, 0));
            }
             Log.i("spotify_sdk", "Set stream handler for CapabilitiesChannel");
             t_2 userStatusChannel = plugin.g;
             if (userStatusChannel != null) {
                 AppRemoteState appRemote = plugin.l;
                 h.b(appRemote);
                 T4.c_2 cap2 = appRemote.userStatusChannel;
                userStatusChannel.f0(new h5.b_2(cap2, 1));
            }
             Log.i("spotify_sdk", "Set stream handler for UserStatusChannel");
            ((n_2) channelHolder.c).a = true;
             Log.i("spotify_sdk", "App Remote successfully connected");
            plugin.i.g(new h5.c_2("Successfully connected to Spotify.", null, null, true));
            ((k) channelHolder.d).c(Boolean.TRUE);
        } else {
            // When not logged in, the holder gets an error, and the connected flag and channels
            // stay untouched.
            Throwable cause = new Throwable("The user must go to the Spotify and log-in");
            channelHolder.Y(new S4.c_2("The user must go to the Spotify and log-in", cause));
        }
    }
}
