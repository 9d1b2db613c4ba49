/*
 * Keeps a cached premium flag in step with the store. Connecting and a finished purchase flow both
 * end in refreshPurchases, which asks the store about the configured subscription. It tells the
 * listener only when the flag actually flips.
 */
package com.app.calendar.billing;

import android.app.Activity;

import com.android.vending.billing.StoreBilling;
import com.app.calendar.config.AppConfig;

import app.settings.Settings;

/**
 * Premium is the store reporting the subscription named by AppConfig as bought; nothing else
 * makes a user premium. The listener hears of each change after the first answer.
 */
public class BillingManagerImpl implements BillingManager {

    private final StoreBilling store;
    private final AppConfig config;
    private Activity activity;
    private Listener listener;
    /**
     * This starts false, so a first answer of "bought" counts as a change and reaches the
     * listener, while a first "not bought" does not.
     */
    private boolean premium;

    public BillingManagerImpl(Activity activity, AppConfig config, Settings settings) {
        this.activity = activity;
        this.config = config;
        // The store client is bound to the activity given here; setActivity later changes only
        // where launchPurchaseFlow opens.
        this.store = new StoreBilling(activity);
    }

    @Override
    public void startConnection() {
        store.startConnection(this::refreshPurchases);
    }

    @Override
    public boolean isReady() {
        return store.isReady();
    }

    @Override
    public boolean isPremium() {
        return premium;
    }

    @Override
    public void refreshPurchases() {
        boolean bought = store.isPurchased(config.getSubscriptionId());
        if (bought != premium) {
            premium = bought;
            if (listener != null) {
                listener.onPremiumStatusChanged();
            }
        }
    }

    @Override
    public void launchPurchaseFlow() {
        // This uses the latest activity given, so setActivity has to follow an activity recreation
        // before a purchase starts.
        store.launchPurchaseFlow(activity, config.getSubscriptionId(), this::refreshPurchases);
    }

    @Override
    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void setListener(Listener listener) {
        this.listener = listener;
    }
}
