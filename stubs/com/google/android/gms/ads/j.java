package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.s.c_2;

/**
 * Stand-in for the ad service's entry point: a(context) gives the rewarded video ad.
 */
public class j {

    public static c_2 a(Context context) {
        return new c_2();
    }
}
