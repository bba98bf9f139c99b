package H2;

import android.graphics.PointF;

/**
 * Turns a corner found in the photo into a cropper point.
 */
public final class k4_2 {
    public static PointF d(S1.b_2 corner) {
        return new PointF((float) corner.x, (float) corner.y);
    }
}
