package adapters;

import callbacks.VoidReply;

import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.EventChannel;

import protocol.EventSubscription;

import java.util.List;

/**
 * Merged reply handlers: kind selects the role. Kind 23 hands a subscription's error to a Dart
 * event sink. Kind 15 hands Dart's answer to a message sent on the channel named by extra to a
 * VoidReply: a list of more than one entry is an error (code, message, details), no list at all
 * means nothing listens on that channel.
 */
public final class ReplyAdapter implements EventSubscription.ErrorListener, BasicMessageChannel.Reply {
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

  @Override
  public void reply(final Object reply) {
    final VoidReply result = (VoidReply) this.target;
    if (!(reply instanceof List)) {
      result.error(new IllegalStateException("channel-error: Unable to establish connection on channel: \"" + this.extra + "\"."));
    } else if (((List) reply).size() > 1) {
      result.error(new IllegalStateException(((List) reply).get(0) + ": " + ((List) reply).get(1)));
    } else {
      result.success();
    }
  }
}
