/*
 * Two-day view of the given day and the next; refresh exposes the base class's reload to outside
 * callers.
 */
package com.app.calendar.ui.fragments;

import java.util.Calendar;
import java.util.Date;

public class TodayFragment extends BaseFragment {

    public void refresh() {
        reload();
    }

    @Override
    protected String getTitle(Date date) {
        Calendar tomorrow = startOfDay(date);
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        // Only the second day carries the year, so a span over New Year reads "31 Dec – 1 Jan"
        // followed by the new year.
        return format("d MMM", date) + " – " + format("d MMM yyyy", tomorrow.getTime());
    }

    // The day and the next, with their events
    @Override
    protected void addRows(Date date) {
        addDays(date, 2, true);
    }
}
