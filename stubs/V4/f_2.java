// Stand-in for the Spotify app-remote SDK's debug log under its R8 name (the SDK is not served):
// a(format, args) formats the message and hands it to the logger in slot a; the SDK's set-up
// (AppRemoteState) fills slots a and b.
package V4;

import L2.B_2;

public final class f_2 {
    public static B_2 a;
    public static B_2 b;

    public static void a(String format, Object... args) {
        a.a(String.format(format, args));
    }
}
