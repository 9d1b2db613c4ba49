/*
 * Loading never notifies the listener; show reports only the reward, not opening or closing.
 */
package com.google.android.gms.ads.reward;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the ad service's rewarded video ad, which can't run here. A load is done once the
 * main thread gets to it; shown, it plays nothing, rewards and closes at once.
 */
public class RewardedVideoAd {

    private boolean loaded;
    private RewardedVideoAdListener listener;

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> loaded = true);
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
        this.listener = listener;
    }

    public void show() {
        loaded = false;
        listener.onRewarded();
    }

    public void destroy(Context context) {
        loaded = false;
    }

    // Nothing plays, so there is nothing to pause or resume
    public void pause(Context context) {
    }

    public void resume(Context context) {
    }
}
