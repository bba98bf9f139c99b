package client;

import com.spotify.protocol.types.Item;

/**
 * The app remote's client: calls and subscriptions on URIs of the Spotify app.
 */
public interface RemoteClient {
  CallResult call(Class cls, String uri);

  Subscription subscribe(Class cls, String uri);

  CallResult callWithItem(String uri, Item item, Class cls);

  void goodbye();
}
