/*
 * Lists the calendar country's languages by name and stores the chosen code. It turns off this
 * dialog's flag before restarting.
 */
package com.app.calendar.ui.dialogs;

import android.app.Activity;
import android.app.AlertDialog;

import com.app.calendar.data.locale.CountryConfigs;

import java.util.List;
import java.util.Locale;
import com.nerenaapps.au.calendar.R;

/**
 * Asks for one of the calendar country's languages.
 */
public class LanguagesDialog extends BaseDialog {
    public LanguagesDialog(Activity activity) {
        super(activity);
    }

    @Override
    public void setUp() {
        // This throws for any country code that CountryConfigs does not know, just as forCountry
        // does.
        List<String> languages = CountryConfigs.forCountry(settings.getCalendarCountryIso()).getLanguages();
        String[] names = new String[languages.size()];
        for (int i = 0; i < names.length; i++) {
            // Names are given in the current default locale's language; for example, code sv under
            // an English default shows Swedish.
            names[i] = new Locale(languages.get(i)).getDisplayLanguage();
        }
        dialog = new AlertDialog.Builder(activity)
                .setTitle(R.string.languages_title)
                .setCancelable(false)
                .setItems(names, (d, which) -> {
                    // which is the list index and matches languages, because names was built in
                    // the same order.
                    settings.setLanguageIso(languages.get(which));
                    settings.setShouldShowMoreThanOneLanguageDialog(false);
                    listener.restartActivity();
                })
                .create();
    }
}
