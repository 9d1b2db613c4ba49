/*
 * Callback asked to show a fragment; StartFragmentHelper holds one through setListener.
 */
package com.app.calendar.ui.listeners;

import androidx.fragment.app.Fragment;

public interface FragmentNavigationListener {
    void onFragmentRequested(Fragment fragment);
}
