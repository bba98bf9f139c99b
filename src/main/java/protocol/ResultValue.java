package protocol;

/**
 * A decoded value with its kind.
 */
public final class ResultValue {
  public final Object value;
  public final int kind;

  public ResultValue(final Object value, final int kind) {
    this.value = value;
    this.kind = kind;
  }
}
