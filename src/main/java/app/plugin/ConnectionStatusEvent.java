package app.plugin;

/**
 * A Spotify connection status event, sent to Dart as JSON.
 */
public final class ConnectionStatusEvent {
    public final String message;
    public final String errorCode;
    public final String errorDetails;
    public final boolean connected;

    public ConnectionStatusEvent(String message, String errorCode, String errorDetails, boolean connected) {
        this.message = message;
        this.errorCode = errorCode;
        this.errorDetails = errorDetails;
        this.connected = connected;
    }
}
