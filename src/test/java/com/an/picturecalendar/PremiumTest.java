/*
 * Drives the app through the shared Phone helper, starting each test with first-run settings
 * already finished, and checks the premium, ad, consent, theme and contact paths. Each test taps
 * or opens menu entries, then checks either the screen text Phone reports or the values stored in
 * SharedPreferencesSettings. Some tests also check lifecycle steps (pause, resume, destroy, a
 * second Phone) to prove that choices survive a restart.
 */
package com.an.picturecalendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.res.Configuration;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatDelegate;

import com.android.vending.billing.StoreBilling;
import com.nerenaapps.au.calendar.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.settings.SharedPreferencesSettings;

/**
 * Premium, ads, consent, theme and links, for a user past the first-run screens.
 */
@RunWith(RobolectricTestRunner.class)
public class PremiumTest {

    /**
     * Field initialisers run in declaration order, so finishFirstRun has stored its settings
     * before the Phone below starts the activity.
     */
    private final SharedPreferencesSettings settings = Phone.finishFirstRun();
    private final Phone phone = new Phone();

    /**
     * The default night mode is a static, process-wide setting, so resetting it keeps the dark
     * theme chosen in darkThemeShowsAfterChoosingIt from carrying into later tests run in the same
     * sandbox.
     */
    @After
    public void lightAgain() {
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_UNSPECIFIED);
    }

    private boolean shows(String text) {
        return phone.screen().contains(text);
    }

    @Test
    public void theLockedDetailedMonthPlaysTheVideoThenOpensAndStaysUnlocked() {
        phone.assertShows("\nAd\n");
        // The test holds this exact view object, so after the pause and resume it can check that
        // the banner shown first ends GONE, whatever else the container holds then.
        View firstBanner = ((ViewGroup) phone.activity().findViewById(R.id.llAdViewContainer)).getChildAt(0);
        phone.controller().pause().resume();
        assertEquals(View.GONE, firstBanner.getVisibility());
        phone.open("Detailed month");
        assertEquals("CalendarFragment", phone.shownView());
        // Opening the view must also persist the unlock flag, not only show the fragment.
        assertTrue(settings.isDetailedCalendarMonthViewUnlocked());
        // Destroying this activity and building a second Phone checks that the unlock survives a
        // full restart: the video offer is gone from the menu and CalendarFragment opens again.
        phone.controller().pause().stop().destroy();
        Phone next = new Phone();
        next.tap("Menu");
        assertFalse(next.screen().contains("Watch a video"));
        assertEquals("CalendarFragment", next.shownView());
    }

    @Test
    public void buyingThroughTheStoreStandInEndsUnpaid() {
        phone.open("Buy premium");
        // The purchase flow ends unpaid, so premium stays off and Buy premium is still in the menu
        // afterwards.
        phone.assertShows("Toast: Store stand-in: premium_subscription was not paid");
        assertFalse(phone.activity().isPremiumUser());
        phone.tap("Menu");
        phone.assertShows("Buy premium");
    }

    @Test
    public void aBoughtSubscriptionRestartsIntoPremium() {
        settings.setShouldShowYouHaveThePremiumVersion(true);
        // The purchase is recorded before the pause and resume, so the resumed activity has to
        // pick it up; settle lets it finish before the dialog is checked.
        StoreBilling.setPurchasedForTest(RuntimeEnvironment.getApplication(), "premium_subscription");
        phone.controller().pause().resume();
        phone.settle();
        phone.assertShows("You have the premium version");
        phone.tap("OK");
        assertFalse(settings.shouldShowYouHaveThePremiumVersion());
        assertFalse(shows("\nAd\n"));
        phone.tap("Menu");
        assertFalse(shows("Buy premium"));
        phone.tap("Export");
        // The expected text stops before the closing bracket, so a request naming further
        // permissions after this one still matches.
        phone.assertShows("Permission requested: [android.permission.READ_EXTERNAL_STORAGE");
    }

    @Test
    public void consentSettingsChangeTheStoredChoice() {
        phone.open("Ad settings");
        phone.tap("Not personalised");
        assertFalse(settings.shouldShowPersonalizedAds());
    }

    @Test
    public void darkThemeShowsAfterChoosingIt() {
        phone.open("Theme");
        phone.tap("Dark");
        // Masking uiMode with UI_MODE_NIGHT_MASK keeps only the night bits of the configuration,
        // so the other uiMode bits don't affect the comparison.
        int night = phone.activity().getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        assertEquals(Configuration.UI_MODE_NIGHT_YES, night);
    }

    @Test
    public void supportAndInfoHandTheirAddressToTheSystem() {
        phone.open("Support");
        // Screen text records started intents as action and data, so these checks need no real
        // mail or browser app.
        phone.assertShows("Started: android.intent.action.SENDTO mailto:support@example.com");
        phone.open("Info");
        phone.assertShows("Started: android.intent.action.VIEW https://example.com/calendar");
    }
}
