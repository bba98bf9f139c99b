// Stand-in for the app-remote SDK's watch on the connection to the Spotify app (the host).
package connection;

public final class ConnectionMonitor {
  public volatile boolean running = true;

  public void stop() {
    running = false;
  }
}
