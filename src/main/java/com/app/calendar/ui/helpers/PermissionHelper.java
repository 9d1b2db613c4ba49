/*
 * Three requests share request(). When a permission is missing, the callback is not kept, so the
 * caller must pass it again to handleCalendarResult or handleFileResult along with the result. The
 * startup request also records in its own preferences that it was answered, and after that it
 * never asks again.
 */
package com.app.calendar.ui.helpers;

import android.Manifest;
import android.app.Activity;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.app.calendar.ui.listeners.ActionCallback;

/**
 * Runs an action at once when its permissions are granted, else requests them with the code that
 * MainActivity.onRequestPermissionsResult routes back here.
 */
public class PermissionHelper {

    public enum PermissionRequest {
        REQUEST_READ_AND_WRITE_FILE_PERMISSION,
        REQUEST_READ_CALENDAR_PERMISSION
    }

    public interface ResultListener {
        void onResult();
    }

    private static final String[] CALENDAR = {Manifest.permission.READ_CALENDAR};
    /**
     * File actions need both storage permissions; if either is missing, both are requested
     * together.
     */
    private static final String[] FILES = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private final Activity activity;

    public PermissionHelper(Activity activity) {
        this.activity = activity;
    }

    // The startup permission is asked once; once answered the app goes on with or without it
    public void requestStartupPermissions(ActionCallback callback) {
        // After an answer, the callback runs without checking whether the permission was granted.
        // Before any answer, request runs the callback at once when READ_CALENDAR is already
        // granted, and the flag stays unset.
        if (getPreferences().getBoolean("STARTUP_ANSWERED", false)) {
            callback.onAction();
        } else {
            request(CALENDAR, 124, callback);
        }
    }

    public void requestCalendarPermission(ActionCallback callback) {
        request(CALENDAR, 234, callback);
    }

    public void requestFilePermission(ActionCallback callback) {
        request(FILES, 567, callback);
    }

    public void handleStartupResult(ResultListener listener, String[] permissions, int[] grantResults) {
        // The flag is set whatever the answer. commit writes it synchronously before the listener
        // runs.
        getPreferences().edit().putBoolean("STARTUP_ANSWERED", true).commit();
        listener.onResult();
    }

    public void handleCalendarResult(ActionCallback callback, String[] permissions, int[] grantResults) {
        handleResult(callback, grantResults);
    }

    public void handleFileResult(ActionCallback callback, String[] permissions, int[] grantResults) {
        handleResult(callback, grantResults);
    }

    private void handleResult(ActionCallback callback, int[] grantResults) {
        // An empty result array, as when a request is interrupted, counts as not granted. A mixed
        // result such as [GRANTED, DENIED] also fails, and the callback is then dropped.
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }
        if (granted) {
            callback.onAction();
        }
    }

    private void request(String[] permissions, int requestCode, ActionCallback callback) {
        boolean granted = true;
        for (String permission : permissions) {
            granted &= ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
        }
        if (granted) {
            callback.onAction();
        } else {
            ActivityCompat.requestPermissions(activity, permissions, requestCode);
        }
    }

    private SharedPreferences getPreferences() {
        // Mode 0 is MODE_PRIVATE; the file name keeps these keys apart from the app's other
        // settings.
        return activity.getSharedPreferences("PermissionHelper", 0);
    }
}
