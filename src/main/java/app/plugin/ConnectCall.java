package app.plugin;

import io.flutter.plugin.common.MethodChannel;

/**
 * The holder of the plug-in's connect call: the plug-in, its connected flag and the call's
 * result.
 */
public final class ConnectCall {
    public final Object plugin;
    public final Object connected;
    public final Object result;

    public ConnectCall(Object plugin, Object connected, Object result) {
        this.plugin = plugin;
        this.connected = connected;
        this.result = result;
    }

    // A failed connection answers the connect call with the error.
    public void fail(Throwable error) {
        ((MethodChannel.Result) this.result).error("errorConnecting", error.getMessage(), null);
    }
}
