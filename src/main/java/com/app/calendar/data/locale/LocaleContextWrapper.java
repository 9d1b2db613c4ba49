/*
 * Switches the app to one language. It sets the JVM default locale and returns a context whose
 * configuration carries that same locale.
 */
package com.app.calendar.data.locale;

import android.content.Context;
import android.content.res.Configuration;

import java.util.Locale;

public final class LocaleContextWrapper {

    private LocaleContextWrapper() {
    }

    // A context whose resources and formatted dates are in the given language
    public static Context wrap(Context context, String languageCode) {
        Locale locale = new Locale(languageCode);
        // This changes the process-wide default, so anything that formats with Locale.getDefault
        // follows it, not only this context.
        Locale.setDefault(locale);
        // The configuration is copied so the original context's configuration is left unchanged.
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(locale);
        return context.createConfigurationContext(configuration);
    }
}
