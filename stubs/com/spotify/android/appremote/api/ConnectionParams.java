// Stand-in for the Spotify app-remote SDK's connection settings (the SDK is
// not served): AppRemoteState keeps them and reads none.
package com.spotify.android.appremote.api;

public final class ConnectionParams {
}
