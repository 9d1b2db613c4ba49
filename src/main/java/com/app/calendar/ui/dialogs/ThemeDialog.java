/*
 * Lets the user pick light or dark and then restarts through the listener. The dialog can be
 * cancelled, and it stores no settings flag.
 */
package com.app.calendar.ui.dialogs;

import android.app.Activity;
import android.app.AlertDialog;

import androidx.appcompat.app.AppCompatDelegate;
import com.nerenaapps.au.calendar.R;

/**
 * Light or dark, applied after the restart.
 */
public class ThemeDialog extends BaseDialog {
    public ThemeDialog(Activity activity) {
        super(activity);
    }

    @Override
    public void setUp() {
        dialog = new AlertDialog.Builder(activity)
                .setTitle(R.string.theme_title)
                .setItems(R.array.themes, (d, which) -> {
                    // Index 0 of R.array.themes means light and any other index means dark. The
                    // mode is set on AppCompatDelegate for the process and is not saved here.
                    AppCompatDelegate.setDefaultNightMode(which == 0 ? AppCompatDelegate.MODE_NIGHT_NO : AppCompatDelegate.MODE_NIGHT_YES);
                    listener.restartActivity();
                })
                .create();
    }
}
