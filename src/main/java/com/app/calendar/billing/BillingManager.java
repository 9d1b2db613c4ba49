/*
 * The billing contract the app relies on: connect to the store, ask if it is ready and if the user
 * is premium, refresh, buy, and hear of premium changes through Listener.
 */
package com.app.calendar.billing;

import android.app.Activity;

public interface BillingManager {

    void startConnection();

    boolean isReady();

    boolean isPremium();

    void refreshPurchases();

    void launchPurchaseFlow();

    void setActivity(Activity activity);

    void setListener(Listener listener);

    interface Listener {
        void onPremiumStatusChanged();
    }
}
