/*
 * Gives the bare language code of the locale held in settings, leaving out any country or variant.
 */
package com.app.calendar.data.locale;

import app.settings.Settings;

public class LanguageProvider {

    private final Settings settings;

    public LanguageProvider(Settings settings) {
        this.settings = settings;
    }

    // The stored language's code
    public String getLanguageCode() {
        return settings.getLocale().getLanguage();
    }
}
