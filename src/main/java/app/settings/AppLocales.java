/*
 * Fixed Locale constants for the app's three languages, each built from a bare language code with
 * no country part.
 */
package app.settings;

import java.util.Locale;

/**
 * The locales of the app's languages, which getLocale maps the stored language codes to.
 */
public final class AppLocales {
    public static final Locale ENGLISH = new Locale("en");
    public static final Locale SWEDISH = new Locale("sv");
    public static final Locale NORWEGIAN = new Locale("no");

    private AppLocales() {
    }
}
