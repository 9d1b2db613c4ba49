package com.app.calendar.ui.helpers;

import android.app.Activity;
import android.widget.LinearLayout;

import com.google.android.gms.ads.f_2;

public final class BannerAdHelper {

    private BannerAdHelper() {
    }

    // No ad for premium users; else a banner in the container, in place of any earlier one
    public static f_2 load(Activity activity, String countryCode, boolean premium, LinearLayout container) {
        if (premium) {
            return null;
        }
        f_2 adView = new f_2(activity);
        container.removeAllViews();
        container.addView(adView);
        return adView;
    }
}
