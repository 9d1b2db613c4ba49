/*
 * Logs the country code at debug level and starts loading the given rewarded video ad.
 */
package com.app.calendar.ui.helpers;

import android.util.Log;

import com.google.android.gms.ads.reward.RewardedVideoAd;

public final class RewardedAdHelper {

    private static final String TAG = RewardedAdHelper.class.getName();

    private RewardedAdHelper() {
    }

    public static void load(String countryIso, RewardedVideoAd rewardedAd) {
        Log.d(TAG, "Loading rewarded ad for " + countryIso);
        rewardedAd.loadAd();
    }
}
