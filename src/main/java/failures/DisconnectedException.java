package failures;

/**
 * The Spotify app shut the connection down.
 */
public final class DisconnectedException extends Exception {
}
