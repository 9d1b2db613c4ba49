/*
 * Name-day lookup for a country's calendar that always returns an empty string.
 */
package com.app.calendar.ui.helpers;

import android.content.Context;

public final class NameDayHelper {

    private NameDayHelper() {
    }

    // Only the "se" and "no" calendars have name days; this build ships no name-day list
    public static String getTodayNames(Context context, String countryCode) {
        return "";
    }
}
