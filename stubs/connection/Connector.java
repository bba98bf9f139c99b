// Stand-in for the app-remote SDK's connector to the Spotify app (the host): the connected flag,
// the transport it connected and the monitor that watches the connection.
package connection;

import remote.Channel;

public final class Connector {
  public volatile boolean connected = true;
  public final Channel transport;
  public final ConnectionMonitor monitor;

  public Connector(Channel transport, ConnectionMonitor monitor) {
    this.transport = transport;
    this.monitor = monitor;
  }
}
