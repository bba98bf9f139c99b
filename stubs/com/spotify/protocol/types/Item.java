// Stand-in for the Spotify app-remote SDK's Item: the type of a payload sent with a call.
package com.spotify.protocol.types;

public interface Item {
}
