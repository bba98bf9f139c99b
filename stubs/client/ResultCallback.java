// Stand-in for the Spotify app-remote SDK's result callback (the SDK is not
// served): onResult receives the result of a call.
package client;

public interface ResultCallback {
    void onResult(Object value);
}
