/*
 * Callback for buying the subscription; the ad-free button of AdConsentHelper calls it.
 */
package com.app.calendar.ui.listeners;

public interface SubscriptionListener {
    void onBuySubscriptionClicked();
}
