package protocol;

/**
 * A subscription as its user sees it: one listener for its events, one for its errors.
 */
public interface EventSubscription {
  void setEventListener(EventListener listener);

  void setErrorListener(ErrorListener listener);

  interface EventListener {
    void onEvent(Object event);
  }

  interface ErrorListener {
    void onError(Throwable error);
  }
}
