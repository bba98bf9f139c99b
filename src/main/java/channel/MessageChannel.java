package channel;

import ids.RequestId;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import client.CallResult;

import protocol.PendingCall;

/**
 * The client's request registry: pending calls and subscriptions by request id, and the request id
 * of each subscription id that the Spotify app has confirmed.
 */
public final class MessageChannel {
  public final AtomicInteger nextId = new AtomicInteger(1);
  public final ConcurrentHashMap calls = new ConcurrentHashMap();
  public final ConcurrentHashMap subscriptions = new ConcurrentHashMap();
  public final ConcurrentHashMap entries = new ConcurrentHashMap();

  public PendingCall register(final Class cls) {
    final RequestId requestId = new RequestId(this.nextId.getAndIncrement());
    final PendingCall call = new PendingCall(requestId, new CallResult(), cls);
    this.calls.put(requestId, call);
    return call;
  }
}
