/*
 * Walks the first-run dialogs in the order a new user meets them: disclaimer, calendar permission,
 * ad consent, country, language, phone calendar and premium trial. After each answer it checks
 * what is stored in SharedPreferencesSettings. The settings start empty because each Robolectric
 * test has a new application. The last test finishes first run itself and checks that a later
 * start goes straight to the stored view.
 */
package com.an.picturecalendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;

import app.settings.SharedPreferencesSettings;

/**
 * The first-run screens, one per start, as a new user meets them.
 */
@RunWith(RobolectricTestRunner.class)
public class StartupTest {

    /**
     * Unlike PremiumTest, first run is not finished, so every Phone built here starts at the
     * first-run screens.
     */
    private final SharedPreferencesSettings settings = new SharedPreferencesSettings(RuntimeEnvironment.getApplication());

    @Test
    public void firstRunStoresTheCountryDefaultsAndShowsTheDisclaimer() {
        Phone phone = new Phone();
        phone.assertShows("Dialog: Before you start");
        // The week start and clock defaults are already stored while the disclaimer is up, before
        // any tap.
        assertEquals(Calendar.MONDAY, settings.getFirstDayInWeek());
        assertFalse(settings.isHourClock());
        phone.tap("I understand");
        assertFalse(settings.shouldShowInfoThatCreatorCanNotBeHeldResponsibleWhenUsingApp());
        phone.assertShows("Permission requested: [android.permission.READ_CALENDAR]");
    }

    @Test
    public void deniedStartupPermissionGoesOnToTheAdConsentAndIsNotAskedAgain() {
        Phone phone = new Phone();
        phone.tap("I understand");
        // Denying the permission still moves on to ad consent, and the request is not shown again
        // on the screen that follows.
        phone.answerPermission(false);
        phone.assertShows("Dialog: Ads");
        phone.tap("Not personalised");
        assertTrue(settings.hasMadeAdConsent());
        assertFalse(settings.shouldShowPersonalizedAds());
        phone.assertShows("Dialog: Welcome");
        assertFalse(phone.screen().contains("Permission requested"));
    }

    @Test
    public void swedenThenSwedishFormatsTheNextStartsDatesInSwedish() {
        Phone phone = new Phone();
        phone.tap("I understand");
        phone.answerPermission(true);
        phone.tap("Personalised");
        phone.tap("Sweden");
        // Tapping Sweden stores code 70 and marks the country as chosen by the user, which lets
        // the language dialog follow.
        assertEquals(70, settings.getCalendarCountry());
        assertTrue(settings.isCalendarCountryChoice());
        phone.tap("Swedish");
        assertEquals("sv", settings.getLanguageIso());
        assertFalse(settings.shouldShowMoreThanOneLanguageDialog());
        phone.assertShows("Dialog: Your phone's calendar");
        phone.tap("No");
        assertFalse(settings.shouldAskMeAtStartupToLoadExternalEvents());
        phone.assertShows("Dialog: Premium version");
        phone.tap("OK");
        assertFalse(settings.shouldShowTestTrialPeriodDialog());
        assertEquals("MonthFragment", phone.shownView());
        // contains is case-sensitive, so this lowercase month name only matches if the dates are
        // written in Swedish, not in capitalised English.
        phone.assertShows("december");
    }

    @Test
    public void aLaterStartOpensThePreferredViewAtOnce() {
        // The preferred view is stored before the Phone starts; ViewsTest shows that choosing Week
        // stores this same 300.
        Phone.finishFirstRun().setPreferredView(300);
        assertEquals("WeekFragment", new Phone().shownView());
    }
}
