package util;

import android.view.Menu;
import android.view.MenuItem;

import com.android.internal.view.menu.MenuBuilder;

import app.plugin.PluginAdapter;

import menu.ShownMenu;

/**
 * Runs when the pointer has rested on an item: closes the menu shown after the item's menu, and
 * opens the item's submenu when it has one.
 */
public final class DelayedMenuSelection implements Runnable {
    private final ShownMenu next;
    private final MenuItem item;
    private final Menu menu;

    public DelayedMenuSelection(PluginAdapter listener, ShownMenu next, MenuItem item, Menu menu) {
        this.next = next;
        this.item = item;
        this.menu = menu;
    }

    @Override
    public void run() {
        if (this.next != null) {
            ((MenuBuilder) this.next.menu).close(false);
        }
        if (this.item.isEnabled() && this.item.hasSubMenu()) {
            this.menu.performIdentifierAction(this.item.getItemId(), 0);
        }
    }
}
