package biz.cunning.cunning_document_scanner.fallback.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Reads a photo file into a bitmap.
 */
public final class PhotoFiles {
    public static Bitmap readBitmap(String path) {
        return BitmapFactory.decodeFile(path);
    }
}
