// Stand-in for a Spotify app-remote SDK class under its R8 name (the SDK is not served): built in
// AppRemoteState's set-up, which reads nothing from it.
package L2;

public final class C_2 {
    public C_2(int kind) {
    }
}
