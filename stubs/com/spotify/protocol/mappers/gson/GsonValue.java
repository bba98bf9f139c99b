// Stand-in for the Spotify app-remote SDK's JSON value (the SDK is not served): a Gson element
// with the Gson that reads it; getInt(n) is the int at index n of an array.
package com.spotify.protocol.mappers.gson;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

public final class GsonValue {
    public final Gson gson;
    public final int kind;
    public final JsonElement element;

    public GsonValue(Gson gson, int kind, JsonElement element) {
        this.gson = gson;
        this.kind = kind;
        this.element = element;
    }

    public int getInt(int n) {
        return ((JsonArray) this.element).get(n).getAsInt();
    }
}
