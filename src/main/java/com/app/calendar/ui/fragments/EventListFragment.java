/*
 * List of all events under a fixed title. refresh lets outside code start the base class's reload,
 * and each reload reads the hide-old setting again, so a changed setting shows at once.
 */
package com.app.calendar.ui.fragments;

import com.app.calendar.settings.AppUtils;
import com.nerenaapps.au.calendar.R;

import app.settings.SharedPreferencesSettings;

import java.util.Date;

public class EventListFragment extends BaseFragment {

    public void refresh() {
        reload();
    }

    @Override
    protected String getTitle(Date date) {
        return getString(R.string.all_events);
    }

    // All events, without the old ones where settings hide them
    @Override
    protected void addRows(Date date) {
        boolean hideOld = new SharedPreferencesSettings(requireContext()).shouldHideOldEvents();
        // Long.MIN_VALUE and Long.MAX_VALUE are the widest Date bounds, so no event is left out
        // because of its time.
        addEvents(hideOld ? AppUtils.getToday() : new Date(Long.MIN_VALUE), new Date(Long.MAX_VALUE));
    }
}
