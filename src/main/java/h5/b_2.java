package h5;

import adapters.ReplyAdapter;

import com.google.gson.JsonObject;

import events.SinkForwarder;

import io.flutter.plugin.common.EventChannel;

import protocol.EventSubscription;

/**
 * The plug-in's stream handlers over the user API: kind 0 sends the capabilities events, kind 1
 * the user status events, each as JSON; an error reaches the sink as its error.
 */
public final class b_2 implements EventChannel.StreamHandler {
    public final T4.c_2 userApi;
    public final int kind;

    public b_2(T4.c_2 userApi, int kind) {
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
