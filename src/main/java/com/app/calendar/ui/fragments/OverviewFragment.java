/*
 * Builds one row for each week that touches the month. Each row is a date-span line followed by
 * one line per event title. One EventStore serves every week and is closed after the last one.
 */
package com.app.calendar.ui.fragments;

import com.app.calendar.data.events.Event;
import com.app.calendar.data.events.EventStore;

import java.util.Calendar;
import java.util.Date;

/**
 * The month at a glance: its weeks with their events.
 */
public class OverviewFragment extends BaseFragment {

    @Override
    protected String getTitle(Date date) {
        return format("LLLL yyyy", date);
    }

    // The month's weeks with their events' titles
    @Override
    protected void addRows(Date date) {
        Calendar month = startOfMonth(date);
        // The first week can start in the month before, so the first row may begin with days
        // outside the month.
        Calendar week = startOfWeek(month.getTime());
        month.add(Calendar.MONTH, 1);
        try (EventStore store = new EventStore(requireContext())) {
            // before is strict, so the loop stops once a week would start on or after the first
            // day of the next month; this gives four to six rows.
            while (week.before(month)) {
                Date from = week.getTime();
                week.add(Calendar.DAY_OF_MONTH, 7);
                // One millisecond before the next week's start falls on this week's last day, so a
                // week from 29 Sep is labelled "29 Sep – 5 Oct".
                StringBuilder text = new StringBuilder(format("d MMM", from) + " – " + format("d MMM", new Date(week.getTimeInMillis() - 1)));
                for (Event event : store.getEvents(from, week.getTime())) {
                    text.append("\n").append(event.getTitle());
                }
                addRow(text.toString(), null);
            }
        }
    }
}
