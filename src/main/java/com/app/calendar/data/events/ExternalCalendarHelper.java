/*
 * Copies the title, start and end of every event the phone's calendar provider returns into
 * EventStore, then asks the host to restart so the views read the new data. askToLoadEvents is the
 * startup question. Either answer clears the startup flag first; after that, yes imports and no
 * only restarts. Without READ_CALENDAR the import stops and hands over to the permission listener,
 * so the import happens only on a later call to loadEvents. Both listeners must be set before use.
 */
package com.app.calendar.data.events;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.provider.CalendarContract;

import androidx.core.content.ContextCompat;

import com.app.calendar.ui.listeners.ActivityRestartListener;
import com.app.calendar.ui.listeners.PermissionRequestListener;
import com.nerenaapps.au.calendar.R;

import java.util.Date;

import app.settings.SharedPreferencesSettings;

/**
 * Copies the phone calendar's events into the app's event store.
 */
public class ExternalCalendarHelper {

    private final Activity activity;
    private ActivityRestartListener listener;
    private PermissionRequestListener permissionRequestListener;

    public ExternalCalendarHelper(Activity activity) {
        this.activity = activity;
    }

    public void setListener(ActivityRestartListener listener) {
        this.listener = listener;
    }

    public void setPermissionRequestListener(PermissionRequestListener permissionRequestListener) {
        this.permissionRequestListener = permissionRequestListener;
    }

    // Either answer is stored, so the question comes once
    public void askToLoadEvents() {
        new AlertDialog.Builder(activity)
                .setTitle(R.string.load_events_title)
                .setMessage(R.string.load_events_text)
                .setCancelable(false)
                .setPositiveButton(R.string.yes, (dialog, which) -> {
                    // The flag is stored before the import, so an import that fails does not bring
                    // the question back.
                    new SharedPreferencesSettings(activity).setAskMeAtStartupToLoadExternalEvents(false);
                    loadEvents();
                })
                .setNegativeButton(R.string.no, (dialog, which) -> {
                    new SharedPreferencesSettings(activity).setAskMeAtStartupToLoadExternalEvents(false);
                    listener.restartActivity();
                })
                .show();
    }

    public void loadEvents() {
        // The permission is checked on every call. When it is missing, nothing is read and no
        // restart happens here.
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_CALENDAR) != PackageManager.PERMISSION_GRANTED) {
            permissionRequestListener.onPermissionRequired();
            return;
        }
        String[] projection = {CalendarContract.Events.TITLE, CalendarContract.Events.DTSTART, CalendarContract.Events.DTEND};
        // With no selection, events from all of the phone's calendars are read. The store is
        // closed together with the cursor when the block ends.
        try (Cursor cursor = activity.getContentResolver().query(CalendarContract.Events.CONTENT_URI, projection, null, null, null);
             EventStore store = new EventStore(activity)) {
            // The resolver may return null. Then no events are copied, but the restart below still
            // happens.
            while (cursor != null && cursor.moveToNext()) {
                // EventStore.add ignores exact repeats, so a second import of the same events adds
                // nothing.
                store.add(new Event(cursor.getString(0), new Date(cursor.getLong(1)), new Date(cursor.getLong(2))));
            }
        }
        // The restart comes after the store is closed, so the recreated views read the imported
        // events.
        listener.restartActivity();
    }
}
