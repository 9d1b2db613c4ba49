/*
 * Month view titled with the month name and year; its rows come from the base class's addMonthDays
 * for the given date.
 */
package com.app.calendar.ui.fragments;

import java.util.Date;

public class MonthFragment extends BaseFragment {

    @Override
    protected String getTitle(Date date) {
        return format("LLLL yyyy", date);
    }

    // The month's days with their events
    @Override
    protected void addRows(Date date) {
        addMonthDays(date, false);
    }
}
