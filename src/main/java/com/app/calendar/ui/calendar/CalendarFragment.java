/*
 * The month view: its title is the standalone month name with the year, and it has one row per day
 * listing each event's time and title.
 */
package com.app.calendar.ui.calendar;

import com.app.calendar.ui.fragments.BaseFragment;

import java.util.Date;

/**
 * The detailed month, which non-premium users unlock with a rewarded video.
 */
public class CalendarFragment extends BaseFragment {

    @Override
    protected String getTitle(Date date) {
        // LLLL gives the standalone full month name, the form used when no day number stands
        // beside it.
        return format("LLLL yyyy", date);
    }

    // The month's days with each event's time and title
    @Override
    protected void addRows(Date date) {
        addMonthDays(date, true);
    }
}
