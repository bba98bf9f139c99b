package h5;

/**
 * A Spotify connection status event, sent to Dart as JSON.
 */
public final class c_2 {
    public final String message;
    public final String errorCode;
    public final String errorDetails;
    public final boolean connected;

    public c_2(String message, String errorCode, String errorDetails, boolean connected) {
        this.message = message;
        this.errorCode = errorCode;
        this.errorDetails = errorDetails;
        this.connected = connected;
    }
}
