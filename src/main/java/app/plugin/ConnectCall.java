package app.plugin;

import io.flutter.plugin.common.MethodChannel;

import kotlin.jvm.internal.Ref;

/**
 * The holder of the plug-in's connect call: the plug-in, its connected flag and the call's
 * result.
 */
public final class ConnectCall {
    public final SpotifySdkPlugin plugin;
    public final Ref.BooleanRef connected;
    public final MethodChannel.Result result;

    public ConnectCall(SpotifySdkPlugin plugin, Ref.BooleanRef connected, MethodChannel.Result result) {
        this.plugin = plugin;
        this.connected = connected;
        this.result = result;
    }

    // A failed connection answers the connect call with the error.
    public void fail(Throwable error) {
        this.result.error("errorConnecting", error.getMessage(), null);
    }
}
