package holder;

/**
 * Holds the one value that a role's methods read.
 */
public final class Container {
    public final Object value;

    public Container(Object value) {
        this.value = value;
    }
}
