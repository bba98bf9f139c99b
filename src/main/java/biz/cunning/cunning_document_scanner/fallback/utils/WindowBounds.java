/*
 * Returns the activity's window bounds, from current window metrics on Android R and later,
 * otherwise from the display's real size.
 */
package biz.cunning.cunning_document_scanner.fallback.utils;

import android.app.Activity;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Build;

/**
 * The bounds of the activity's window.
 */
public final class WindowBounds {
    public static Rect of(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            return activity.getWindowManager().getCurrentWindowMetrics().getBounds();
        }
        Point size = new Point();
        activity.getWindowManager().getDefaultDisplay().getRealSize(size);
        // Only a size is known on older versions, so the rect starts at 0,0.
        return new Rect(0, 0, size.x, size.y);
    }
}
