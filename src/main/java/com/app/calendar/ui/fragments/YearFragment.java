/*
 * Year view: one row per month from January to December of the date's year, each row giving the
 * month name and a plural-formatted event count.
 */
package com.app.calendar.ui.fragments;

import com.nerenaapps.au.calendar.R;

import java.util.Calendar;
import java.util.Date;

public class YearFragment extends BaseFragment {

    @Override
    protected String getTitle(Date date) {
        return format("yyyy", date);
    }

    // The twelve months with their event counts
    @Override
    protected void addRows(Date date) {
        Calendar month = startOfMonth(date);
        month.set(Calendar.MONTH, Calendar.JANUARY);
        for (int i = 0; i < 12; i++) {
            Date from = month.getTime();
            // After each step, month is the start of the next month and is used as the exclusive
            // end for countEvents; after December it is January of the next year.
            month.add(Calendar.MONTH, 1);
            int count = countEvents(from, month.getTime());
            // getQuantityString picks the plural form for count and also passes count in as the
            // format argument.
            addRow(format("LLLL", from) + ": " + getResources().getQuantityString(R.plurals.events, count, count), null);
        }
    }
}
