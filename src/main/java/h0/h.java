package h0;

/** Told when a call failed. */
public interface h {
    void onError(Throwable throwable);
}
