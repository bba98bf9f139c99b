package client;

import V4.m_2;

import protocol.EventSubscription;

/**
 * The outcome of a call to the Spotify app: its decoded result or its error, once delivered, also
 * handed to the callback set for it.
 */
public final class CallResult {
  public volatile Object value;
  public volatile Throwable error;
  private volatile m_2 resultCallback;
  private volatile EventSubscription.ErrorListener errorCallback;

  public void setResultCallback(final m_2 callback) {
    this.resultCallback = callback;
  }

  public void setErrorCallback(final EventSubscription.ErrorListener callback) {
    this.errorCallback = callback;
  }

  public void deliverResult(final Object value) {
    this.value = value;
    if (this.resultCallback != null) {
      this.resultCallback.a(value);
    }
  }

  public void deliverError(final Throwable error) {
    this.error = error;
    if (this.errorCallback != null) {
      this.errorCallback.onError(error);
    }
  }
}
