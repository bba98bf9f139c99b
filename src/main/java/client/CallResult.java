package client;

/**
 * The outcome of a call to the Spotify app: its decoded result or its error, once delivered.
 */
public final class CallResult {
  public volatile Object value;
  public volatile Throwable error;

  public void deliverResult(final Object value) {
    this.value = value;
  }

  public void deliverError(final Throwable error) {
    this.error = error;
  }
}
