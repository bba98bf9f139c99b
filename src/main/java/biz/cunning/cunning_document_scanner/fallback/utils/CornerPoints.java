package biz.cunning.cunning_document_scanner.fallback.utils;

import android.graphics.PointF;

import biz.cunning.cunning_document_scanner.fallback.models.Corner;

/**
 * Turns a corner found in the photo into a cropper point.
 */
public final class CornerPoints {
    public static PointF toPointF(Corner corner) {
        return new PointF((float) corner.x, (float) corner.y);
    }
}
