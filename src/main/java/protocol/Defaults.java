package protocol;

import java.util.Collections;

/**
 * The options sent with each call: none.
 */
public final class Defaults {
  public static final Object OPTIONS = Collections.emptyMap();

  private Defaults() {
  }
}
