/*
 * Checks each view the drawer offers against three stored events, on 10, 12 and 20 March 2026.
 * Each test opens a view or taps a row and then compares the screen text: headings, day rows and
 * 12-hour times. Together these cover navigation (go to date, next period, back), state kept over
 * a recreation, and the stored preferred view.
 */
package com.an.picturecalendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.content.Intent;

import com.an.picturecalendar.ui.activities.MainActivity;
import com.app.calendar.data.events.Event;
import com.app.calendar.data.events.EventStore;
import com.app.calendar.settings.SelectedDate;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;

import app.settings.SharedPreferencesSettings;

/**
 * The views over a store with three events in March 2026, Monday first, 12-hour clock.
 */
@RunWith(RobolectricTestRunner.class)
public class ViewsTest {

    /**
     * These are set in setUp rather than in field initialisers, because the events must be stored
     * before the Phone starts.
     */
    private SharedPreferencesSettings settings;
    private Phone phone;

    /**
     * clear() zeroes every field, seconds and milliseconds included, so the same arguments always
     * give the same Date in the default time zone: at(10, 9) is 10 March 2026 09:00:00.000.
     */
    private static Date at(int day, int hour) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(2026, Calendar.MARCH, day, hour, 0);
        return calendar.getTime();
    }

    @Before
    public void setUp() {
        settings = Phone.finishFirstRun();
        settings.setDetailedCalendarMonthViewUnlocked(true);
        // try-with-resources closes the store before the Phone starts reading events; Dentist runs
        // 9–10, Lunch 13–14 and Concert 19–21.
        try (EventStore store = new EventStore(RuntimeEnvironment.getApplication())) {
            store.add(new Event("Dentist", at(10, 9), at(10, 10)));
            store.add(new Event("Lunch", at(12, 13), at(12, 14)));
            store.add(new Event("Concert", at(20, 19), at(20, 21)));
        }
        phone = new Phone();
        // SelectedDate.date is static, so each setUp sets it again. Views opened after this show
        // periods around Tuesday 10 March, such as the week 9–15 March.
        SelectedDate.date = at(10, 0);
    }

    @Test
    public void eachDrawerViewShowsItsPeriodWithItsEvents() {
        // The first entry of each row is the drawer label and the rest are texts the screen must
        // contain. The week runs from Monday, and times use the 12-hour clock, so 9 becomes "9:00
        // AM".
        String[][] views = {
                {"Month", "== March 2026 ==", "Tuesday 10 March 2026\nDentist", "Thursday 12 March 2026\nLunch", "Friday 20 March 2026\nConcert", "[Move]"},
                {"Detailed month", "== March 2026 ==", "9:00 AM Dentist", "1:00 PM Lunch", "7:00 PM Concert"},
                {"Week", "== 9 Mar – 15 Mar 2026 ==", "Monday 9 March 2026", "9:00 AM Dentist", "1:00 PM Lunch", "Sunday 15 March 2026"},
                {"Year", "== 2026 ==", "February: 0 events", "March: 3 events"},
                {"Today and tomorrow", "== 10 Mar – 11 Mar 2026 ==", "9:00 AM Dentist", "Wednesday 11 March 2026"},
                {"List", "== All events ==", "9:00 AM–10:00 AM Dentist", "1:00 PM–2:00 PM Lunch", "7:00 PM–9:00 PM Concert"},
                {"Agenda", "== From Tuesday 10 March 2026 ==", "Dentist", "Lunch", "Concert"},
                {"Overview", "== March 2026 ==", "9 Mar – 15 Mar\nDentist\nLunch", "16 Mar – 22 Mar\nConcert"},
                {"Help", "== Help ==", "Tap a day"},
        };
        for (String[] view : views) {
            phone.open(view[0]);
            // The label is dropped by copyOfRange; every view is opened in turn in the same Phone.
            phone.assertShows(Arrays.copyOfRange(view, 1, view.length));
        }
        // After the last view, Help, the screen must not offer Go to date, whereas the Month row
        // above expects [Move].
        assertFalse(phone.screen().contains("[Go to date]"));
    }

    @Test
    public void theChosenViewIsStoredAndOpensAtTheNextStart() {
        phone.open("Week");
        assertEquals(300, settings.getPreferredView());
        // A full destroy and a new Phone check that the stored 300 brings back the week view.
        phone.controller().pause().stop().destroy();
        assertEquals("WeekFragment", new Phone().shownView());
    }

    @Test
    public void goToDateMovesTheShownView() {
        phone.open("Month");
        phone.tap("Go to date");
        ((DatePickerDialog) phone.dialog()).updateDate(2020, Calendar.FEBRUARY, 20);
        phone.tap("OK");
        phone.assertShows("== February 2020 ==", "Thursday 20 February 2020");
    }

    @Test
    public void subMenuNextMovesOnePeriod() {
        phone.open("Week");
        phone.tap("Move");
        // Next moves the week from 9–15 to 16–22 March, which holds the Concert on Friday 20.
        phone.tap("Next");
        phone.assertShows("== 16 Mar – 22 Mar 2026 ==", "7:00 PM Concert");
    }

    @Test
    public void aDayRowOpensTheDayViewThatKeepsItsDateOverARecreation() {
        phone.open("Month");
        phone.tap("Thursday 12 March 2026");
        phone.assertShows("== Thursday 12 March 2026 ==", "1:00 PM–2:00 PM Lunch");
        // After the recreation the same day heading must still show, not a day reset from
        // SelectedDate.
        phone.recreate();
        phone.assertShows("== Thursday 12 March 2026 ==", "Lunch");
    }

    @Test
    public void backGoesToTheStartViewThenOutOfTheApp() {
        phone.open("Help");
        // The first back returns to the start view, March 2026 here; the second back leaves the
        // activity.
        phone.back();
        phone.assertShows("== March 2026 ==");
        phone.back();
        assertTrue(phone.isClosed());
    }

    @Test
    public void aDayFragmentIntentOpensTheDayViewAtItsDate() {
        // The date goes in as a Serializable extra next to the fragment name; settle lets the new
        // activity start before the screen is read.
        phone.activity().startActivity(new Intent(phone.activity(), MainActivity.class).putExtra("FRAGMENT_NAME", "DayFragment").putExtra("DATE", at(20, 0)));
        phone.settle();
        phone.assertShows("== Friday 20 March 2026 ==", "7:00 PM–9:00 PM Concert");
    }
}
