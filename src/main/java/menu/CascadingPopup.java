package menu;

import android.os.Handler;

import java.util.ArrayList;

/**
 * A cascading popup: its shown menus, outermost first, and the handler that delays submenu
 * changes while the pointer hovers.
 */
public final class CascadingPopup {
    public final Handler handler;
    public final ArrayList shownMenus = new ArrayList();

    public CascadingPopup(Handler handler) {
        this.handler = handler;
    }
}
