// Stand-in for the Spotify app-remote SDK's logger under its R8 name (the SDK is not served):
// a(message) writes the message to the Android log.
package L2;

import android.util.Log;

public final class B_2 {
    public B_2(int kind) {
    }

    public void a(String message) {
        Log.d("AppRemote", message);
    }
}
