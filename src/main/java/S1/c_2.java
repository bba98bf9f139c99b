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
        return new c_2(a(topLeft, preview, factor), a(topRight, preview, factor), a(bottomRight, preview, factor), a(bottomLeft, preview, factor));
    }

    /** Maps the corners back from the preview into the photo: the inverse of {@link #a(RectF, float)}. */
    public final c_2 b(RectF preview, float factor) {
        return new c_2(b(topLeft, preview, factor), b(topRight, preview, factor), b(bottomRight, preview, factor), b(bottomLeft, preview, factor));
    }

    private static PointF a(PointF point, RectF preview, float factor) {
        return new PointF(point.x * factor + preview.left, point.y * factor + preview.top);
    }

    private static PointF b(PointF point, RectF preview, float factor) {
        return new PointF((point.x - preview.left) / factor, (point.y - preview.top) / factor);
    }
}
