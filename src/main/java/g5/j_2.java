package g5;

import app.plugin.PluginAdapter;
import app.remote.AppRemoteState;
import app.remote.LoggedInCallback;
import app.store.DataStoreDelegate;

import b2.s_2;

import channel.MessageChannel;

import client.CallResult;

import com.google.gson.JsonObject;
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
 * The Spotify plug-in: l is the connected app remote, d to g its player context, player state,
 * capabilities and user status event channels, and i its connection events. "connect" on the
 * "spotify_sdk" channel opens the session with the Spotify app through client.
 */
public final class j_2 implements FlutterPlugin, MethodChannel.MethodCallHandler {
    public AppRemoteState l;
    public EventChannel d;
    public EventChannel e;
    public EventChannel f;
    public EventChannel g;
    public final ConnectionEvents i = new ConnectionEvents();
    public final Ref.BooleanRef connected = new Ref.BooleanRef();
    public MethodChannel channel;
    public EventChannel connectionStatus;
    public DataStoreDelegate client;

    @Override
    public void onAttachedToEngine(FlutterPlugin.FlutterPluginBinding binding) {
        BinaryMessenger messenger = binding.getBinaryMessenger();
        this.channel = new MethodChannel(messenger, "spotify_sdk");
        this.channel.setMethodCallHandler(this);
        this.d = new EventChannel(messenger, "spotify_sdk/player_context");
        this.e = new EventChannel(messenger, "spotify_sdk/player_state");
        this.f = new EventChannel(messenger, "spotify_sdk/capabilities");
        this.g = new EventChannel(messenger, "spotify_sdk/user_status");
        this.connectionStatus = new EventChannel(messenger, "spotify_sdk/connection_status");
        this.connectionStatus.setStreamHandler(new EventChannel.StreamHandler() {
            private ScannerActions listener;

            @Override
            public void onListen(Object arguments, EventChannel.EventSink events) {
                this.listener = new ScannerActions(events, 4);
                i.listeners.add(this.listener);
            }

            @Override
            public void onCancel(Object arguments) {
                i.listeners.remove(this.listener);
            }
        });
    }

    @Override
    public void onDetachedFromEngine(FlutterPlugin.FlutterPluginBinding binding) {
        this.channel.setMethodCallHandler(null);
        for (EventChannel events : new EventChannel[] {this.d, this.e, this.f, this.g, this.connectionStatus}) {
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
        s_2 holder = new s_2(this, this.connected, result);
        DataStoreDelegate client = new DataStoreDelegate(new Channel(new PluginAdapter(13), holder::Y), new MessageChannel());
        this.client = client;
        CallResult session = client.hello(JsonObject.class, "spotify", call.arguments);
        session.setResultCallback(welcome -> {
            AppRemoteState remote = new AppRemoteState(new L3.c_2(), new PlayerApiClient(client), null, new T4.c_2(client), null, null);
            remote.userStatusChannel.router.call(UserStatus.class, "com.spotify.user_status").setResultCallback(new LoggedInCallback(remote, holder));
        });
        session.setErrorCallback(holder::Y);
    }
}
