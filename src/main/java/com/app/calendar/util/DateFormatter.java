/*
 * Formats a Date as weekday, day, month name and year.
 */
package com.app.calendar.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class DateFormatter {

    private DateFormatter() {
    }

    // A day written out in the app's language, such as "Tuesday 15 December 2026"
    public static String format(Date date) {
        // A new SimpleDateFormat on each call avoids sharing an instance across threads, and the
        // default locale is read each time.
        return new SimpleDateFormat("EEEE d MMMM yyyy", Locale.getDefault()).format(date);
    }
}
