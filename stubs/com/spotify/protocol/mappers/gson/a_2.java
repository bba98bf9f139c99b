// Stand-in for the Spotify app-remote SDK's JSON value under its R8 name (the SDK is not served):
// a Gson element (c) with the Gson that reads it (b); y(n) is the int at index n of an array.
package com.spotify.protocol.mappers.gson;

import com.google.gson.JsonArray;

public final class a_2 {
    public final Object b;
    public final int a;
    public final Object c;

    public a_2(Object b, int a, Object c) {
        this.b = b;
        this.a = a;
        this.c = c;
    }

    public int y(int n) {
        return ((JsonArray) this.c).get(n).getAsInt();
    }
}
