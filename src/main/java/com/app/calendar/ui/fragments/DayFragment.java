/*
 * Day view: the title is the date written out by DateFormatter, and the rows are the events from
 * startOfDay(date) to one calendar day after it.
 */
package com.app.calendar.ui.fragments;

import com.app.calendar.util.DateFormatter;

import java.util.Calendar;
import java.util.Date;

public class DayFragment extends BaseFragment {

    @Override
    protected int getStep() {
        return Calendar.DAY_OF_MONTH;
    }

    @Override
    protected String getTitle(Date date) {
        return DateFormatter.format(date);
    }

    // The day's events with their times
    @Override
    protected void addRows(Date date) {
        Calendar day = startOfDay(date);
        Date from = day.getTime();
        // Adding a calendar day rather than 24 hours keeps the end at the same clock time when a
        // daylight-saving change makes the day 23 or 25 hours long.
        day.add(Calendar.DAY_OF_MONTH, 1);
        addEvents(from, day.getTime());
    }
}
