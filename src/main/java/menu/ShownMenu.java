package menu;

import android.view.Menu;

/**
 * A menu that a cascading popup shows.
 */
public final class ShownMenu {
    public final Menu menu;

    public ShownMenu(Menu menu) {
        this.menu = menu;
    }
}
