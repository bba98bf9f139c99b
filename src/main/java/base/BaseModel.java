package base;

/**
 * Common superclass of the origin holders.
 */
public abstract class BaseModel {
}
