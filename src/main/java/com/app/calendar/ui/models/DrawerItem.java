/*
 * Immutable drawer entry built by DrawerItemsFactory. It holds the id from its IDS table, the
 * title at the same index of drawer_titles, and the flag that marks the preferred view.
 */
package com.app.calendar.ui.models;

public class DrawerItem {

    private final int id;
    private final String title;
    private final boolean preferred;

    public DrawerItem(int id, String title, boolean preferred) {
        this.id = id;
        this.title = title;
        this.preferred = preferred;
    }

    public int getId() {
        return id;
    }

    // The item that opens the preferred view is marked in the drawer
    public boolean isPreferred() {
        return preferred;
    }

    // The drawer list shows this
    @Override
    public String toString() {
        return title;
    }
}
