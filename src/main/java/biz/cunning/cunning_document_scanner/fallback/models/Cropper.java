package biz.cunning.cunning_document_scanner.fallback.models;

import android.graphics.PointF;
import android.graphics.RectF;

/**
 * The cropper: the document's four corners, clockwise from the top-left.
 */
public final class Cropper {
    public final PointF topLeft;
    public final PointF topRight;
    public final PointF bottomRight;
    public final PointF bottomLeft;

    public Cropper(PointF topLeft, PointF topRight, PointF bottomRight, PointF bottomLeft) {
        this.topLeft = topLeft;
        this.topRight = topRight;
        this.bottomRight = bottomRight;
        this.bottomLeft = bottomLeft;
    }

    /** Maps the corners into the preview: scaled by factor, then moved to the preview's origin. */
    public final Cropper toPreview(RectF preview, float factor) {
        return new Cropper(toPreview(topLeft, preview, factor), toPreview(topRight, preview, factor), toPreview(bottomRight, preview, factor), toPreview(bottomLeft, preview, factor));
    }

    /** Maps the corners back from the preview into the photo: the inverse of {@link #toPreview(RectF, float)}. */
    public final Cropper fromPreview(RectF preview, float factor) {
        return new Cropper(fromPreview(topLeft, preview, factor), fromPreview(topRight, preview, factor), fromPreview(bottomRight, preview, factor), fromPreview(bottomLeft, preview, factor));
    }

    private static PointF toPreview(PointF point, RectF preview, float factor) {
        return new PointF(point.x * factor + preview.left, point.y * factor + preview.top);
    }

    private static PointF fromPreview(PointF point, RectF preview, float factor) {
        return new PointF((point.x - preview.left) / factor, (point.y - preview.top) / factor);
    }
}
