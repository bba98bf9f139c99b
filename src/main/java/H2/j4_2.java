package H2;

import android.app.Activity;
import android.graphics.Rect;

/**
 * The bounds of the activity's window.
 */
public final class j4_2 {
    public static Rect a(Activity activity) {
        return activity.getWindowManager().getCurrentWindowMetrics().getBounds();
    }
}
