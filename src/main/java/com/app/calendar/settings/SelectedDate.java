/*
 * Mutable static field, set to today's midnight when the class first loads.
 */
package com.app.calendar.settings;

import java.util.Date;

/**
 * The date the views show, shared by every screen.
 */
public final class SelectedDate {
    public static Date date = AppUtils.getToday();

    private SelectedDate() {
    }
}
