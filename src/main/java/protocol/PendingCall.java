package protocol;

import client.CallResult;

import com.spotify.protocol.mappers.gson.GsonValue;

import ids.RequestId;

import mapping.MappingException;

/**
 * A call waiting for its answer: the answer is decoded into the call's type and delivered to its
 * result.
 */
public final class PendingCall {
  public final RequestId requestId;
  public final CallResult result;
  public final Class type;

  public PendingCall(final RequestId requestId, final CallResult result, final Class type) {
    this.requestId = requestId;
    this.result = result;
    this.type = type;
  }

  public void complete(final GsonValue value) {
    if (value == null) {
      this.result.deliverResult(null);
      return;
    }
    try {
      this.result.deliverResult(value.gson.fromJson(value.element, this.type));
    } catch (RuntimeException exception) {
      this.result.deliverError(new MappingException(exception));
    }
  }
}
