// Stand-in for the Spotify app-remote SDK's connection error (the SDK is not
// served).
package com.spotify.android.appremote.api.error;

public final class NotLoggedInException extends Exception {
    public NotLoggedInException(String message, Throwable cause) {
        super(message, cause);
    }
}
