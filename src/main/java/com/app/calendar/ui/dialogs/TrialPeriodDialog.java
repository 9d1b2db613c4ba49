/*
 * Shows the premium offer once: OK clears its own flag and restarts the activity. It cannot be
 * cancelled, so the flag is always cleared when the dialog goes.
 */
package com.app.calendar.ui.dialogs;

import android.app.Activity;
import android.app.AlertDialog;
import com.nerenaapps.au.calendar.R;

/**
 * Tells a non-premium user what the premium version offers. It starts no trial.
 */
public class TrialPeriodDialog extends BaseDialog {
    public TrialPeriodDialog(Activity activity) {
        super(activity);
    }

    @Override
    public void setUp() {
        dialog = new AlertDialog.Builder(activity)
                .setTitle(R.string.premium_version)
                .setMessage(R.string.premium_offer_text)
                .setCancelable(false)
                .setPositiveButton(R.string.ok, (d, which) -> {
                    // The text is the same as PremiumVersionDialog's offer, but this dialog has a
                    // flag that keeps it from coming back.
                    settings.setShouldShowTestTrialPeriodDialog(false);
                    listener.restartActivity();
                })
                .create();
    }
}
