/*
 * Callback that receives the Date the user selected.
 */
package com.app.calendar.ui.listeners;

import java.util.Date;

public interface DateSelectionListener {
    void onDateSelected(Date date);
}
