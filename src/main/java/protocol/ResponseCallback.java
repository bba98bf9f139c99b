package protocol;

/**
 * Receives what the router decodes for a subscription: each event, or the error that ends it.
 */
public interface ResponseCallback {
  void onResult(ResultValue result);

  void onError(Throwable error);
}
