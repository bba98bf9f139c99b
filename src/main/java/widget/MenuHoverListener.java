package widget;

import android.view.Menu;
import android.view.MenuItem;

/**
 * Told when the pointer enters and leaves an item of a shown menu.
 */
public interface MenuHoverListener {
    void scheduleDelayedRemoval(Menu menu, MenuItem item);

    void cancelPendingCallbacks(Menu menu, MenuItem item);
}
