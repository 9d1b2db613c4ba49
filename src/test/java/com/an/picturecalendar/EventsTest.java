/*
 * Each test drives the app through Phone. Settings are prepared first through finishFirstRun and
 * StoreBilling. Events are placed in the phone's calendar provider or straight into EventStore.
 * The tests then check the screen text for event titles, permission requests and toasts.
 */
package com.an.picturecalendar;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;

import com.android.vending.billing.StoreBilling;
import com.app.calendar.data.events.Event;
import com.app.calendar.data.events.EventStore;
import com.app.calendar.settings.AppUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.Date;

/**
 * The phone calendar's events loaded into the app's store, and export and import.
 */
@RunWith(RobolectricTestRunner.class)
public class EventsTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final long hour = 60 * 60 * 1000L;

    @Test
    public void phoneEventsShowAfterThePromptsYesWithThePermissionGrantedWhenAsked() {
        // Asking at startup is switched back on after finishFirstRun, and READ_CALENDAR, which
        // finishFirstRun granted, is denied again so the app has to ask for it.
        Phone.finishFirstRun().setAskMeAtStartupToLoadExternalEvents(true);
        shadowOf(app).denyPermissions(Manifest.permission.READ_CALENDAR);
        Phone phone = new Phone();
        Date today = AppUtils.getToday();
        // Two events today, 10 to 11 and 12 to 13 hours after the start of today, are put into the
        // phone's calendar provider.
        Phone.putPhoneEvent("Dentist", new Date(today.getTime() + 10 * hour), new Date(today.getTime() + 11 * hour));
        Phone.putPhoneEvent("Standup", new Date(today.getTime() + 12 * hour), new Date(today.getTime() + 13 * hour));
        // The first request is denied; the next step checks that the prompt's Yes asks for the
        // permission again.
        phone.answerPermission(false);
        phone.tap("Yes");
        phone.assertShows("Permission requested: [android.permission.READ_CALENDAR]");
        phone.answerPermission(true);
        phone.assertShows("Dentist", "Standup");
    }

    @Test
    public void premiumExportWritesAFileThatImportsBackTheSameEvents() {
        StoreBilling.setPurchasedForTest(app, "premium_subscription");
        Phone.finishFirstRun();
        // Times near the epoch give fixed numbers in the file: 0 to 3600000 and 7200000 to
        // 10800000.
        Date start = new Date(0);
        try (EventStore store = new EventStore(app)) {
            store.add(new Event("Dentist", start, new Date(hour)));
            store.add(new Event("Tennis", new Date(2 * hour), new Date(3 * hour)));
        }
        Phone phone = new Phone();
        phone.open("Export");
        phone.answerPermission(true);
        // Export is opened a second time after the grant, and only then is the toast with the
        // file's path checked.
        phone.open("Export");
        File file = new File(app.getExternalFilesDir(null), "events.txt");
        phone.assertShows("Toast: Events exported to " + file.getPath());
        // Deleting the database empties the store, and the List view confirms this before the file
        // is imported.
        app.deleteDatabase("events.db");
        phone.open("List");
        phone.assertShows("No events");
        phone.open("Import");
        phone.pickFile(file);
        phone.assertShows("Dentist", "Tennis");
    }

    @Test
    public void exportAndImportAreOnlyForPremiumUsers() {
        Phone.finishFirstRun();
        Phone phone = new Phone();
        // Without a purchase, both items end at the premium-only toast.
        for (String item : new String[]{"Export", "Import"}) {
            phone.open(item);
            phone.assertShows("Toast: This function is only for premium users.");
        }
    }
}
