/*
 * Has only onRewarded of the real callbacks.
 */
package com.google.android.gms.ads.reward;

/**
 * Stand-in for the ad service's rewarded video listener: told when the user earns the reward.
 */
public interface RewardedVideoAdListener {
    void onRewarded();
}
