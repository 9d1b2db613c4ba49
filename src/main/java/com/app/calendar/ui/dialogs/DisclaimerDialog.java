/*
 * Shows the disclaimer once. Confirming clears its settings flag, then runs the closing callback
 * if one was set; otherwise it restarts the activity through the listener.
 */
package com.app.calendar.ui.dialogs;

import android.app.Activity;
import android.app.AlertDialog;

import com.app.calendar.ui.listeners.ActionCallback;
import com.nerenaapps.au.calendar.R;

/**
 * Tells that the creator can't be held responsible for the use of the app.
 */
public class DisclaimerDialog extends BaseDialog {

    private ActionCallback onClosedCallback;

    public DisclaimerDialog(Activity activity) {
        super(activity);
    }

    // Runs when the dialog closes, instead of a restart
    public void setOnClosedCallback(ActionCallback onClosedCallback) {
        this.onClosedCallback = onClosedCallback;
    }

    @Override
    public void setUp() {
        // The dialog cannot be cancelled, so the button is the only way out, and the flag is
        // always cleared on leaving.
        dialog = new AlertDialog.Builder(activity)
                .setTitle(R.string.disclaimer_title)
                .setMessage(R.string.disclaimer_text)
                .setCancelable(false)
                .setPositiveButton(R.string.i_understand, (d, which) -> {
                    // The flag is cleared before the callback or restart, so the next start skips
                    // this dialog.
                    settings.setShowInfoThatCreatorCanNotBeHeldResponsibleWhenUsingApp(false);
                    if (onClosedCallback != null) {
                        onClosedCallback.onAction();
                    } else {
                        // The listener is needed only when no callback was set.
                        listener.restartActivity();
                    }
                })
                .create();
    }
}
