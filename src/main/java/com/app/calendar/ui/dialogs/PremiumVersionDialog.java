/*
 * One dialog with two texts: premium users see a confirmation and everyone else sees the offer.
 * Premium status is read once in setUp from the host, which must be MainActivity.
 */
package com.app.calendar.ui.dialogs;

import android.app.Activity;
import android.app.AlertDialog;

import com.an.picturecalendar.ui.activities.MainActivity;
import com.nerenaapps.au.calendar.R;

/**
 * Tells a premium user so, and anyone else what the premium version offers.
 */
public class PremiumVersionDialog extends BaseDialog {
    public PremiumVersionDialog(Activity activity) {
        super(activity);
    }

    @Override
    public void setUp() {
        // Premium status is read only at setUp, so a change while the dialog is shown alters
        // neither the text nor the button's action.
        boolean premium = ((MainActivity) activity).isPremiumUser();
        dialog = new AlertDialog.Builder(activity)
                .setTitle(R.string.premium_version)
                .setMessage(premium ? R.string.you_have_premium_text : R.string.premium_offer_text)
                .setCancelable(false)
                .setPositiveButton(R.string.ok, (d, which) -> {
                    // Only the premium notice has a flag of its own
                    if (premium) {
                        settings.setShouldShowYouHaveThePremiumVersion(false);
                        // The restart follows only the premium notice. For other users, OK just
                        // closes the dialog and leaves settings and the activity as they were.
                        listener.restartActivity();
                    }
                })
                .create();
    }
}
