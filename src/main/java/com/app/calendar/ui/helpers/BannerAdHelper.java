/*
 * Puts a fresh AdView into the given container as its only child and returns it. For premium users
 * it returns null and leaves the container as it is, so callers must accept a null result.
 */
package com.app.calendar.ui.helpers;

import android.app.Activity;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdView;

public final class BannerAdHelper {

    private BannerAdHelper() {
    }

    // No ad for premium users; else a banner in the container, in place of any earlier one
    public static AdView load(Activity activity, String countryCode, boolean premium, LinearLayout container) {
        if (premium) {
            return null;
        }
        AdView adView = new AdView(activity);
        container.removeAllViews();
        container.addView(adView);
        return adView;
    }
}
