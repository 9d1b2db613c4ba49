/*
 * Shows fixed "Ad" text at once, without loading any ad.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

/**
 * Stand-in for the ad service's banner view, which can't run here: a plain bar with the word
 * "Ad".
 */
public class AdView extends TextView {

    public AdView(Context context) {
        super(context);
        setText("Ad");
        setGravity(Gravity.CENTER);
        setMinHeight((int) (50 * context.getResources().getDisplayMetrics().density));
        setBackgroundColor(Color.rgb(255, 224, 130));
        setTextColor(Color.BLACK);
    }

    public void destroy() {
        setVisibility(View.GONE);
    }

    // A plain bar has nothing to pause or resume
    public void pause() {
    }

    public void resume() {
    }
}
