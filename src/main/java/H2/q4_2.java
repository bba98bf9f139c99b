package H2;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Reads a photo file into a bitmap.
 */
public final class q4_2 {
    public static Bitmap b(String path) {
        return BitmapFactory.decodeFile(path);
    }
}
