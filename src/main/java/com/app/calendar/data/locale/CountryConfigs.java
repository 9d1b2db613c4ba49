/*
 * Maps a lower-case two-letter calendar country code to its CountryConfig, building a new object
 * on each call.
 */
package com.app.calendar.data.locale;

import java.util.Calendar;

public final class CountryConfigs {

    private CountryConfigs() {
    }

    // For the nine codes of SharedPreferencesSettings
    public static CountryConfig forCountry(String code) {
        // Codes are matched exactly. Upper case or any unlisted code throws a RuntimeException,
        // and null throws a NullPointerException from the string switch.
        switch (code) {
            case "se":
                // Only "se" and "no" list a second language, so only for them does LanguagesDialog
                // offer more than one item.
                return new CountryConfig(Calendar.MONDAY, true, "sv", "en");
            case "no":
                return new CountryConfig(Calendar.MONDAY, true, "no", "en");
            case "gb":
                return new CountryConfig(Calendar.MONDAY, true, "en");
            case "za":
                return new CountryConfig(Calendar.SUNDAY, true, "en");
            case "au":
            case "nz":
                return new CountryConfig(Calendar.MONDAY, false, "en");
            case "us":
            case "in":
            case "ca":
                return new CountryConfig(Calendar.SUNDAY, false, "en");
            default:
                throw new RuntimeException("Country config not implemented for " + code);
        }
    }
}
