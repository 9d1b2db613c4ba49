/*
 * Wraps the DrawerLayout and its ActionBarDrawerToggle. setUp creates both, and the other methods
 * forward the activity's calls to them. updateForFragment swaps the content through the host and
 * then sets the host's header buttons by the fragment's class.
 */
package com.app.calendar.ui.helpers;

import android.app.Activity;
import android.content.res.Configuration;
import android.view.View;
import android.widget.ListView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.an.picturecalendar.ui.activities.NavigationHostActivity;
import com.app.calendar.ui.fragments.AgendaFragment;
import com.app.calendar.ui.fragments.DayFragment;
import com.app.calendar.ui.fragments.EventListFragment;
import com.app.calendar.ui.fragments.HelpFragment;
import com.app.calendar.ui.fragments.MonthFragment;
import com.app.calendar.ui.fragments.WeekFragment;
import com.nerenaapps.au.calendar.R;

/**
 * The drawer of activity_main and the header buttons that go with the shown view.
 */
public class DrawerMenuHelper {

    private final Activity activity;
    private DrawerLayout drawerLayout;
    private ActionBarDrawerToggle toggle;

    public DrawerMenuHelper(Activity activity) {
        this.activity = activity;
    }

    /**
     * Must run before the other methods, which use drawerLayout and toggle. It finds drawer_layout
     * in the activity's views, so the layout must already be set.
     */
    public void setUp() {
        drawerLayout = activity.findViewById(R.id.drawer_layout);
        toggle = new ActionBarDrawerToggle(activity, drawerLayout, R.string.open_drawer, R.string.close_drawer);
        // Registering the toggle as a drawer listener lets its icon follow the drawer as it
        // slides.
        drawerLayout.addDrawerListener(toggle);
    }

    /**
     * syncState and onConfigurationChanged forward the activity's matching callbacks so the toggle
     * icon matches the drawer's state.
     */
    public void syncState() {
        toggle.syncState();
    }

    public void onConfigurationChanged(Configuration newConfig) {
        toggle.onConfigurationChanged(newConfig);
    }

    public void openDrawer(int gravity) {
        drawerLayout.openDrawer(gravity);
    }

    public void closeDrawer(ListView drawerList) {
        drawerLayout.closeDrawer(drawerList);
    }

    // Shows the fragment; the sub-menu goes with views that move by a period, search with dated views
    public void updateForFragment(Fragment fragment, NavigationHostActivity host) {
        host.replaceContentFragment(fragment);
        boolean moves = fragment instanceof DayFragment || fragment instanceof WeekFragment || fragment instanceof MonthFragment || fragment instanceof AgendaFragment;
        // Every fragment except HelpFragment and EventListFragment counts as dated,
        // CalendarFragment included. For EventListFragment all three buttons are hidden; for
        // TodayFragment only the sub-menu is hidden.
        int dated = fragment instanceof HelpFragment || fragment instanceof EventListFragment ? View.GONE : View.VISIBLE;
        host.setSubMenuButtonVisibility(moves ? View.VISIBLE : View.GONE);
        host.setSearchButtonVisibility(dated);
        host.setNamesDayButtonVisibility(dated);
    }
}
