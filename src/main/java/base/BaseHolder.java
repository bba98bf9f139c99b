package base;

/**
 * Common superclass of the executor holders.
 */
public abstract class BaseHolder {
}
