/*
 * Swaps fragments into R.id.flContent and sets the activity title. The static factories return a
 * new fragment on each call, and StartFragmentHelper uses them to turn a view id into a screen.
 * showDefault ties the two together by asking StartFragmentHelper for the start fragment and
 * handing it to MainActivity.
 */
package com.app.calendar.ui.helpers;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.an.picturecalendar.ui.activities.MainActivity;
import com.app.calendar.ui.calendar.CalendarFragment;
import com.app.calendar.ui.fragments.AgendaFragment;
import com.app.calendar.ui.fragments.EventListFragment;
import com.app.calendar.ui.fragments.MonthFragment;
import com.app.calendar.ui.fragments.OverviewFragment;
import com.app.calendar.ui.fragments.TodayFragment;
import com.app.calendar.ui.fragments.WeekFragment;
import com.app.calendar.ui.fragments.YearFragment;
import com.nerenaapps.au.calendar.R;

import app.settings.SharedPreferencesSettings;

/**
 * Puts the views into R.id.flContent and shows the screen title.
 */
public class FragmentSwitcher {

    private final FragmentManager manager;
    private final Activity activity;

    public FragmentSwitcher(FragmentManager manager, Activity activity) {
        this.manager = manager;
        this.activity = activity;
    }

    public void replace(Fragment fragment) {
        // commit only schedules the transaction. The new fragment is in flContent once the main
        // thread runs it. Committing after the activity has saved its state throws
        // IllegalStateException.
        manager.beginTransaction().replace(R.id.flContent, fragment).commit();
    }

    public void show(String title) {
        activity.setTitle(title);
    }

    // Until the view shows its period, the title is its name: "Month" for MonthFragment
    public void setCurrentFragment(String tag) {
        // Every "Fragment" in the tag is removed: "EventListFragment" gives "EventList" and
        // "CalendarFragment" gives "Calendar".
        show(tag.replace("Fragment", ""));
    }

    // The start view: the preferred view
    public void showDefault() {
        // Works only when the activity is a MainActivity. A new StartFragmentHelper reads the
        // settings as they are at this call.
        MainActivity host = (MainActivity) activity;
        host.showFragmentWithDrawer(new StartFragmentHelper(host, new SharedPreferencesSettings(host)).createStartFragment(host.isPremiumUser()));
    }

    /**
     * The simple class name, which is the form setCurrentFragment takes as its tag.
     */
    public static String getFragmentName(Fragment fragment) {
        return fragment.getClass().getSimpleName();
    }

    public static Fragment createMonthFragment() {
        return new MonthFragment();
    }

    /**
     * The detailed month is a CalendarFragment, not a kind of MonthFragment.
     */
    public static Fragment createDetailedMonthFragment() {
        return new CalendarFragment();
    }

    public static Fragment createWeekFragment() {
        return new WeekFragment();
    }

    public static Fragment createYearFragment() {
        return new YearFragment();
    }

    public static Fragment createTodayFragment() {
        return new TodayFragment();
    }

    public static Fragment createListFragment() {
        return new EventListFragment();
    }

    public static Fragment createAgendaFragment() {
        return new AgendaFragment();
    }

    public static Fragment createOverviewFragment() {
        return new OverviewFragment();
    }
}
