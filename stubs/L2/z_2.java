// Stand-in for a Spotify app-remote SDK class under its R8 name (the SDK is not served): built in
// AppRemoteState's set-up, which reads nothing from it.
package L2;

public final class z_2 {
    public z_2(int kind) {
    }

    public z_2(z_2 base, C_2 part) {
    }
}
