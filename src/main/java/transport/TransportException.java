package transport;

/**
 * A frame that could not be sent to the Spotify app.
 */
public final class TransportException extends Exception {
  public TransportException(final String message) {
    super(message);
  }
}
