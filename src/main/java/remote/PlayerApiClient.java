package remote;

import client.RemoteClient;

/**
 * The player API: its calls and subscriptions go through the router.
 */
public final class PlayerApiClient {
  public final RemoteClient router;

  public PlayerApiClient(final RemoteClient router) {
    this.router = router;
  }
}
