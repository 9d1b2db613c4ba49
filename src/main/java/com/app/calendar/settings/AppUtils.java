/*
 * Small static helpers: midnight today in the default time zone, and string lookup through the
 * application context for code that has no context of its own.
 */
package com.app.calendar.settings;

import com.an.picturecalendar.app.App;

import app.calendar.core.util.DateUtils;

import java.util.Date;

public final class AppUtils {

    private AppUtils() {
    }

    // Today at 00:00
    public static Date getToday() {
        return DateUtils.withHourAndMinute(new Date(), 0, 0);
    }

    public static String getString(int resId) {
        return App.getAppContext().getString(resId);
    }
}
