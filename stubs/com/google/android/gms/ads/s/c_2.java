package com.google.android.gms.ads.s;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the ad service's rewarded video ad, which can't run here. A load is done once the
 * main thread gets to it; shown, it plays nothing, rewards and closes at once. z() tells if it is
 * loaded, E sets the listener, C() shows it, D destroys, F pauses and B resumes it.
 */
public class c_2 {

    private boolean loaded;
    private RewardListener listener;

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> loaded = true);
    }

    public boolean z() {
        return loaded;
    }

    public void E(RewardListener listener) {
        this.listener = listener;
    }

    public void C() {
        loaded = false;
        listener.onRewarded();
    }

    public void D(Context context) {
        loaded = false;
    }

    // Nothing plays, so there is nothing to pause or resume
    public void F(Context context) {
    }

    public void B(Context context) {
    }
}
