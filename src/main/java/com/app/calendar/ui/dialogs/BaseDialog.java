/*
 * Base of the startup dialogs. Each subclass builds its AlertDialog in setUp, so callers must call
 * setUp before show. The listener must be set before the user can answer.
 */
package com.app.calendar.ui.dialogs;

import android.app.Activity;
import android.app.AlertDialog;

import com.app.calendar.ui.listeners.ActivityRestartListener;

import app.settings.SharedPreferencesSettings;

/**
 * What the app's dialogs share: each stores its own flag in settings and then restarts the
 * activity through the listener, so the startup chain goes on one screen per start.
 */
public abstract class BaseDialog {

    protected final Activity activity;
    protected final SharedPreferencesSettings settings;
    protected ActivityRestartListener listener;
    protected AlertDialog dialog;

    protected BaseDialog(Activity activity) {
        this.activity = activity;
        // Each dialog creates its own settings object over the activity.
        this.settings = new SharedPreferencesSettings(activity);
    }

    public void setListener(ActivityRestartListener listener) {
        this.listener = listener;
    }

    public abstract void setUp();

    public void show() {
        // This throws if setUp has not run, since dialog is still null.
        dialog.show();
    }
}
