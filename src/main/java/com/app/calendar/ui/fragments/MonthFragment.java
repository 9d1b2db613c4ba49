package com.app.calendar.ui.fragments;

import java.util.Calendar;
import java.util.Date;

public class MonthFragment extends BaseFragment {

    @Override
    protected String getTitle(Date date) {
        return format("LLLL yyyy", date);
    }

    // The month's days with their events
    @Override
    protected void addRows(Date date) {
        Calendar month = startOfMonth(date);
        addDays(month.getTime(), month.getActualMaximum(Calendar.DAY_OF_MONTH), false);
    }
}
