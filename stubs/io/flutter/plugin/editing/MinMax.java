// Stand-in for the min/max finder of Flutter's text-input plug-in (the Flutter engine is not
// served). inspect(x, y) maps the point through the 4x4
// column-major matrix, dividing by w unless the matrix is affine, and widens the bounds {minX,
// maxX, minY, maxY} to hold it.
package io.flutter.plugin.editing;

public final class MinMax {
  private final boolean affine;
  private final double[] matrix;
  private final double[] bounds;

  public MinMax(boolean affine, double[] matrix, double[] bounds) {
    this.affine = affine;
    this.matrix = matrix;
    this.bounds = bounds;
  }

  public void inspect(double x, double y) {
    final double w = affine ? 1.0 : 1.0 / (matrix[3] * x + matrix[7] * y + matrix[15]);
    final double tx = (matrix[0] * x + matrix[4] * y + matrix[12]) * w;
    final double ty = (matrix[1] * x + matrix[5] * y + matrix[13]) * w;
    bounds[0] = Math.min(bounds[0], tx);
    bounds[1] = Math.max(bounds[1], tx);
    bounds[2] = Math.min(bounds[2], ty);
    bounds[3] = Math.max(bounds[3], ty);
  }
}
