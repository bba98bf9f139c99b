package events;

import com.google.gson.Gson;

import io.flutter.plugin.common.EventChannel;

import protocol.EventSubscription;

/**
 * Forwards each event of a subscription to a Dart event sink, as JSON.
 */
public final class SinkForwarder implements EventSubscription.EventListener {
  private static final Gson GSON = new Gson();

  public final EventChannel.EventSink sink;
  public final int kind;

  public SinkForwarder(final EventChannel.EventSink sink, final int kind) {
    this.sink = sink;
    this.kind = kind;
  }

  @Override
  public void onEvent(final Object event) {
    this.sink.success(GSON.toJson(event));
  }
}
