/*
 * Abstract base activity that declares the navigation, title, permission and header-button
 * operations that fragments and helpers can call on their host without knowing the concrete
 * activity. It also carries the ActivityRestartListener contract.
 */
package com.an.picturecalendar.ui.activities;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.app.calendar.ui.helpers.PermissionHelper;
import com.app.calendar.ui.listeners.ActionCallback;
import com.app.calendar.ui.listeners.ActivityRestartListener;

public abstract class NavigationHostActivity extends AppCompatActivity implements ActivityRestartListener {

    public abstract void refreshDrawerList();

    public abstract void replaceContentFragment(Fragment fragment);

    public abstract void showDefaultScreen();

    public abstract void showScreenTitle(String tag);

    public abstract void requestPermissionWithCallback(PermissionHelper.PermissionRequest permissionRequest, ActionCallback callback);

    public abstract void showFragmentWithDrawer(Fragment toShow);

    public abstract void setSearchButtonVisibility(int visibility);

    /**
     * Implementations may ignore this request. MainActivity does so unless name days apply to the
     * country.
     */
    public abstract void setNamesDayButtonVisibility(int visibility);

    public abstract void setSubMenuButtonVisibility(int visibility);
}
