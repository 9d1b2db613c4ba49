/*
 * Reports caught exceptions: each one is logged at error level under the class name and then sent
 * to ACRA as a silent report.
 */
package com.app.calendar.util;

import android.util.Log;

import org.acra.ACRA;

public final class ErrorReporter {

    private static final String TAG = ErrorReporter.class.getName();

    private ErrorReporter() {
    }

    // Logs the exception and hands it to ACRA without bothering the user
    public static void report(Exception e) {
        Log.e(TAG, "Reported", e);
        ACRA.getErrorReporter().handleSilentException(e);
    }
}
