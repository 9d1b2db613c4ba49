/*
 * Checks values that SharedPreferencesSettings derives from what it has stored: the premium status
 * code against the trial end date, the country ISO code and the locale. Each test gets a new
 * Robolectric application, so the settings start empty, with no first run finished.
 */
package com.an.picturecalendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Date;

import app.settings.SharedPreferencesSettings;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * 24 × 60 × 60 × 1000 = 86,400,000 ms; the long factor makes the whole product long.
     */
    private static final long DAY = 24 * 60 * 60 * 1000L;
    private final SharedPreferencesSettings settings = new SharedPreferencesSettings(RuntimeEnvironment.getApplication());

    @Test
    public void premiumStatusIsTwoDuringTheTrialAndForPremiumThreeAfter() {
        assertEquals(3, settings.getPremiumStatusCode(false));
        assertEquals(2, settings.getPremiumStatusCode(true));
        // A trial end one day ahead turns a non-premium user from 3 to 2; one day back gives 3
        // again, the same as when no end date is stored.
        settings.setTrialPeriodEndDate(new Date(System.currentTimeMillis() + DAY));
        assertEquals(2, settings.getPremiumStatusCode(false));
        settings.setTrialPeriodEndDate(new Date(System.currentTimeMillis() - DAY));
        assertEquals(3, settings.getPremiumStatusCode(false));
    }

    @Test
    public void calendarCountryIsoComesFromTheDefaultOrTheStoredCountry() {
        // With nothing stored the ISO code is au. A stored 70 gives se, and 69 has no mapping, so
        // the call must throw rather than fall back to a default.
        assertEquals("au", settings.getCalendarCountryIso());
        settings.setCalendarCountry(70);
        assertEquals("se", settings.getCalendarCountryIso());
        settings.setCalendarCountry(69);
        assertThrows(RuntimeException.class, settings::getCalendarCountryIso);
    }

    @Test
    public void localeFollowsTheStoredLanguage() {
        // Each supported code must round-trip through getLocale; an unsupported code such as de
        // throws instead of giving some default locale.
        for (String language : new String[]{"sv", "no", "en"}) {
            settings.setLanguageIso(language);
            assertEquals(language, settings.getLocale().getLanguage());
        }
        settings.setLanguageIso("de");
        assertThrows(RuntimeException.class, settings::getLocale);
    }
}
