package app.plugin;

/** A call's handler: result is the Dart result to answer, errorCode the code it answers errors with. */
public final class CallHandler {
    public Object result;
    public String errorCode;
}
