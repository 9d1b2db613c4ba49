/*
 * Action with no arguments that PermissionHelper runs once its permissions are granted.
 */
package com.app.calendar.ui.listeners;

public interface ActionCallback {
    void onAction();
}
