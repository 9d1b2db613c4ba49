/*
 * Reads the picked file line by line in the export format and adds one Event per line to a fresh
 * EventStore. Both the reader and the store are closed by try-with-resources. After that, whatever
 * fragment is in R.id.flContent reloads if it is a BaseFragment.
 */
package com.app.calendar.ui.helpers;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.app.calendar.data.events.Event;
import com.app.calendar.data.events.EventStore;
import com.app.calendar.ui.fragments.BaseFragment;
import com.app.calendar.util.ErrorReporter;
import com.nerenaapps.au.calendar.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Date;

public final class ActivityResultHandler {

    private ActivityResultHandler() {
    }

    // A file picked for import: its events go into the store and the shown view reloads
    public static void handle(Activity activity, FragmentManager manager, int requestCode, int resultCode, Intent data) {
        if (requestCode != MainActionsHelper.IMPORT_REQUEST_CODE || resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(activity.getContentResolver().openInputStream(data.getData())));
             EventStore store = new EventStore(activity)) {
            String line;
            while ((line = reader.readLine()) != null) {
                // A limit of 3 keeps any tabs inside the title, so "0\t3600000\tA\tB" gives start
                // 0, end 3600000 and the title "A\tB".
                String[] fields = line.split("\t", 3);
                store.add(new Event(fields[2], new Date(Long.parseLong(fields[0])), new Date(Long.parseLong(fields[1]))));
            }
        } catch (IOException | RuntimeException e) {
            ErrorReporter.report(e);
        }
        // The view reloads even after a failure, so it shows whatever reached the store.
        Fragment shown = manager.findFragmentById(R.id.flContent);
        if (shown instanceof BaseFragment) {
            ((BaseFragment) shown).reload();
        }
    }
}
