package client;

import protocol.EventSubscription;
import protocol.ResponseCallback;
import protocol.ResultValue;

/**
 * A subscription's events and errors, handed to its listeners. An error that comes before the
 * error listener is kept and handed to it when it is set.
 */
public final class Subscription implements EventSubscription, ResponseCallback {
  private EventListener eventListener;
  private ErrorListener errorListener;
  private Throwable error;

  @Override
  public synchronized void setEventListener(final EventListener listener) {
    this.eventListener = listener;
  }

  @Override
  public synchronized void setErrorListener(final ErrorListener listener) {
    this.errorListener = listener;
    if (this.error != null) {
      listener.onError(this.error);
    }
  }

  @Override
  public synchronized void onResult(final ResultValue result) {
    if (this.eventListener != null) {
      this.eventListener.onEvent(result.value);
    }
  }

  @Override
  public synchronized void onError(final Throwable error) {
    this.error = error;
    if (this.errorListener != null) {
      this.errorListener.onError(error);
    }
  }
}
