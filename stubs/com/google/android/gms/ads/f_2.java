package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

/**
 * Stand-in for the ad service's banner view, which can't run here: a plain bar with the word
 * "Ad". a() destroys it, c() pauses it and d() resumes it.
 */
public class f_2 extends TextView {

    public f_2(Context context) {
        super(context);
        setText("Ad");
        setGravity(Gravity.CENTER);
        setMinHeight((int) (50 * context.getResources().getDisplayMetrics().density));
        setBackgroundColor(Color.rgb(255, 224, 130));
        setTextColor(Color.BLACK);
    }

    public void a() {
        setVisibility(View.GONE);
    }

    // A plain bar has nothing to pause or resume
    public void c() {
    }

    public void d() {
    }
}
