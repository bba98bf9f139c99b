package app.plugin;

import adapters.ReplyAdapter;

import com.google.gson.JsonObject;

import events.SinkForwarder;

import io.flutter.plugin.common.EventChannel;

import protocol.EventSubscription;

import remote.PlayerApiClient;

/**
 * The plug-in's player state stream handler (kind 26): each player state event of the player API
 * reaches the sink as JSON, and an error as the sink's error.
 */
public final class PlayerStateStreamHandler implements EventChannel.StreamHandler {
    public final PlayerApiClient playerApi;

    public PlayerStateStreamHandler(PlayerApiClient playerApi, int kind) {
        this.playerApi = playerApi;
    }

    @Override
    public void onListen(Object arguments, EventChannel.EventSink events) {
        EventSubscription subscription = this.playerApi.router.subscribe(JsonObject.class, "com.spotify.player_state");
        subscription.setEventListener(new SinkForwarder(events, 1));
        subscription.setErrorListener(new ReplyAdapter(events, 23, this));
    }

    @Override
    public void onCancel(Object arguments) {
    }
}
