package app.plugin;

import app.remote.AppRemoteState;
import app.remote.LoggedInCallback;
import app.store.DataStoreDelegate;

import channel.MessageChannel;

import client.CallResult;

import com.google.gson.JsonObject;
import com.spotify.android.appremote.api.ConnectionParams;
import com.spotify.android.appremote.api.UserApi;
import com.spotify.protocol.types.UserStatus;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.EventChannel;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import kotlin.jvm.internal.Ref;

import remote.Channel;
import remote.PlayerApiClient;

import valvono.plugin.ScannerActions;

/**
 * The Spotify plug-in: appRemote is the connected app remote, the event channels carry its player
 * context, player state, capabilities and user status, and connectionEvents its connection events.
 * "connect" on the "spotify_sdk" channel opens the session with the Spotify app through client.
 */
public final class SpotifySdkPlugin implements FlutterPlugin, MethodChannel.MethodCallHandler {
    public AppRemoteState appRemote;
    public EventChannel playerContextChannel;
    public EventChannel playerStateChannel;
    public EventChannel capabilitiesChannel;
    public EventChannel userStatusChannel;
    public final ConnectionEvents connectionEvents = new ConnectionEvents();
    public final Ref.BooleanRef connected = new Ref.BooleanRef();
    public MethodChannel channel;
    public EventChannel connectionStatus;
    public DataStoreDelegate client;

    @Override
    public void onAttachedToEngine(FlutterPlugin.FlutterPluginBinding binding) {
        BinaryMessenger messenger = binding.getBinaryMessenger();
        this.channel = new MethodChannel(messenger, "spotify_sdk");
        this.channel.setMethodCallHandler(this);
        this.playerContextChannel = new EventChannel(messenger, "spotify_sdk/player_context");
        this.playerStateChannel = new EventChannel(messenger, "spotify_sdk/player_state");
        this.capabilitiesChannel = new EventChannel(messenger, "spotify_sdk/capabilities");
        this.userStatusChannel = new EventChannel(messenger, "spotify_sdk/user_status");
        this.connectionStatus = new EventChannel(messenger, "spotify_sdk/connection_status");
        this.connectionStatus.setStreamHandler(new EventChannel.StreamHandler() {
            private ScannerActions listener;

            @Override
            public void onListen(Object arguments, EventChannel.EventSink events) {
                this.listener = new ScannerActions(events, 4);
                connectionEvents.listeners.add(this.listener);
            }

            @Override
            public void onCancel(Object arguments) {
                connectionEvents.listeners.remove(this.listener);
            }
        });
    }

    @Override
    public void onDetachedFromEngine(FlutterPlugin.FlutterPluginBinding binding) {
        this.channel.setMethodCallHandler(null);
        for (EventChannel events : new EventChannel[] {this.playerContextChannel, this.playerStateChannel, this.capabilitiesChannel, this.userStatusChannel, this.connectionStatus}) {
            events.setStreamHandler(null);
        }
    }

    // The app's WELCOME builds the app remote, whose user API asks for the user status; an ABORT
    // or a failed connection answers the call with the error.
    @Override
    public void onMethodCall(MethodCall call, MethodChannel.Result result) {
        if (!"connect".equals(call.method)) {
            result.notImplemented();
            return;
        }
        ConnectCall holder = new ConnectCall(this, this.connected, result);
        DataStoreDelegate client = new DataStoreDelegate(new Channel(new PluginAdapter(13), holder::fail), new MessageChannel());
        this.client = client;
        CallResult session = client.hello(JsonObject.class, "spotify", call.arguments);
        session.setResultCallback(welcome -> {
            AppRemoteState remote = new AppRemoteState(new ConnectionParams(), new PlayerApiClient(client), null, new UserApi(client), null, null);
            remote.userStatusChannel.router.call(UserStatus.class, "com.spotify.user_status").setResultCallback(new LoggedInCallback(remote, holder));
        });
        session.setErrorCallback(holder::fail);
    }
}
