/*
 * Handles the user-status reply to a connect attempt and finishes that attempt. When the user is
 * logged in, it stores the remote state on the plugin and gives each of the four event channels
 * that exists a stream handler built from that state. It then flags the call as connected, emits a
 * connection event and answers the pending call with true. Otherwise it fails the call with
 * NotLoggedInException. Both constructors fill the same two fields, only with the arguments in
 * swapped order.
 */
package app.remote;

import client.ResultCallback;

import io.flutter.plugin.common.EventChannel;

import android.util.Log;

import com.spotify.android.appremote.api.error.NotLoggedInException;
import com.spotify.protocol.client.DebugLog;
import com.spotify.protocol.types.UserStatus;

import app.plugin.ConnectCall;
import app.plugin.ConnectionStatusEvent;
import app.plugin.PlayerStateStreamHandler;
import app.plugin.PluginAdapter;
import app.plugin.SpotifySdkPlugin;
import app.plugin.UserApiStreamHandler;

import kotlin.jvm.internal.Intrinsics;

public final class LoggedInCallback implements ResultCallback {
    public final AppRemoteState remote;

    public final ConnectCall channelHolder;

    public LoggedInCallback(AppRemoteState remote, ConnectCall channelHolder) {
        this.remote = remote;
        this.channelHolder = channelHolder;
    }

    public LoggedInCallback(ConnectCall channelHolder, AppRemoteState remote) {
        this.channelHolder = channelHolder;
        this.remote = remote;
    }

    @Override
    public final void onResult(Object value) {
        // The reply must be a UserStatus, or the cast throws ClassCastException; a null reply
        // throws at the logging call just below.
        UserStatus result = (UserStatus) value;
        DebugLog.log("LoggedIn:%s", result.isLoggedIn());

        boolean isLoggedIn = result.isLoggedIn();
        // plugin.appRemote must be set first, because each channel block below reads it back. A
        // channel that is null is skipped, and only its log line still appears.
        if (isLoggedIn) {
             AppRemoteState current = this.remote;
             SpotifySdkPlugin plugin = channelHolder.plugin;
            plugin.appRemote = current;
             EventChannel contextChannel = plugin.playerContextChannel;
             if (contextChannel != null) {
                contextChannel.setStreamHandler(new PluginAdapter(current.playerContextChannel, 24));
            }
             Log.i("spotify_sdk", "Set stream handler for PlayerContextChannel");
             EventChannel stateChannel = plugin.playerStateChannel;
             if (stateChannel != null) {
                 AppRemoteState appRemote = plugin.appRemote;
                 // Throws NullPointerException if plugin.appRemote is null; it was assigned from
                 // this.remote at the top of this branch.
                 Intrinsics.checkNotNull(appRemote);
                // Built from the player-context client, like the context channel's handler, but
                // passes 26 instead of 24.
                stateChannel.setStreamHandler(new PlayerStateStreamHandler(appRemote.playerContextChannel, 26));
            }
             Log.i("spotify_sdk", "Set stream handler for PlayerStateChannel");
             EventChannel capabilitiesChannel = plugin.capabilitiesChannel;
             if (capabilitiesChannel != null) {
                 AppRemoteState appRemote = plugin.appRemote;
                 Intrinsics.checkNotNull(appRemote);
                // The capabilities and user-status channels both wrap the user-status client and
                // differ only in the second argument, 0 here and 1 below.
                capabilitiesChannel.setStreamHandler(new UserApiStreamHandler(appRemote.userStatusChannel, 0));
            }
             Log.i("spotify_sdk", "Set stream handler for CapabilitiesChannel");
             EventChannel userStatusChannel = plugin.userStatusChannel;
             if (userStatusChannel != null) {
                 AppRemoteState appRemote = plugin.appRemote;
                 Intrinsics.checkNotNull(appRemote);
                userStatusChannel.setStreamHandler(new UserApiStreamHandler(appRemote.userStatusChannel, 1));
            }
             Log.i("spotify_sdk", "Set stream handler for UserStatusChannel");
            // The flag is held by the connect call, so whoever shares that holder can see that the
            // connection succeeded.
            channelHolder.connected.element = true;
             Log.i("spotify_sdk", "App Remote successfully connected");
            plugin.connectionEvents.send(new ConnectionStatusEvent("Successfully connected to Spotify.", null, null, true));
            // Answers the pending call only after every handler is in place and the event has been
            // sent.
            channelHolder.result.success(Boolean.TRUE);
        } else {
            Throwable cause = new Throwable("The user must go to the Spotify and log-in");
            // The cause repeats the message, so the exception and its cause carry the same text.
            channelHolder.fail(new NotLoggedInException("The user must go to the Spotify and log-in", cause));
        }
    }
}
