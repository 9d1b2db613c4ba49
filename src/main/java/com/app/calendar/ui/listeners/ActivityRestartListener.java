/*
 * Restarts the activity; AdConsentHelper calls it after storing an ad choice.
 */
package com.app.calendar.ui.listeners;

public interface ActivityRestartListener {
    void restartActivity();
}
