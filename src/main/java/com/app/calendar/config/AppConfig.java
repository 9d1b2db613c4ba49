/*
 * Holds the store product id of the premium subscription, fixed at construction;
 * BillingManagerImpl reads it for both purchase checks and the purchase flow.
 */
package com.app.calendar.config;

public class AppConfig {

    private final String subscriptionId;

    public AppConfig(String subscriptionId) {
        this.subscriptionId = subscriptionId;
    }

    // The store's product id of the premium subscription
    public String getSubscriptionId() {
        return subscriptionId;
    }
}
