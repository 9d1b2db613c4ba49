/*
 * Both entry points show the same three-button dialog. The two ad choices are stored and then
 * followed by a restart through ActivityRestartListener. The ad-free choice stores nothing and
 * only hands over to SubscriptionListener, so hasMadeAdConsent stays as it was.
 */
package com.app.calendar.ui.helpers;

import android.app.Activity;
import android.app.AlertDialog;

import com.app.calendar.ui.listeners.ActivityRestartListener;
import com.app.calendar.ui.listeners.SubscriptionListener;
import com.nerenaapps.au.calendar.R;

import app.settings.SharedPreferencesSettings;

/**
 * Asks how ads may be shown: personalised, non-personalised, or none with the premium version.
 */
public class AdConsentHelper {

    private final Activity activity;
    private final ActivityRestartListener restartListener;
    private final SubscriptionListener subscriptionListener;

    public AdConsentHelper(Activity activity, ActivityRestartListener restartListener, SubscriptionListener subscriptionListener) {
        this.activity = activity;
        this.restartListener = restartListener;
        this.subscriptionListener = subscriptionListener;
    }

    // At start, where a choice must be made
    public void requestConsent() {
        showDialog(false);
    }

    // From the drawer, where the choice can be left as it is
    public void showConsentSettings() {
        showDialog(true);
    }

    /**
     * When the dialog is not cancelable, back and outside taps do not close it, so one of the
     * three buttons must be pressed.
     */
    private void showDialog(boolean cancelable) {
        new AlertDialog.Builder(activity)
                .setTitle(R.string.ad_consent_title)
                .setMessage(R.string.ad_consent_text)
                .setCancelable(cancelable)
                .setPositiveButton(R.string.personalised_ads, (dialog, which) -> storeConsent(true))
                .setNeutralButton(R.string.non_personalised_ads, (dialog, which) -> storeConsent(false))
                .setNegativeButton(R.string.ad_free, (dialog, which) -> subscriptionListener.onBuySubscriptionClicked())
                .show();
    }

    /**
     * Both settings are written before the restart, so the new activity reads the choice.
     * hasMadeAdConsent records that the question was answered, whichever ad kind was picked.
     */
    private void storeConsent(boolean personalised) {
        SharedPreferencesSettings settings = new SharedPreferencesSettings(activity);
        settings.setShouldShowPersonalizedAds(personalised);
        settings.setHasMadeAdConsent(true);
        restartListener.restartActivity();
    }
}
