package app.remote;

import io.flutter.plugin.common.EventChannel;
import io.flutter.plugin.common.MethodChannel;

import V4.f_2;
import V4.m_2;

import android.util.Log;

import b2.s_2;

import com.spotify.protocol.types.UserStatus;

import g5.j_2;

import app.plugin.PluginAdapter;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import remote.PlayerApiClient;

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
             EventChannel contextChannel = plugin.d;
             if (contextChannel != null) {
                 PlayerApiClient contextSource = current.playerContextChannel;
                contextChannel.setStreamHandler(new PluginAdapter(contextSource, 24));
            }
             Log.i("spotify_sdk", "Set stream handler for PlayerContextChannel");
             EventChannel stateChannel = plugin.e;
             if (stateChannel != null) {
                 AppRemoteState appRemote = plugin.l;
                 Intrinsics.checkNotNull(appRemote);
                 PlayerApiClient stateSource = appRemote.playerContextChannel;
                stateChannel.setStreamHandler(new N.a_2(stateSource, 26));
            }
             Log.i("spotify_sdk", "Set stream handler for PlayerStateChannel");
             EventChannel capabilitiesChannel = plugin.f;
             if (capabilitiesChannel != null) {
                 AppRemoteState appRemote = plugin.l;
                 Intrinsics.checkNotNull(appRemote);
                 T4.c_2 cap = appRemote.userStatusChannel;
                capabilitiesChannel.setStreamHandler(new h5.b_2(cap, 0));
            }
             Log.i("spotify_sdk", "Set stream handler for CapabilitiesChannel");
             EventChannel userStatusChannel = plugin.g;
             if (userStatusChannel != null) {
                 AppRemoteState appRemote = plugin.l;
                 Intrinsics.checkNotNull(appRemote);
                 T4.c_2 cap2 = appRemote.userStatusChannel;
                userStatusChannel.setStreamHandler(new h5.b_2(cap2, 1));
            }
             Log.i("spotify_sdk", "Set stream handler for UserStatusChannel");
            ((Ref.BooleanRef) channelHolder.c).element = true;
             Log.i("spotify_sdk", "App Remote successfully connected");
            plugin.i.g(new h5.c_2("Successfully connected to Spotify.", null, null, true));
            ((MethodChannel.Result) channelHolder.d).success(Boolean.TRUE);
        } else {
            // When not logged in, the holder gets an error, and the connected flag and channels
            // stay untouched.
            Throwable cause = new Throwable("The user must go to the Spotify and log-in");
            channelHolder.Y(new S4.c_2("The user must go to the Spotify and log-in", cause));
        }
    }
}
