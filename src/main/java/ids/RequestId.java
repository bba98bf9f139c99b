package ids;

/**
 * The id of one request to the Spotify app.
 */
public final class RequestId {
  public final int value;

  public RequestId(final int value) {
    this.value = value;
  }

  @Override
  public boolean equals(final Object other) {
    return other instanceof RequestId && ((RequestId) other).value == this.value;
  }

  @Override
  public int hashCode() {
    return this.value;
  }

  @Override
  public String toString() {
    return "RequestId{" + this.value + "}";
  }
}
