/*
 * Week view that steps by WEEK_OF_YEAR and shows the seven days from startOfWeek.
 */
package com.app.calendar.ui.fragments;

import java.util.Calendar;
import java.util.Date;

public class WeekFragment extends BaseFragment {

    @Override
    protected int getStep() {
        return Calendar.WEEK_OF_YEAR;
    }

    @Override
    protected String getTitle(Date date) {
        Calendar week = startOfWeek(date);
        String first = format("d MMM", week.getTime());
        // Adding six days, not seven, lands on the week's last day, so a week from 29 Dec is
        // titled up to "4 Jan" with that day's year.
        week.add(Calendar.DAY_OF_MONTH, 6);
        return first + " – " + format("d MMM yyyy", week.getTime());
    }

    // The seven days from the first day of the week in settings
    @Override
    protected void addRows(Date date) {
        addDays(startOfWeek(date).getTime(), 7, true);
    }
}
