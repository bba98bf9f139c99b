package g5;

import app.remote.AppRemoteState;

import io.flutter.plugin.common.EventChannel;

/**
 * The Spotify plug-in: l is the connected app remote, d to g its player context, player state,
 * capabilities and user status event channels, and i its connection events.
 */
public final class j_2 {
    public AppRemoteState l;
    public EventChannel d;
    public EventChannel e;
    public EventChannel f;
    public EventChannel g;
    public final ConnectionEvents i = new ConnectionEvents();
}
