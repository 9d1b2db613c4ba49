/*
 * Drives MainActivity under Robolectric the way a user and the system would. Every action (tap,
 * back, answerPermission, pickFile) ends in settle, which runs the main looper, draws, and then
 * handles the next activity the app started. A start of MainActivity is relaunched or delivered as
 * a new intent, a document picker waits for pickFile, and any other intent waits for screen.
 * screen turns the dialog or the view tree, plus any pending permission request, started intent
 * and new toast, into text that assertShows searches.
 */
package com.an.picturecalendar;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.CalendarContract;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListAdapter;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.an.picturecalendar.ui.activities.MainActivity;
import com.android.providers.calendar.PhoneCalendarProvider;
import com.app.calendar.settings.AppUtils;
import com.app.calendar.settings.SelectedDate;
import com.nerenaapps.au.calendar.R;

import org.junit.Assert;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.Arrays;
import java.util.Date;

import app.settings.SharedPreferencesSettings;

/**
 * Plays the phone's part for the start and the tests: launches the app as the launcher does,
 * follows its restarts, answers permission requests and document pickers, reads the screen and
 * taps what it shows.
 */
public class Phone {

    /**
     * Replaced on every relaunch and on recreate, so activity() always returns the current
     * MainActivity.
     */
    private ActivityController<MainActivity> controller;
    /**
     * The request that answerPermission last answered; screen reports a permission request only
     * while it differs from this one.
     */
    private ShadowActivity.PermissionsRequest answered;
    /**
     * The open-document intent waiting for pickFile; screen keeps reporting the picker while this
     * is set.
     */
    private Intent picker;
    /**
     * An intent for another app, reported once by screen and then cleared.
     */
    private Intent started;
    /**
     * Number of toasts already reported. When several toasts appear between two reads, only the
     * latest text is printed.
     */
    private int toastsSeen;
    /**
     * Set by settle from isFinishing when no further start of MainActivity follows.
     */
    private boolean closed;

    public Phone() {
        this(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
    }

    public Phone(Intent intent) {
        // The calendar provider is registered before launch, so any CalendarContract queries the
        // app makes at start, and the inserts from putPhoneEvent, reach it.
        Robolectric.setupContentProvider(PhoneCalendarProvider.class, CalendarContract.AUTHORITY);
        launch(intent);
    }

    public MainActivity activity() {
        return controller.get();
    }

    public String shownView() {
        Fragment shown = activity().getSupportFragmentManager().findFragmentById(R.id.flContent);
        return shown == null ? null : shown.getClass().getSimpleName();
    }

    public ActivityController<MainActivity> controller() {
        return controller;
    }

    // A user who has been through the first-run screens and granted the calendar
    public static SharedPreferencesSettings finishFirstRun() {
        SharedPreferencesSettings settings = new SharedPreferencesSettings(RuntimeEnvironment.getApplication());
        settings.setShowInfoThatCreatorCanNotBeHeldResponsibleWhenUsingApp(false);
        settings.setHasMadeAdConsent(true);
        settings.setCalendarCountryChoice(true);
        settings.setAskMeAtStartupToLoadExternalEvents(false);
        settings.setShouldShowTestTrialPeriodDialog(false);
        settings.setShouldShowYouHaveThePremiumVersion(false);
        // The grant is made on the application, so later permission checks see READ_CALENDAR. The
        // settings are returned so a test can switch a flag back.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CALENDAR);
        return settings;
    }

    // The activity recreated from its saved state, as after its process was let go
    public void recreate() {
        Bundle state = new Bundle();
        // State is saved between pause and stop, and the old activity is fully destroyed before
        // the new one is built.
        controller.pause().saveInstanceState(state).stop().destroy();
        // Statics do not survive a new process, so the shared selected date goes back to today, as
        // on a fresh start.
        SelectedDate.date = AppUtils.getToday();
        // activity() is evaluated before the assignment, so the old activity's intent is reused;
        // setup(state) restores from the saved bundle.
        controller = Robolectric.buildActivity(MainActivity.class, activity().getIntent()).setup(state);
        settle();
    }

    private void launch(Intent intent) {
        controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        settle();
    }

    // Runs what is due, then follows the activities the app started: itself again, or another app
    public void settle() {
        // Robolectric draws no frames of its own: one draw ends the drawer's slide
        for (int frame = 0; frame < 2; frame++) {
            // On each of the two passes, idleFor runs queued tasks and those delayed by up to a
            // second.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            draw();
        }
        // getNextStartedActivity removes the intent it returns, so each started intent is handled
        // once; any further ones wait for the next settle.
        Intent next = shadowOf(activity()).getNextStartedActivity();
        // && binds tighter than ||. Nothing started, or a REQUEST_PERMISSIONS intent, leaves the
        // activity in place and only updates closed.
        if (next == null || next.getAction() != null && next.getAction().endsWith("REQUEST_PERMISSIONS")) {
            closed = activity().isFinishing();
        } else if (next.getComponent() != null && next.getComponent().getClassName().equals(MainActivity.class.getName())) {
            // A finishing activity that started itself is a restart: the old one is torn down and
            // the new intent is launched. Otherwise the running activity receives the intent and
            // settle runs again.
            if (activity().isFinishing()) {
                controller.pause().stop().destroy();
                launch(next);
            } else {
                controller.newIntent(next);
                settle();
            }
        } else if (Intent.ACTION_OPEN_DOCUMENT.equals(next.getAction())) {
            picker = next;
        } else {
            started = next;
        }
    }

    public boolean isClosed() {
        return closed;
    }

    public Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The latest dialog may already be dismissed, so only one that is showing counts.
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    // What the screen shows: an open dialog, else the title and the content's texts
    public String screen() {
        StringBuilder out = new StringBuilder();
        Dialog dialog = dialog();
        // The order is closed app, then AlertDialog, then activity content; a showing dialog of
        // another type falls through to the activity's content.
        if (closed) {
            out.append("(the app is closed)\n");
        } else if (dialog instanceof AlertDialog) {
            AlertDialog alert = (AlertDialog) dialog;
            out.append("== Dialog: ").append(shadowOf(alert).getTitle() == null ? "" : shadowOf(alert).getTitle()).append(" ==\n");
            if (shadowOf(alert).getMessage() != null) {
                out.append(shadowOf(alert).getMessage()).append("\n");
            }
            ListAdapter items = alert.getListView() == null ? null : alert.getListView().getAdapter();
            for (int i = 0; items != null && i < items.getCount(); i++) {
                out.append("  - ").append(items.getItem(i)).append("\n");
            }
            // Buttons print as "[text]" in positive, neutral, negative order, and hidden buttons
            // are left out.
            for (int which : new int[]{AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEUTRAL, AlertDialog.BUTTON_NEGATIVE}) {
                Button button = alert.getButton(which);
                if (button != null && button.getVisibility() == View.VISIBLE) {
                    out.append("[").append(button.getText()).append("] ");
                }
            }
            out.append("\n");
        } else {
            out.append("== ").append(activity().getTitle()).append(" ==\n");
            collect(activity().findViewById(android.R.id.content), out);
        }
        ShadowActivity.PermissionsRequest request = shadowOf(activity()).getLastRequestedPermission();
        if (request != null && request != answered) {
            out.append("Permission requested: ").append(Arrays.toString(request.requestedPermissions)).append("\n");
        }
        if (started != null) {
            out.append("Started: ").append(started.getAction()).append(" ").append(started.getData()).append("\n");
            // Cleared after printing, so a second screen() no longer shows it.
            started = null;
        }
        if (picker != null) {
            out.append("Document picker open\n");
        }
        // Only a toast newer than the last read is printed. assertShows reads the screen too, so
        // only the first read after a toast appears sees it.
        if (ShadowToast.shownToastCount() > toastsSeen) {
            toastsSeen = ShadowToast.shownToastCount();
            out.append("Toast: ").append(ShadowToast.getTextOfLatestToast()).append("\n");
        }
        return out.toString();
    }

    // Visible texts, buttons by their description, and every row of a list
    private void collect(View view, StringBuilder out) {
        // A hidden view is skipped together with all its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // AdapterView is checked before ViewGroup, so its rows are printed from the adapter
        // through each item's toString and not from its child views.
        if (view instanceof AdapterView) {
            for (int i = 0; i < ((AdapterView<?>) view).getCount(); i++) {
                out.append(((AdapterView<?>) view).getItemAtPosition(i)).append("\n");
            }
        } else if (view instanceof ImageButton && view.getContentDescription() != null) {
            out.append("[").append(view.getContentDescription()).append("]\n");
        } else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append("\n");
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    // Taps a shown text or list row, or a button by its text or description
    public void tap(String text) {
        Dialog dialog = dialog();
        // While a dialog shows, only its views can be tapped.
        View root = dialog != null ? dialog.getWindow().getDecorView() : activity().getWindow().getDecorView();
        if (!tap(root, text)) {
            throw new IllegalArgumentException("Not shown: " + text);
        }
        settle();
    }

    private boolean tap(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (view instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) view;
            for (int i = 0; i < list.getCount(); i++) {
                String row = String.valueOf(list.getItemAtPosition(i));
                // A row matches whole or by its first line, so "1 Sep – 7 Sep" taps an overview
                // row that lists titles under that span.
                if (row.equals(text) || row.startsWith(text + "\n")) {
                    // The child index is the position minus the first visible position, because
                    // list children exist only for rows on screen.
                    return list.performItemClick(list.getChildAt(i - list.getFirstVisiblePosition()), i, list.getItemIdAtPosition(i));
                }
            }
            return false;
        }
        CharSequence shown = view instanceof TextView ? ((TextView) view).getText() : view.getContentDescription();
        if (shown != null && shown.toString().equals(text)) {
            // The first match in depth-first order is clicked. If performClick finds no listener
            // it returns false, and the search goes on with later siblings.
            return view.performClick();
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (tap(((ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    // Opens a drawer item
    public void open(String item) {
        // The drawer is opened through the view whose text or description is "Menu", and then the
        // item is tapped in it.
        tap("Menu");
        tap(item);
    }

    public void assertShows(String... texts) {
        // The screen is read once for all texts, so they must all be present at the same moment.
        String screen = screen();
        for (String text : texts) {
            Assert.assertTrue(text + " not in\n" + screen, screen.contains(text));
        }
    }

    public void back() {
        Dialog dialog = dialog();
        if (dialog != null) {
            dialog.onBackPressed();
        } else {
            activity().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            activity().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        }
        settle();
    }

    public void answerPermission(boolean allow) {
        // Answers the last request made, which must exist; marking it answered stops screen from
        // reporting it again.
        ShadowActivity.PermissionsRequest request = shadowOf(activity()).getLastRequestedPermission();
        answered = request;
        if (allow) {
            // Only granting changes the application's permission state; a denial leaves earlier
            // grants in place.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        }
        int[] results = new int[request.requestedPermissions.length];
        Arrays.fill(results, allow ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        // The result goes straight to the activity with the request's own code, the way the system
        // hands it over.
        activity().onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        settle();
    }

    public void pickFile(File file) {
        // Delivers a file: URI as the picker's result, which ContentResolver.openInputStream can
        // read. An open picker is required.
        shadowOf(activity()).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        picker = null;
        settle();
    }

    public static void putPhoneEvent(String title, Date start, Date end) {
        ContentValues values = new ContentValues();
        values.put(CalendarContract.Events.TITLE, title);
        values.put(CalendarContract.Events.DTSTART, start.getTime());
        values.put(CalendarContract.Events.DTEND, end.getTime());
        // Only title, start and end are set, and the row goes to the provider registered in the
        // constructor.
        RuntimeEnvironment.getApplication().getContentResolver().insert(CalendarContract.Events.CONTENT_URI, values);
    }

    private Bitmap draw() {
        Dialog dialog = dialog();
        View root = dialog != null ? dialog.getWindow().getDecorView() : activity().getWindow().getDecorView();
        // createBitmap rejects a zero width or height, so a view that is not yet laid out is drawn
        // into a 1×1 bitmap.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        return bitmap;
    }

    public void writePng(File file) throws IOException {
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument has no effect.
            draw().compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
