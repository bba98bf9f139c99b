// Stand-in for the Spotify app-remote SDK's user status (the SDK is not served): whether the user
// is logged in to the Spotify app.
package com.spotify.protocol.types;

import com.google.gson.annotations.SerializedName;

public final class UserStatus {
    @SerializedName("logged_in")
    private final boolean loggedIn;

    public UserStatus(boolean loggedIn) {
        this.loggedIn = loggedIn;
    }

    public boolean isLoggedIn() {
        return this.loggedIn;
    }
}
