/*
 * Export and import each ask for the file permission first and do their work in the callback.
 * Export writes the whole store in one go. Import only starts the picker and leaves the reading to
 * ActivityResultHandler through IMPORT_REQUEST_CODE. handleIntent sets the shared SelectedDate
 * before it opens the day view.
 */
package com.app.calendar.ui.helpers;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.an.picturecalendar.ui.activities.NavigationHostActivity;
import com.app.calendar.data.events.Event;
import com.app.calendar.data.events.EventStore;
import com.app.calendar.settings.SelectedDate;
import com.app.calendar.ui.fragments.DayFragment;
import com.app.calendar.util.ErrorReporter;
import com.nerenaapps.au.calendar.R;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.util.Date;

/**
 * Export, import and the intent that opens the day view. The export file has a line an event:
 * start and end in milliseconds and the title, apart by tabs; import reads it back.
 */
public final class MainActionsHelper {

    /**
     * ActivityResultHandler.handle ignores any result without this code, so no other request from
     * this activity may use the same value.
     */
    public static final int IMPORT_REQUEST_CODE = 890;

    private MainActionsHelper() {
    }

    public static void exportData(Activity activity) {
        ((NavigationHostActivity) activity).requestPermissionWithCallback(PermissionHelper.PermissionRequest.REQUEST_READ_AND_WRITE_FILE_PERMISSION, () -> {
            // The file sits in the app's own external files directory, and FileWriter replaces any
            // earlier events.txt rather than appending to it.
            File file = new File(activity.getExternalFilesDir(null), "events.txt");
            try (Writer writer = new FileWriter(file); EventStore store = new EventStore(activity)) {
                for (Event event : store.getAll()) {
                    writer.write(event.getStart().getTime() + "\t" + event.getEnd().getTime() + "\t" + event.getTitle() + "\n");
                }
            } catch (IOException e) {
                ErrorReporter.report(e);
                // On failure the error is reported and no toast is shown.
                return;
            }
            Toast.makeText(activity, activity.getString(R.string.exported_to, file.getPath()), Toast.LENGTH_LONG).show();
        });
    }

    // The picked file reaches ActivityResultHandler
    public static void importData(Activity activity) {
        ((NavigationHostActivity) activity).requestPermissionWithCallback(PermissionHelper.PermissionRequest.REQUEST_READ_AND_WRITE_FILE_PERMISSION, () -> {
            // Only openable plain-text documents are offered, so the result is a URI that the
            // content resolver can open.
            Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT).addCategory(Intent.CATEGORY_OPENABLE).setType("text/plain");
            activity.startActivityForResult(intent, IMPORT_REQUEST_CODE);
        });
    }

    // The day view, at the intent's DATE when it has one
    public static void handleIntent(Activity activity, Intent intent) {
        if (intent.hasExtra("DATE")) {
            // SelectedDate.date is static and shared. It is set before the DayFragment is created
            // so the view opens on that day; without DATE the earlier selection stays. The extra
            // must hold a Date.
            SelectedDate.date = (Date) intent.getSerializableExtra("DATE");
        }
        ((NavigationHostActivity) activity).showFragmentWithDrawer(new DayFragment());
    }
}
