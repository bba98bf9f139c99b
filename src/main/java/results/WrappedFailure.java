package results;

/** A failure's value, wrapped to be handed on. */
public final class WrappedFailure {
    public final Object value;

    public WrappedFailure(Object value) {
        this.value = value;
    }
}
