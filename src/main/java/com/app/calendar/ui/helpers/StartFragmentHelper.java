/*
 * createStartFragment turns the id from getPreferredViewId into a new fragment from
 * FragmentSwitcher's factories. getPreferredViewId is static and reads fresh settings on every
 * call, so a lock or an unlock shows at the next start.
 */
package com.app.calendar.ui.helpers;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;

import com.app.calendar.ui.listeners.FragmentNavigationListener;

import app.settings.Settings;
import app.settings.SharedPreferencesSettings;

/**
 * The view the app starts with: the preferred view.
 */
public class StartFragmentHelper {

    private final Activity activity;
    private FragmentNavigationListener listener;

    public StartFragmentHelper(Activity activity, Settings settings) {
        this.activity = activity;
    }

    public void setListener(FragmentNavigationListener listener) {
        this.listener = listener;
    }

    public Fragment createStartFragment(boolean premium) {
        switch (getPreferredViewId(activity, premium)) {
            case 200:
                return FragmentSwitcher.createDetailedMonthFragment();
            case 300:
                return FragmentSwitcher.createWeekFragment();
            case 800:
                return FragmentSwitcher.createYearFragment();
            case 900:
                return FragmentSwitcher.createTodayFragment();
            case 1300:
                return FragmentSwitcher.createListFragment();
            case 1800:
                return FragmentSwitcher.createAgendaFragment();
            case 1900:
                return FragmentSwitcher.createOverviewFragment();
            // 100 and any id not listed above fall through to the month view.
            default:
                return FragmentSwitcher.createMonthFragment();
        }
    }

    // The detailed month (200) only while it is unlocked, else the month
    public static int getPreferredViewId(Context context, boolean premium) {
        Settings settings = new SharedPreferencesSettings(context);
        int preferred = settings.getPreferredView();
        // Premium counts as unlocked. A stored 200 opens CalendarFragment for a premium user or
        // after the rewarded video; otherwise it becomes 100 and opens MonthFragment.
        boolean unlocked = premium || settings.isDetailedCalendarMonthViewUnlocked();
        return preferred == 200 && !unlocked ? 100 : preferred;
    }
}
