package errors;

/**
 * An error that the Spotify app answered, with its details and its error URI.
 */
public final class RemoteError extends Exception {
  public final String uri;

  public RemoteError(final String details, final String uri) {
    super(details);
    this.uri = uri;
  }
}
