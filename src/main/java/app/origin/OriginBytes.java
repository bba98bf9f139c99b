package app.origin;

import base.BaseModel;

import java.util.Arrays;
import java.util.Objects;

/**
 * An immutable holder of origin bytes.
 */
final public class OriginBytes extends BaseModel {
  /**
   * Origin bytes.
   */
  public final Object origin;

  /**
   * Constructs an origin bytes holder.
   *
   * @param origin Origin bytes.
   */
  public OriginBytes(final byte[] origin) {
    Objects.requireNonNull(origin, "origin");
    this.origin = origin;
  }

  @Override
  public final String toString() {
    return OriginBytes.class.getSimpleName() + "[" + Arrays.toString((byte[]) origin) + "]";
  }

}
