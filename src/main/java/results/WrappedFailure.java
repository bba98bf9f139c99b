package results;

/** A failure's value, wrapped to be handed on. */
public final class WrappedFailure {
    public final Object a;

    public WrappedFailure(Object a) {
        this.a = a;
    }
}
