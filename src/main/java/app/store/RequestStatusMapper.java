package app.store;

/**
 * Enums stored as ints: a constant is its ordinal plus one, and 0 means unset.
 */
public final class RequestStatusMapper {
  private RequestStatusMapper() {
  }

  public static int[] values(final int count) {
    final int[] values = new int[count];
    for (int i = 0; i < count; i++) {
      values[i] = i + 1;
    }
    return values;
  }

  public static int ordinal(final int value) {
    return value - 1;
  }
}
