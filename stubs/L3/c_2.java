// Stand-in for the Spotify app-remote SDK's connection settings under their R8 name (the SDK is
// not served): AppRemoteState keeps them and reads none.
package L3;

public final class c_2 {
}
