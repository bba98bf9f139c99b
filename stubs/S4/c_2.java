// Stand-in for the Spotify app-remote SDK's connection error under its R8 name (the SDK is not
// served).
package S4;

public final class c_2 extends Exception {
    public c_2(String message, Throwable cause) {
        super(message, cause);
    }
}
