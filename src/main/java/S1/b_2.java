package S1;

/**
 * A document corner found in the photo, in bitmap pixels.
 */
public final class b_2 {
    public final double x;
    public final double y;

    public b_2(double x, double y) {
        this.x = x;
        this.y = y;
    }
}
