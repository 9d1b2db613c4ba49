/*
 * Holds the drawer item that started the video and the settings the unlock is written to.
 */
package com.app.calendar.ui.helpers;

import android.app.Activity;

import com.an.picturecalendar.ui.activities.NavigationHostActivity;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import app.settings.Settings;

/**
 * The reward of the rewarded video: the detailed month view is unlocked and opened.
 */
public class RewardedAdListener implements RewardedVideoAdListener {

    private final Activity activity;
    private final int drawerItemId;
    private final Settings settings;

    public RewardedAdListener(Activity activity, int drawerItemId, Settings settings) {
        this.activity = activity;
        this.drawerItemId = drawerItemId;
        this.settings = settings;
    }

    @Override
    public void onRewarded() {
        // The unlock is stored before the drawer is refreshed, so a list built from the settings,
        // as DrawerItemsFactory does, leaves out the unlock item 1400.
        settings.setDetailedCalendarMonthViewUnlocked(true);
        NavigationHostActivity host = (NavigationHostActivity) activity;
        host.refreshDrawerList();
        host.showFragmentWithDrawer(FragmentSwitcher.createDetailedMonthFragment());
        // Chosen from its own drawer item, the detailed month becomes the preferred view
        if (drawerItemId == 200) {
            // 200 is the id that StartFragmentHelper turns into CalendarFragment, so the next
            // start also opens the detailed month.
            settings.setPreferredView(drawerItemId);
        }
    }
}
