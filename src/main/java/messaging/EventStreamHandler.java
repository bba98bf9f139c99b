package messaging;

import io.flutter.plugin.common.EventChannel;

/**
 * A stream handler whose listen subscribes the sink and whose cancel detaches.
 */
public interface EventStreamHandler extends EventChannel.StreamHandler {
  void subscribeToPlayerContext(EventChannel.EventSink sink);

  void onDetachedFromActivity();

  @Override
  default void onListen(final Object arguments, final EventChannel.EventSink events) {
    subscribeToPlayerContext(events);
  }

  @Override
  default void onCancel(final Object arguments) {
    onDetachedFromActivity();
  }
}
