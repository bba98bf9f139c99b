package S1;

import android.graphics.PointF;
import android.graphics.RectF;

/**
 * The cropper: the document's four corners, clockwise from the top-left.
 */
public final class c_2 {
    public final PointF topLeft;
    public final PointF topRight;
    public final PointF bottomRight;
    public final PointF bottomLeft;

    public c_2(PointF topLeft, PointF topRight, PointF bottomRight, PointF bottomLeft) {
        this.topLeft = topLeft;
        this.topRight = topRight;
        this.bottomRight = bottomRight;
        this.bottomLeft = bottomLeft;
    }

    /** Maps the corners into the preview: scaled by factor, then moved to the preview's origin. */
    public final c_2 a(RectF preview, float factor) {
        return null;
    }
}
