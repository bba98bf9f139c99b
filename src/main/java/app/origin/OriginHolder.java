package app.origin;

import base.BaseModel;

/**
 * A holder whose origin bytes can be replaced.
 */
public abstract class OriginHolder extends BaseModel {
  /**
   * The held origin bytes.
   */
  public OriginBytes origin;
}
