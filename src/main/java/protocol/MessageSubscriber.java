package protocol;

import app.store.DataStoreDelegate;

/**
 * The client's place among the router's subscribers: incoming messages reach its delegate.
 */
public final class MessageSubscriber {
  public final DataStoreDelegate delegate;

  public MessageSubscriber(final DataStoreDelegate delegate) {
    this.delegate = delegate;
  }
}
