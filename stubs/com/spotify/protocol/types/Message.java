// Stand-in for the Spotify app-remote SDK's Message: a text payload.
package com.spotify.protocol.types;

public final class Message implements Item {
  public final String message;

  public Message(String message) {
    this.message = message;
  }
}
