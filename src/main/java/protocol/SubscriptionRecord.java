package protocol;

import ids.RequestId;

/**
 * A subscription under its request id: the callback that gets its events and the type they decode
 * into.
 */
public final class SubscriptionRecord {
  public final RequestId requestId;
  public final ResponseCallback callback;
  public final Class eventType;

  public SubscriptionRecord(final RequestId requestId, final ResponseCallback callback, final Class eventType) {
    this.requestId = requestId;
    this.callback = callback;
    this.eventType = eventType;
  }
}
