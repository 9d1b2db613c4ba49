/*
 * Builds a new AppConfig on every call, always with the same subscription id.
 */
package com.app.calendar.config;

public final class ConfigProvider {

    private ConfigProvider() {
    }

    public static AppConfig getConfig() {
        return new AppConfig("premium_subscription");
    }
}
