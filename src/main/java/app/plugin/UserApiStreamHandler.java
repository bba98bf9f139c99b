package app.plugin;

import adapters.ReplyAdapter;

import com.google.gson.JsonObject;
import com.spotify.android.appremote.api.UserApi;

import events.SinkForwarder;

import io.flutter.plugin.common.EventChannel;

import protocol.EventSubscription;

/**
 * The plug-in's stream handlers over the user API: kind 0 sends the capabilities events, kind 1
 * the user status events, each as JSON; an error reaches the sink as its error.
 */
public final class UserApiStreamHandler implements EventChannel.StreamHandler {
    public final UserApi userApi;
    public final int kind;

    public UserApiStreamHandler(UserApi userApi, int kind) {
        this.userApi = userApi;
        this.kind = kind;
    }

    @Override
    public void onListen(Object arguments, EventChannel.EventSink events) {
        String uri = this.kind == 0 ? "com.spotify.capabilities" : "com.spotify.user_status";
        EventSubscription subscription = this.userApi.router.subscribe(JsonObject.class, uri);
        subscription.setEventListener(new SinkForwarder(events, 1));
        subscription.setErrorListener(new ReplyAdapter(events, 23, this));
    }

    @Override
    public void onCancel(Object arguments) {
    }
}
