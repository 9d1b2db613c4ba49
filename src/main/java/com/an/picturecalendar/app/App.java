/*
 * Subclass of the multidex Application that wraps the base context in the language stored in
 * shared-preferences settings before anything else runs, and then starts ACRA crash reporting,
 * which shows a toast on a crash. attachBaseContext runs before onCreate, so the wrapped context
 * already exists when onCreate publishes the static instance. getAppContext works only after
 * onCreate has run.
 */
package com.an.picturecalendar.app;

import android.content.Context;

import androidx.multidex.MultiDexApplication;

import com.app.calendar.data.locale.LanguageProvider;
import com.app.calendar.data.locale.LocaleContextWrapper;
import app.settings.SharedPreferencesSettings;

import com.nerenaapps.au.calendar.R;

import org.acra.ACRA;
import org.acra.ReportingInteractionMode;
import org.acra.annotation.ReportsCrashes;

@ReportsCrashes(mode = ReportingInteractionMode.TOAST, resToastText = R.string.crash_toast_text)
public class App extends MultiDexApplication {

    /**
     * Set only in onCreate and never cleared, so it stays null until then.
     */
    private static App instance;
    private Context attachedContext;

    private static App getInstance() {
        return instance;
    }

    public static Context getAppContext() {
        // Throws NullPointerException if called before onCreate has stored the instance.
        return getInstance().getAttachedContext();
    }

    @Override
    protected void attachBaseContext(Context base) {
        final SharedPreferencesSettings settings = new SharedPreferencesSettings(base);
        final LanguageProvider languageProvider = new LanguageProvider(settings);
        final Context context = LocaleContextWrapper.wrap(base, languageProvider.getLanguageCode());

        // The wrapped context is kept so that getAppContext returns resources in the stored
        // language rather than the system one.
        attachedContext = context;

        super.attachBaseContext(context);

        ACRA.init(this);
    }

    public Context getAttachedContext() {
        return attachedContext;
    }

    public void setAttachedContext(Context attachedContext) {
        this.attachedContext = attachedContext;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        setAttachedContext(attachedContext);

    }
}
