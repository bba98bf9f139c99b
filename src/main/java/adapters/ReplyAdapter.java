package adapters;

import io.flutter.plugin.common.EventChannel;

import protocol.EventSubscription;

/**
 * Merged reply handlers: kind selects the role. Kind 23 hands a subscription's error to a Dart
 * event sink.
 */
public final class ReplyAdapter implements EventSubscription.ErrorListener {
  public final Object target;
  public final int kind;
  public final Object extra;

  public ReplyAdapter(final Object target, final int kind, final Object extra) {
    this.target = target;
    this.kind = kind;
    this.extra = extra;
  }

  @Override
  public void onError(final Throwable error) {
    ((EventChannel.EventSink) this.target).error(error.getClass().getSimpleName(), error.getMessage(), null);
  }
}
