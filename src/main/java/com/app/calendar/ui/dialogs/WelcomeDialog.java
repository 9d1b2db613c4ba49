/*
 * Asks the user to pick a calendar country, stores it as a number, and records that a choice was
 * made before restarting.
 */
package com.app.calendar.ui.dialogs;

import android.app.Activity;
import android.app.AlertDialog;
import com.nerenaapps.au.calendar.R;

/**
 * Asks for the calendar country.
 */
public class WelcomeDialog extends BaseDialog {

    // The calendar countries in the order of R.array.countries, by their numbers in settings
    private static final int[] COUNTRIES = {70, 79, 77, 78, 76, 101, 103, 102, 104};

    public WelcomeDialog(Activity activity) {
        super(activity);
    }

    @Override
    public void setUp() {
        dialog = new AlertDialog.Builder(activity)
                .setTitle(R.string.welcome_title)
                .setCancelable(false)
                .setItems(R.array.countries, (d, which) -> {
                    // which indexes COUNTRIES, so an item added to R.array.countries without a
                    // matching number here throws ArrayIndexOutOfBoundsException.
                    settings.setCalendarCountry(COUNTRIES[which]);
                    // This is stored only after the country number, so the choice counts as made
                    // only once the number is in place.
                    settings.setCalendarCountryChoice(true);
                    listener.restartActivity();
                })
                .create();
    }
}
