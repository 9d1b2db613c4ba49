/*
 * Help view: a fixed title and a single row that holds the help text string.
 */
package com.app.calendar.ui.fragments;

import com.nerenaapps.au.calendar.R;

import java.util.Date;

public class HelpFragment extends BaseFragment {

    @Override
    protected String getTitle(Date date) {
        return getString(R.string.help);
    }

    @Override
    protected void addRows(Date date) {
        addRow(getString(R.string.help_text), null);
    }
}
