// Stand-in for the Spotify app-remote SDK's PlayerContext: what the player plays from.
package com.spotify.protocol.types;

public final class PlayerContext implements Item {
  public String uri;
  public String title;
}
