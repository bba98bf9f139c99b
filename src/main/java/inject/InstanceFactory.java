package inject;

/**
 * Holds an instance made elsewhere, for the factories that need it.
 */
public final class InstanceFactory {
    public final Object instance;

    public InstanceFactory(Object instance) {
        this.instance = instance;
    }
}
