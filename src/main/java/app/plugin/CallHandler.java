package app.plugin;

import io.flutter.plugin.common.MethodChannel;

/**
 * A call's handler: result is the Dart result to answer, errorCode the code it answers errors
 * with.
 */
public final class CallHandler {
    public MethodChannel.Result result;
    public String errorCode;
}
