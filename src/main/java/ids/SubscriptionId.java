package ids;

/**
 * The id that the Spotify app gives a confirmed subscription.
 */
public final class SubscriptionId {
  public final int value;

  public SubscriptionId(final int value) {
    this.value = value;
  }

  @Override
  public boolean equals(final Object other) {
    return other instanceof SubscriptionId && ((SubscriptionId) other).value == this.value;
  }

  @Override
  public int hashCode() {
    return this.value;
  }
}
