// Stand-in for the Spotify app-remote SDK's user status (the SDK is not served): whether the user
// is logged in to the Spotify app.
package com.spotify.protocol.types;

public final class UserStatus {
    private final boolean loggedIn;

    public UserStatus(boolean loggedIn) {
        this.loggedIn = loggedIn;
    }

    public boolean isLoggedIn() {
        return this.loggedIn;
    }
}
