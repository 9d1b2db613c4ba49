/*
 * The agenda view: one row for every stored event from the start of the shown day onward. The
 * sub-menu moves it a week at a time.
 */
package com.app.calendar.ui.fragments;

import com.app.calendar.util.DateFormatter;
import com.nerenaapps.au.calendar.R;

import java.util.Calendar;
import java.util.Date;

public class AgendaFragment extends BaseFragment {

    public void reloadEvents() {
        // Rebuilds from the store and the shared date; before the view exists, it does nothing.
        reload();
    }

    @Override
    protected int getStep() {
        return Calendar.WEEK_OF_YEAR;
    }

    @Override
    protected String getTitle(Date date) {
        return getString(R.string.agenda_from, DateFormatter.format(date));
    }

    // The events from the day on
    @Override
    protected void addRows(Date date) {
        // Long.MAX_VALUE as the upper bound leaves the list open-ended.
        addEvents(startOfDay(date).getTime(), new Date(Long.MAX_VALUE));
    }
}
