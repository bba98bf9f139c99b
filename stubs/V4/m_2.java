// Stand-in for the Spotify app-remote SDK's result callback under its R8 name (the SDK is not
// served): a receives the result of a call.
package V4;

public interface m_2 {
    void a(Object value);
}
