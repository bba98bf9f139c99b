// Stand-in for the Spotify app-remote SDK's logger (the SDK is not served):
// log(message) writes the message to the Android log.
package com.spotify.protocol.client;

import android.util.Log;

public final class AndroidLogger {
    public AndroidLogger(int kind) {
    }

    public void log(String message) {
        Log.d("AppRemote", message);
    }
}
