// Stand-in for the app-remote SDK's connection listener: told when the connection to the Spotify
// app fails.
package connection;

public interface ConnectionListener {
  void onFailure(Throwable error);
}
