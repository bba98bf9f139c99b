package mapping;

/**
 * A value that could not be decoded into its type.
 */
public final class MappingException extends Exception {
  public MappingException(final Throwable cause) {
    super(cause);
  }
}
