package com.android.vending.billing;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

/**
 * Stand-in for the app store's billing service, which can't run here. Every purchase flow ends
 * unpaid; only a test's own call to setPurchasedForTest marks a product bought.
 */
public class StoreBilling {

    private static final String PREFERENCES = "StoreBillingStandIn";
    private final Context context;
    private boolean ready;

    public StoreBilling(Context context) {
        this.context = context.getApplicationContext();
    }

    public void startConnection(Runnable onReady) {
        ready = true;
        onReady.run();
    }

    public boolean isReady() {
        return ready;
    }

    public boolean isPurchased(String productId) {
        return context.getSharedPreferences(PREFERENCES, 0).getBoolean(productId, false);
    }

    public void launchPurchaseFlow(Activity activity, String productId, Runnable onFinished) {
        Toast.makeText(activity, "Store stand-in: " + productId + " was not paid", Toast.LENGTH_LONG).show();
        onFinished.run();
    }

    public static void setPurchasedForTest(Context context, String productId) {
        context.getSharedPreferences(PREFERENCES, 0).edit().putBoolean(productId, true).commit();
    }
}
