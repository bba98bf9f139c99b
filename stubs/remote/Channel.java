// Stand-in for the app-remote SDK's session with the Spotify app (the Spotify app is the host):
// frames go out to the app as JSON text, and frames from the app go through the router (adapter).
package remote;

import app.plugin.PluginAdapter;

import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.spotify.protocol.mappers.gson.GsonValue;

import connection.ConnectionListener;
import connection.ConnectionMonitor;
import connection.Connector;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import transport.TransportException;

public final class Channel {
  private static final Gson GSON = new Gson();

  public final Object adapter;
  public final Connector connector;
  public final ConnectionListener listener;
  public final List<String> sent = new CopyOnWriteArrayList<>();
  private volatile boolean open = true;

  public Channel(PluginAdapter adapter, ConnectionListener listener) {
    this.adapter = adapter;
    this.listener = listener;
    this.connector = new Connector(this, new ConnectionMonitor());
  }

  public void send(Object[] frame) throws TransportException {
    if (!open) {
      throw new TransportException("The connection to the Spotify app is closed");
    }
    sent.add(GSON.toJson(frame));
  }

  public void disconnect() {
    open = false;
  }

  public void receive(String json) {
    GsonValue message = new GsonValue(GSON, 1, JsonParser.parseString(json));
    ((PluginAdapter) adapter).dispatchEventMessage(new PluginAdapter(message, 0));
  }
}
