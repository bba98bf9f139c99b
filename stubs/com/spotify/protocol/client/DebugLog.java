// Stand-in for the Spotify app-remote SDK's debug log (the SDK is not served):
// log(format, args) formats the message and hands it to the logger in slot a; the SDK's set-up
// (AppRemoteState) fills slots a and b.
package com.spotify.protocol.client;

public final class DebugLog {
    public static AndroidLogger a;
    public static AndroidLogger b;

    public static void log(String format, Object... args) {
        a.log(String.format(format, args));
    }
}
