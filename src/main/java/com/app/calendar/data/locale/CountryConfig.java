/*
 * Holds one calendar country's week start, clock style and language codes, and writes them into
 * settings as first-run defaults.
 */
package com.app.calendar.data.locale;

import java.util.Arrays;
import java.util.List;

import app.settings.Settings;

/**
 * A calendar country's languages (its own first) and the defaults it is set up with.
 */
public class CountryConfig {

    private final int firstDayOfWeek;
    private final boolean hourClock;
    private final List<String> languages;

    /**
     * The varargs order is kept, so the first code passed becomes the default language.
     * Arrays.asList makes the list fixed in size.
     */
    public CountryConfig(int firstDayOfWeek, boolean hourClock, String... languages) {
        this.firstDayOfWeek = firstDayOfWeek;
        this.hourClock = hourClock;
        this.languages = Arrays.asList(languages);
    }

    public List<String> getLanguages() {
        return languages;
    }

    // First run: the country's first language, first day of week and 24-hour clock where it is used
    public void applyDefaults(Settings settings) {
        // This throws if no language was given, since get(0) needs at least one entry.
        settings.setLanguageIso(languages.get(0));
        settings.setFirstDayInWeek(firstDayOfWeek);
        settings.setHourClock(hourClock);
    }
}
