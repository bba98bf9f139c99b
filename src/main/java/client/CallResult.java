package client;

import protocol.EventSubscription;

/**
 * The outcome of a call to the Spotify app: its decoded result or its error, once delivered, also
 * handed to the callback set for it.
 */
public final class CallResult {
  public volatile Object value;
  public volatile Throwable error;
  private volatile ResultCallback resultCallback;
  private volatile EventSubscription.ErrorListener errorCallback;

  public void setResultCallback(final ResultCallback callback) {
    this.resultCallback = callback;
  }

  public void setErrorCallback(final EventSubscription.ErrorListener callback) {
    this.errorCallback = callback;
  }

  public void deliverResult(final Object value) {
    this.value = value;
    if (this.resultCallback != null) {
      this.resultCallback.onResult(value);
    }
  }

  public void deliverError(final Throwable error) {
    this.error = error;
    if (this.errorCallback != null) {
      this.errorCallback.onError(error);
    }
  }
}
