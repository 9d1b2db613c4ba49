/*
 * Base of the list screens. Each subclass adds rows for the period around the shared
 * SelectedDate.date, and reload rebuilds the list and the host's title from scratch on every
 * resume and after the date picker. rows and rowDays are parallel lists, so every row goes through
 * addRow with the day it opens, or null for a row that opens nothing. The sub-menu moves the
 * shared date by the subclass's step, and Back either returns to the start screen or finishes.
 * Each helper call opens its own EventStore and closes it before returning.
 */
package com.app.calendar.ui.fragments;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.an.picturecalendar.ui.activities.MainActivity;
import com.an.picturecalendar.ui.activities.NavigationHostActivity;
import com.app.calendar.data.events.Event;
import com.app.calendar.data.events.EventStore;
import com.app.calendar.settings.AppUtils;
import com.app.calendar.settings.SelectedDate;
import com.app.calendar.ui.helpers.StartFragmentHelper;
import com.app.calendar.ui.listeners.FragmentNavigationListener;
import com.app.calendar.util.DateFormatter;
import com.nerenaapps.au.calendar.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import app.calendar.core.util.DateUtils;
import app.settings.SharedPreferencesSettings;

/**
 * Every view of flContent: a list of rows for its period around SelectedDate.date with the event
 * store's events, and its period as the screen title. A row of a day opens that day's view.
 */
public abstract class BaseFragment extends Fragment {

    /**
     * Row texts, index-aligned with rowDays; reload always clears the two together.
     */
    private final List<String> rows = new ArrayList<>();
    /**
     * The day each row opens on click, or null for none. A click looks up its position here, so
     * both lists must stay the same length.
     */
    private final List<Date> rowDays = new ArrayList<>();
    /**
     * Null until onCreateView runs; reload checks it to skip work before the view exists.
     */
    private ListView listView;

    // The rows for the period around the date, added with addRow
    protected abstract void addRows(Date date);

    protected abstract String getTitle(Date date);

    // The period that the sub-menu moves by, a Calendar field
    protected int getStep() {
        // Month is the default step; a subclass overrides it with another Calendar field, as
        // AgendaFragment does with WEEK_OF_YEAR.
        return Calendar.MONTH;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The shown date is kept over a recreation
        if (savedInstanceState != null && savedInstanceState.containsKey("DATE")) {
            // Restoring writes the shared static date, so it affects every screen, not only this
            // one.
            SelectedDate.date = (Date) savedInstanceState.getSerializable("DATE");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the shared date, which every fragment of this kind saves under the same key.
        outState.putSerializable("DATE", SelectedDate.date);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        listView = new ListView(requireContext());
        // position indexes rowDays directly, which holds because the adapter is built from rows in
        // the same order.
        listView.setOnItemClickListener((parent, view, position, id) -> openDay(rowDays.get(position)));
        return listView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The list is rebuilt on every resume, so returning from another screen shows whatever
        // date that screen left.
        reload();
    }

    // 64: the date picker's date is chosen
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request code leaves the list as it is.
        if (requestCode == 64) {
            reload();
        }
    }

    public void reload() {
        // Before onCreateView nothing is built; the first onResume builds the list instead.
        if (listView == null) {
            return;
        }
        // Cleared together, so rows and rowDays keep the same length.
        rows.clear();
        rowDays.clear();
        // Subclass rows come first. Then the host, which must be a NavigationHostActivity, shows
        // the title for the same date.
        addRows(SelectedDate.date);
        ((NavigationHostActivity) requireActivity()).showScreenTitle(getTitle(SelectedDate.date));
        // A new adapter is made each time, over the same rows list, so rows should change only
        // inside reload.
        listView.setAdapter(new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_1, rows));
    }

    // Back goes from another view to the start view, and from the start view out of the app
    public boolean handleKeyDown(int keyCode) {
        // Other keys are left to the caller, which sees false.
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return false;
        }
        MainActivity host = (MainActivity) requireActivity();
        // The start fragment is built only to compare its class with this one; it is never shown.
        Fragment start = new StartFragmentHelper(host, new SharedPreferencesSettings(host)).createStartFragment(host.isPremiumUser());
        // The classes must match exactly, so a subclass of the start screen's class counts as
        // another view.
        if (start.getClass() == getClass()) {
            host.finish();
        } else {
            host.showDefaultScreen();
        }
        return true;
    }

    // Previous, Today or Next (R.array.sub_menu) moves the shown date by the view's step
    public void showPopupMenu(int type, View anchor) {
        new AlertDialog.Builder(requireContext())
                .setItems(R.array.sub_menu, (dialog, which) -> {
                    Calendar calendar = Calendar.getInstance();
                    // which values 0, 1 and 2 become steps -1, 0 and +1. Previous and Next move
                    // from the shown date, and Today adds nothing to today's midnight. A month
                    // step from the 31st into a 30-day month lands on the 30th, since Calendar.add
                    // clamps the day.
                    calendar.setTime(which == 1 ? AppUtils.getToday() : SelectedDate.date);
                    calendar.add(getStep(), which - 1);
                    // The date is shared, so other screens also open on the moved date.
                    SelectedDate.date = calendar.getTime();
                    reload();
                })
                .show();
    }

    protected void addRow(String text, Date day) {
        rows.add(text);
        rowDays.add(day);
    }

    // A row a day from the given one, each with its events' titles, with their times if asked
    protected void addDays(Date from, int count, boolean withTimes) {
        // Days are stepped by calendar day, so a daylight-saving change does not pull the rows off
        // midnight.
        Calendar calendar = startOfDay(from);
        try (EventStore store = new EventStore(requireContext())) {
            for (int i = 0; i < count; i++) {
                // The day is read before the step, so each query covers the day up to the next
                // midnight; an event starting exactly at that midnight goes in the next row.
                Date day = calendar.getTime();
                calendar.add(Calendar.DAY_OF_MONTH, 1);
                StringBuilder text = new StringBuilder(DateFormatter.format(day));
                for (Event event : store.getEvents(day, calendar.getTime())) {
                    // Each event gets its own line under the date, such as "09:30 Meeting" with
                    // times on a 24-hour clock.
                    text.append("\n").append(withTimes ? formatTime(event.getStart()) + " " : "").append(event.getTitle());
                }
                addRow(text.toString(), day);
            }
        }
    }

    // A row for each day of the date's month
    protected void addMonthDays(Date date, boolean withTimes) {
        Calendar month = startOfMonth(date);
        // getActualMaximum gives the month's real length, such as 29 for a leap-year February, so
        // the loop covers exactly that month.
        addDays(month.getTime(), month.getActualMaximum(Calendar.DAY_OF_MONTH), withTimes);
    }

    // A row an event from one moment up to another, each opening its day
    protected void addEvents(Date from, Date to) {
        try (EventStore store = new EventStore(requireContext())) {
            for (Event event : store.getEvents(from, to)) {
                // An en dash joins start and end times. The row opens the start moment itself,
                // time included, rather than midnight.
                addRow(DateFormatter.format(event.getStart()) + "\n" + formatTime(event.getStart()) + "–" + formatTime(event.getEnd()) + " " + event.getTitle(), event.getStart());
            }
        }
        // This checks all rows, not only the ones this call added, so a subclass that added rows
        // earlier gets no placeholder.
        if (rows.isEmpty()) {
            // The null day makes the placeholder do nothing on click, because openDay skips null.
            addRow(getString(R.string.no_events), null);
        }
    }

    protected int countEvents(Date from, Date to) {
        try (EventStore store = new EventStore(requireContext())) {
            // Counts by loading the whole list; the store is closed before the count is returned.
            return store.getEvents(from, to).size();
        }
    }

    protected static Calendar startOfDay(Date date) {
        Calendar calendar = Calendar.getInstance();
        // Midnight in the default time zone. The Calendar is returned so callers can step it
        // further.
        calendar.setTime(DateUtils.withHourAndMinute(date, 0, 0));
        return calendar;
    }

    // The first day of the date's week, by the first day of week in settings
    protected Calendar startOfWeek(Date date) {
        Calendar calendar = startOfDay(date);
        int firstDay = new SharedPreferencesSettings(requireContext()).getFirstDayInWeek();
        // The stored value must be a DAY_OF_WEEK constant from 1 to 7, or no day ever matches.
        // With Monday first, a Thursday steps back three days.
        while (calendar.get(Calendar.DAY_OF_WEEK) != firstDay) {
            calendar.add(Calendar.DAY_OF_MONTH, -1);
        }
        return calendar;
    }

    protected static Calendar startOfMonth(Date date) {
        Calendar calendar = startOfDay(date);
        // The time stays at midnight; only the day changes to the 1st.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        return calendar;
    }

    protected static String format(String pattern, Date date) {
        // Formats in the default locale, which LocaleContextWrapper may have set, so month names
        // follow the chosen language.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    private String formatTime(Date date) {
        // The clock setting is read on each call; 14:05 shows as "14:05", or as "2:05 PM" in
        // English.
        return format(new SharedPreferencesSettings(requireContext()).isHourClock() ? "HH:mm" : "h:mm a", date);
    }

    private void openDay(Date day) {
        // Null comes only from the no-events placeholder row.
        if (day != null) {
            // The date is set before the DayFragment is requested, so it opens on this day. The
            // host must implement FragmentNavigationListener.
            SelectedDate.date = day;
            ((FragmentNavigationListener) requireActivity()).onFragmentRequested(new DayFragment());
        }
    }
}
