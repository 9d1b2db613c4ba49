/*
 * Builds the drawer entries from a fixed id table and the drawer_titles string array. It drops
 * entries according to premium and unlock state and marks the item whose id equals the preferred
 * view id.
 */
package com.app.calendar.ui.helpers;

import android.content.Context;

import com.app.calendar.ui.models.DrawerItem;
import com.nerenaapps.au.calendar.R;

import java.util.ArrayList;

public final class DrawerItemsFactory {

    // The ids that MainActivity.onItemClick handles, in the order of R.array.drawer_titles
    private static final int[] IDS = {100, 200, 300, 800, 900, 1300, 1800, 1900, 700, 500, 600, 1000, 1400, 1500, 1100, 1200, 1600, 1700, 400};

    private DrawerItemsFactory() {
    }

    // The same order on every call. Premium users get no buy or ad items, and the video that
    // unlocks the detailed month (1400) is listed only while it is locked.
    public static ArrayList<DrawerItem> create(Context context, boolean premium, int preferredViewId, boolean detailedUnlocked, String countryCode) {
        String[] titles = context.getResources().getStringArray(R.array.drawer_titles);
        ArrayList<DrawerItem> items = new ArrayList<>();
        for (int i = 0; i < IDS.length; i++) {
            int id = IDS[i];
            boolean adOrBuy = id == 1000 || id == 1400 || id == 1500;
            // With 19 ids, a premium user gets 16 items, and a non-premium user with the detailed
            // month unlocked gets 18; skipped entries do not shift titles because i still follows
            // IDS.
            if ((premium && adOrBuy) || (detailedUnlocked && id == 1400)) {
                continue;
            }
            items.add(new DrawerItem(id, titles[i], id == preferredViewId));
        }
        return items;
    }
}
