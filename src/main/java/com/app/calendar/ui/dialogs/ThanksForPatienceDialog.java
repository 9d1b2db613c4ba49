/*
 * A one-time notice: OK clears its settings flag and restarts the activity. It cannot be
 * cancelled, so OK is the only way out.
 */
package com.app.calendar.ui.dialogs;

import android.app.Activity;
import android.app.AlertDialog;
import com.nerenaapps.au.calendar.R;

/**
 * Thanks the users of the "no" calendar for their patience.
 */
public class ThanksForPatienceDialog extends BaseDialog {
    public ThanksForPatienceDialog(Activity activity) {
        super(activity);
    }

    @Override
    public void setUp() {
        dialog = new AlertDialog.Builder(activity)
                .setTitle(R.string.thanks_for_patience_title)
                .setMessage(R.string.thanks_for_patience_text)
                .setCancelable(false)
                .setPositiveButton(R.string.ok, (d, which) -> {
                    // The flag is cleared first, so the restarted activity does not show the
                    // notice again.
                    settings.setShouldShowThanksForHavingPatienceDialog(false);
                    listener.restartActivity();
                })
                .create();
    }
}
