/*
 * Callback with no arguments, called when a permission is required.
 */
package com.app.calendar.ui.listeners;

public interface PermissionRequestListener {
    void onPermissionRequired();
}
