package b2;

import io.flutter.plugin.common.MethodChannel;

/**
 * The holder of the plug-in's connect call: b is the plug-in, c its connected flag and d the
 * call's result.
 */
public final class s_2 {
    public final Object b;
    public final Object c;
    public final Object d;

    public s_2(Object b, Object c, Object d) {
        this.b = b;
        this.c = c;
        this.d = d;
    }

    // A failed connection answers the connect call with the error.
    public void Y(Throwable error) {
        ((MethodChannel.Result) this.d).error("errorConnecting", error.getMessage(), null);
    }
}
