package com.google.android.gms.ads.s;

/**
 * Stand-in for the ad service's rewarded video listener: told when the user earns the reward.
 */
public interface RewardListener {
    void onRewarded();
}
