/*
 * Persists each app setting as a key-value pair in one Android SharedPreferences file named by
 * preferencesName, opened through the Context given at construction. Each getter opens that file,
 * reads its key and falls back to a hard-coded default when the key was never written. Each setter
 * opens an editor, puts one value and commits it synchronously, so a read right after a write sees
 * the new value. Getter and setter pairs are linked only by matching key strings, so renaming a
 * key in one place orphans the stored data. A few methods compute their results: the calendar
 * country and the locale go through switch tables, and the premium status code compares the stored
 * trial end date with the current time.
 */
package app.settings;

import android.content.Context;
import android.content.SharedPreferences;

import app.calendar.core.util.DateUtils;

import java.util.Date;
import java.util.Locale;

public class SharedPreferencesSettings implements Settings {
    /**
     * Name of the single preferences file that every method shares; changing it would leave all
     * previously stored values unreachable, and every getter would return its default.
     */
    private final String preferencesName = "SettingsData";
    /**
     * Used on every call to open the preferences file; no setting values are cached in fields, so
     * each read reflects the latest commit.
     */
    private final Context context;

    public SharedPreferencesSettings(Context context) {
        this.context = context;
    }


    // Falls back to the code of the build's default calendar country when none is stored
    private int getCalendarCountryCode(){
        // Each method reopens the file by name; within one process Android hands back the same
        // SharedPreferences instance for the same name, so this does not reread the file each
        // time.
        SharedPreferences settings = context.getSharedPreferences(preferencesName, 0);

        // Reads the same CALENDAR_COUNTRY key as getCalendarCountry but uses -1 as the absent
        // marker, so this helper can tell that nothing has been stored yet.
        int calendarCountry = settings.getInt("CALENDAR_COUNTRY", -1);
        if(calendarCountry == -1){
            // Maps the two-letter code from getDefaultCalendarCountryCode to a numeric code; these
            // nine pairs must stay in step with the reverse table in getCalendarCountryIso.
            // Example: the default code is "au", so with nothing stored this returns 103, which
            // getCalendarCountryIso maps back to "au".
            switch (getDefaultCalendarCountryCode().toLowerCase()){
                case "se":
                    return 70;
                case "no":
                    return 79;
                case "us":
                    return 77;
                case "gb":
                    return 78;
                case "in":
                    return 76;
                case "ca":
                    return 101;
                case "au":
                    return 103;
                case "za":
                    return 102;
                case "nz":
                    return 104;
            }
        }

        // Reached when any value is stored, whatever it is, or when the default code matches no
        // case; in the latter case -1 comes back and getCalendarCountryIso throws.
        return calendarCountry;

    }

    @Override
    public void setHourClock(boolean isHourClock) {
        Context context = this.context;
        SharedPreferences settings = context.getSharedPreferences(this.preferencesName, 0); // 0 - for private mode
        SharedPreferences.Editor editor = settings.edit();

        editor.putBoolean("HOUR_CLOCK", isHourClock);

        // commit writes synchronously and returns whether the write succeeded; that boolean is
        // ignored here and in every other setter in this class, so a failed write goes unnoticed.
        editor.commit();
    }

    @Override
    public int getDefaultStartTimeMinutesForSingleEvent() {
        Context context = this.context;
        SharedPreferences settings = context.getSharedPreferences(preferencesName, 0);

        // Returns 0 when never set; the matching hour in
        // getDefaultStartTimeHourOfDayForSingleEvent falls back to 8.
        return settings.getInt("DEFAULT_START_TIME_MINUTES_FOR_SINGLE_EVENT", 0);
    }

    @Override
    public boolean isHourClock() {
        SharedPreferences settings = this.context.getSharedPreferences(preferencesName, 0);

        // The fallback comes from isHourClockDefault, which always returns false, so this reports
        // false until setHourClock stores a value.
        return settings.getBoolean("HOUR_CLOCK", this.isHourClockDefault());
    }

    @Override
    public boolean shouldHideOldEvents() {
        SharedPreferences settings = this.context.getSharedPreferences(preferencesName, 0);

        return settings.getBoolean("SHOULD_HIDE_OLD_EVENTS", false);
    }

    /**
     * Not declared in Settings; returns a constant without touching storage.
     */
    public boolean isDisabledByDefault() {
        return false;
    }

    @Override
    public void setNameDays(boolean nameDays) {
        Context context = this.context;
        SharedPreferences settings = context.getSharedPreferences(this.preferencesName, 0); // 0 - for private mode
        SharedPreferences.Editor editor = settings.edit();

        editor.putBoolean("NAME_DAYS", nameDays);

        editor.commit();
    }

    @Override
    public int getPreferredView() {
        SharedPreferences settings = this.context.getSharedPreferences(preferencesName, 0);

        // 100 is returned only when PREFERRED_VIEW was never written; setPreferredView stores any
        // int without checking it.
        return settings.getInt("PREFERRED_VIEW", 100);
    }

    @Override
    public int getCalendarCountry() {
        SharedPreferences settings = this.context.getSharedPreferences(preferencesName, 0);

        // Reads the same key as the private getCalendarCountryCode but falls back to 69 instead of
        // the mapped default country, so before setCalendarCountry is called the two methods
        // return different numbers.
        return settings.getInt("CALENDAR_COUNTRY", 69);
    }

    @Override
    public void setShouldShowLanguagesDialog(boolean shouldShowLanguageDialog) {
        Context context = this.context;
        SharedPreferences settings = context.getSharedPreferences(this.preferencesName, 0); // 0 - for private mode
        SharedPreferences.Editor editor = settings.edit();

        editor.putBoolean("SHOULD_SHOW_LANGUAGES_DIALOG", shouldShowLanguageDialog);

        editor.commit();
    }

    @Override
    public void setShouldHideOldEvents(boolean shouldHideOldEvents) {
        Context context = this.context;
        SharedPreferences settings = context.getSharedPreferences(this.preferencesName, 0); // 0 - for private mode
        SharedPreferences.Editor editor = settings.edit();

        editor.putBoolean("SHOULD_HIDE_OLD_EVENTS", shouldHideOldEvents);

        editor.commit();
    }

    @Override
    public void setIconMonthViewUnlocked(boolean isUnlocked) {
        Context context = this.context;
        SharedPreferences settings = context.getSharedPreferences(this.preferencesName, 0); // 0 - for private mode
        SharedPreferences.Editor editor = settings.edit();

        editor.putBoolean("IS_ICON_MONTH_VIEW_UNLOCKED", isUnlocked);

        editor.commit();
    }

    @Override
    public void setCalendarCountry(int calendarCountry) {
        Context context = this.context;
        SharedPreferences settings = context.getSharedPreferences(this.preferencesName, 0); // 0 - for private mode
        SharedPreferences.Editor editor = settings.edit();

        // getCalendarCountryIso recognizes only nine stored values; storing any other int makes
        // that method throw.
        editor.putInt("CALENDAR_COUNTRY", calendarCountry);

        editor.commit();
    }

    @Override
    public void setSaveEventActionCounter(int saveEventActionCounter) {
        Context context = this.context;
        SharedPreferences settings = context.getSharedPreferences(this.preferencesName, 0); // 0 - for private mode
        SharedPreferences.Editor editor = settings.edit();

        editor.putInt("SAVE_EVENT_ACTION_COUNTER", saveEventActionCounter);

        editor.commit();
    }

    @Override
    public void setShowInfoThatCreatorCanNotBeHeldResponsibleWhenUsingApp(boolean showInfoThatCreatorCanNotBeHeldResponsibleWhenUsingApp) {
        Context context = this.context;
        SharedPreferences settings = context.getSharedPreferences(this.preferencesName, 0); // 0 - for private mode
        SharedPreferences.Editor editor = settings.edit();

        editor.putBoolean("SHOW_INFO_THAT_CREATOR_CAN_NOT_BE_HELD_RESPONSIBLE_WHEN_USING_APP", showInfoThatCreatorCanNotBeHeldResponsibleWhenUsingApp);

        editor.commit();
    }

    @Override
    public boolean isDetailedCalendarMonthViewUnlocked() {
        SharedPreferences settings = this.context.getSharedPreferences(preferencesName, 0);

        return settings.getBoolean("IS_DETAILED_CALENDAR_MONTH_VIEW_UNLOCKED", false);
    }

    @Override
    public void setLanguageIso(String languageIso) {
        Context context = this.context;
        SharedPreferences settings = context.getSharedPreferences(this.preferencesName, 0); // 0 - for private mode
        SharedPreferences.Editor editor = settings.edit();

        // Android treats a null value in putString as removing the key, after which getLanguageIso
        // returns its AppLocales.ENGLISH fallback again.
        editor.putString("LANGUAGE_ISO", languageIso);

        editor.commit();
    }

    @Override
    public boolean hasMadeAdConsent() {
        SharedPreferences settings = context.getSharedPreferences(preferencesName, 0);
        return settings.getBoolean("HAS_MADE_AD_CONSENT", false);
    }

    @Override
    public void setShouldShowWhyBuyPremiumVersion(boolean shouldShowWhyBuyPremiumVersion) {
        Context context = this.context;
        SharedPreferences settings = context.getSharedPreferences(this.preferencesName, 0); // 0 - for private mode
        SharedPreferences.Editor editor = settings.edit();

        editor.putBoolean("SHOULD_SHOW_WHY_BUY_PREMIUM_VERSION", shouldShowWhyBuyPremiumVersion);

        editor.commit();
    }

    @Override
    public boolean isAppInitialized() {
        SharedPreferences settings = this.context.getSharedPreferences(preferencesName, 0);
        return settings.getBoolean("IS_APP_INITIALIZED", false);
    }

    @Override
    public void setPreferredView(int preferredView) {
        Context context = this.context;
        SharedPreferences settings = context.getSharedPreferences(this.preferencesName, 0); // 0 - for private mode
        SharedPreferences.Editor editor = settings.edit();

        editor.putInt("PREFERRED_VIEW", preferredView);

        editor.commit();
    }

    @Override
    public boolean shouldShowThanksForHavingPatienceDialog() {
        SharedPreferences settings = this.context.getSharedPreferences(preferencesName, 0);
        // Reports true until setShouldShowThanksForHavingPatienceDialog stores false.
        return settings.getBoolean("SHOULD_SHOW_THANKS_FOR_HAVING_PATIENCE_DIALOG", true);
    }

    @Override
    public Date getTrialPeriodEndDate() {
        SharedPreferences settings = this.context.getSharedPreferences(preferencesName, 0);
        // With no stored end date, the fallback is built from the current moment passed through
        // DateUtils.withHourAndMinute with 0 and 0. Nothing is written back, so the fallback is
        // recomputed on every call, and isTrialPeriodEnded compares it with now.
        long date = settings.getLong("TRIAL_PERIOD_END_DATE", DateUtils.withHourAndMinute(new Date(), 0, 0).getTime());
        // The stored long is milliseconds since the epoch, as written by setTrialPeriodEndDate
        // through Date.getTime.
        return new Date(date);
    }

    @Override
    public boolean shouldShowTestTrialPeriodDialog() {
        SharedPreferences settings = this.context.getSharedPreferences(preferencesName, 0);
        // Reports true until setShouldShowTestTrialPeriodDialog stores false.
        boolean shouldShowTestTrialPeriodDialog = settings.getBoolean("SHOULD_SHOW_TEST_TRIAL_PERIOD_DIALOG", true);
        return shouldShowTestTrialPeriodDialog;
    }

    @Override
    public String getDefaultCalendarCountryCode() {
        // The variant string is a constant, so this always returns "au": removing the "calendar_"
        // prefix leaves "au", which lowercasing keeps as is. getCalendarCountryCode lowercases
        // once more before matching.
        String calendarVariant = "calendar_au";
        return calendarVariant.replace("calendar_", "").toLowerCase();
    }

    @Override
    public int getFirstDayInWeek() {
        SharedPreferences settings = this.context.getSharedPreferences(preferencesName, 0);

        // The fallback is fetched from DateUtils.getDefaultFirstDayOfWeek on each read, so it is
        // not fixed until setFirstDayInWeek stores a value.
        return settings.getInt("FIRST_DAY_IN_WEEK", DateUtils.getDefaultFirstDayOfWeek());
    }

    @Override
    public void setOnResumeCalledCounter(int onResumeCalledCounter) {
        Context context = this.context;
        SharedPreferences settings = context.getSharedPreferences(this.preferencesName, 0); // 0 - for private mode
        SharedPreferences.Editor editor = settings.edit();

        editor.putInt("ON_RESUME_CALLED_COUNTER", onResumeCalledCounter);

        editor.commit();
    }

    @Override
    public Locale getLocale() {
        String languageIso = getLanguageIso();
        // Only three codes are handled. Any other code returned by getLanguageIso, including one
        // written through setLanguageIso without a matching case here, makes this throw a
        // RuntimeException, so a new language needs a case here before it can be stored.
        switch (languageIso) {
            case "sv":
                return AppLocales.SWEDISH;
            case "no":
                return AppLocales.NORWEGIAN;
            case "en":
                return AppLocales.ENGLISH;

            default:
                throw new RuntimeException("Implement locale for"+languageIso);
        }
    }

    @Override
    public void setIconDayViewUnlocked(boolean isUnlocked) {
        Context context = this.context;
        SharedPreferences settings = context.getSharedPreferences(this.preferencesName, 0); // 0 - for private mode
        SharedPreferences.Editor editor = settings.edit();

        editor.putBoolean("IS_ICON_DAY_VIEW_UNLOCKED", isUnlocked);

        editor.commit();
    }

    @Override
    public void setDetailedCalendarMonthViewUnlocked(boolean isUnlocked) {
        Context context = this.context;
        SharedPreferences settings = context.getSharedPreferences(this.preferencesName, 0); // 0 - for private mode
        SharedPreferences.Editor editor = settings.edit();

        editor.putBoolean("IS_DETAILED_CALENDAR_MONTH_VIEW_UNLOCKED", isUnlocked);

        editor.commit();
    }

    @Override
    public String getLanguageIso() {
        SharedPreferences settings = this.context.getSharedPreferences(preferencesName, 0);

        return settings.getString("LANGUAGE_ISO", AppLocales.ENGLISH.getLanguage());
    }

    @Override
    public boolean shouldAutoSetEndTime() {
        SharedPreferences settings = this.context.getSharedPreferences(preferencesName, 0);

        return settings.getBoolean("SHOULD_AUTO_SET_END_TIME", true);
    }

    @Override
    public void setShouldAutoSetEndTime(boolean shouldAutoSetEndTime) {
        Context context = this.context;
        SharedPreferences settings = context.getSharedPreferences(this.preferencesName, 0); // 0 - for private mode
        SharedPreferences.Editor editor = settings.edit();

        editor.putBoolean("SHOULD_AUTO_SET_END_TIME", shouldAutoSetEndTime);

        editor.commit();
    }

    @Override
    public boolean shouldShowMoreThanOneLanguageDialog() {
        SharedPreferences settings = this.context.getSharedPreferences(preferencesName, 0);
        return settings.getBoolean("SHOULD_SHOW_THIS_APP_SUPPORTS_MORE_THAN_ONE_LANGUAGE_DIALOG", true);
    }

    @Override
    public int getSaveEventActionCounter() {
        SharedPreferences settings = context.getSharedPreferences(preferencesName, 0);

        // Returns 4 when nothing is stored; setSaveEventActionCounter overwrites the value with
        // any int, without bounds.
        return settings.getInt("SAVE_EVENT_ACTION_COUNTER", 4);
    }

    @Override
    public int getPremiumStatusCode(boolean isPremiumVersion) {
        // Status 2 covers both a premium caller and any moment before the trial ends; only a
        // non-premium caller after the end date gets 3. Example: with isPremiumVersion false and a
        // stored end date one day in the past, isTrialPeriodEnded is true and 3 is returned. When
        // isPremiumVersion is true, the || short-circuits and isTrialPeriodEnded is not called at
        // all.
        if(isPremiumVersion || !this.isTrialPeriodEnded()){
            return 2;
        }else{
            return 3;
        }
    }

    @Override
    public int getDefaultStartTimeHourOfDayForSingleEvent() {
        Context context = this.context;
        SharedPreferences settings = context.getSharedPreferences(preferencesName, 0);

        // Returns 8 when never set; setDefaultStartTimeHourOfDayForSingleEvent stores any int
        // without a range check.
        return settings.getInt("DEFAULT_START_TIME_HOUR_OF_DAY_FOR_SINGLE_EVENT", 8);
    }

    @Override
    public void setShouldShowPersonalizedAds(boolean shouldShowPersonalizedAds) {
        Context context = this.context;
        SharedPreferences settings = context.getSharedPreferences(this.preferencesName, 0); // 0 - for private mode
        SharedPreferences.Editor editor = settings.edit();

        editor.putBoolean("SHOULD_SHOW_PERSONALIZED_ADS", shouldShowPersonalizedAds);

        editor.commit();
    }

    @Override
    public int getReminderInMinutes() {
        Context context = this.context;
        SharedPreferences settings = context.getSharedPreferences(preferencesName, 0);
        // Returns -1 when no reminder was ever stored, so callers can tell an unset reminder from
        // a stored 0.
        return settings.getInt("REMINDER_IN_MINUTES", -1);
    }

    @Override
    public void setReminderInMinutes(int reminderInMinutes) {
        Context context = this.context;
        SharedPreferences settings = context.getSharedPreferences(this.preferencesName, 0); // 0 - for private mode
        SharedPreferences.Editor editor = settings.edit();

        editor.putInt("REMINDER_IN_MINUTES", reminderInMinutes);

        editor.commit();
    }

    /**
     * Not declared in Settings; returns -1 until setDetailedCalendarAdapterItemDataWidth stores a
     * width.
     */
    public int getDetailedCalendarAdapterItemDataWidth() {
        SharedPreferences settings = context.getSharedPreferences(preferencesName, 0);

        return settings.getInt("DETAILED_CALENDAR_ADAPTER_ITEM_DATA_WIDTH", -1);
    }

    @Override
    public void setHasMadeAdConsent(boolean hasMadeAdConsent) {
        // Does the same write as the other setters, chained into one expression, and also commits
        // synchronously.
        context.getSharedPreferences(preferencesName, 0).edit().putBoolean("HAS_MADE_AD_CONSENT", hasMadeAdConsent).commit();
    }

    public int getOverviewViewItemHeaderHeight() {
        SharedPreferences settings = context.getSharedPreferences(preferencesName, 0);

        // The key ends in 2 and must match the key in setOverviewViewItemHeaderHeight exactly; -1
        // is returned until that setter has run.
        return settings.getInt("OVERVIEW_VIEW_ITEM_HEADER_HEIGHT2", -1);
    }

    @Override
    public String getCalendarCountryIso() {
        // Reverse of the table in getCalendarCountryCode, covering the same nine codes. A stored
        // country outside them, or the -1 the helper returns when the default code is unknown,
        // throws a RuntimeException. Example: a stored 78 returns "gb".
        switch (getCalendarCountryCode()) {
            case 79:
                return "no";
            case 70:
                return "se";

            case 77:
                return "us";
            case 78:
                return "gb";
            case 76:
                return "in";

            case 104:
                return "nz";
            case 101:
                return "ca";
            case 102:
                return "za";
            case 103:
                return "au";
            default:
                throw new RuntimeException("Calendar country iso not yet implemented");
        }
    }

    /**
     * Neither this getter nor its setter is declared in Settings, so callers need this concrete
     * type; the value defaults to true.
     */
    public boolean isSortEventsAlphabeticallyInAscendingOrder() {
        SharedPreferences settings = context.getSharedPreferences(preferencesName, 0);

        return settings.getBoolean("SORT_EVENTS_ALPHABETICALLY_IN_ASCENDING_ORDER", true);
    }

    @Override
    public boolean shouldAutoSuggestStartTimeAndEndTime() {
        SharedPreferences settings = this.context.getSharedPreferences(preferencesName, 0);
        return settings.getBoolean("SHOULD_AUTO_SUGGEST_START_TIME_AND_END_TIME", true);
    }

    // True once the stored trial period end date no longer lies in the future
    @Override
    public boolean isTrialPeriodEnded() {
        Date date = new Date();
        // Date.after is strict, so an end date equal to the current instant already counts as
        // ended. Example: an end date one millisecond after now makes after true, and this returns
        // false.
        return !this.getTrialPeriodEndDate().after(date);
    }

    @Override
    public void setIconTodayAndTomorrowViewUnlocked(boolean isUnlocked) {
        Context context = this.context;
        SharedPreferences settings = context.getSharedPreferences(this.preferencesName, 0); // 0 - for private mode
        SharedPreferences.Editor editor = settings.edit();

        editor.putBoolean("IS_ICON_TODAY_AND_TOMORROW_VIEW_UNLOCKED", isUnlocked);

        editor.commit();
    }

    /**
     * Not declared in Settings, though its getter shouldAskMeAtStartupToLoadExternalEvents is, so
     * code holding only a Settings reference can read this flag but not change it.
     */
    public void setAskMeAtStartupToLoadExternalEvents(boolean askMeAtStartupToLoadExternalEvents) {
        Context context = this.context;
        SharedPreferences settings = context.getSharedPreferences(this.preferencesName, 0); // 0 - for private mode
        SharedPreferences.Editor editor = settings.edit();

        editor.putBoolean("ASK_ME_AT_STARTUP_TO_LOAD_EXTERNAL_EVENTS", askMeAtStartupToLoadExternalEvents);

        editor.commit();
    }

    @Override
    public void setDefaultStartTimeMinutesForSingleEvent(int minutes) {
        Context context = this.context;
        SharedPreferences settings = context.getSharedPreferences(this.preferencesName, 0); // 0 - for private mode
        SharedPreferences.Editor editor = settings.edit();

        editor.putInt("DEFAULT_START_TIME_MINUTES_FOR_SINGLE_EVENT", minutes);

        editor.commit();
    }

    public void setDetailedCalendarAdapterItemDataWidth(int detailedCalendarAdapterItemDataWidth) {
        Context context = this.context;
        SharedPreferences settings = context.getSharedPreferences(this.preferencesName, 0); // 0 - for private mode
        SharedPreferences.Editor editor = settings.edit();

        editor.putInt("DETAILED_CALENDAR_ADAPTER_ITEM_DATA_WIDTH", detailedCalendarAdapterItemDataWidth);

        editor.commit();
    }

    @Override
    public void setShouldShowTestTrialPeriodDialog(boolean shouldShowTestTrialPeriodDialog) {
        Context context = this.context;
        SharedPreferences settings = context.getSharedPreferences(this.preferencesName, 0); // 0 - for private mode
        SharedPreferences.Editor editor = settings.edit();

        editor.putBoolean("SHOULD_SHOW_TEST_TRIAL_PERIOD_DIALOG", shouldShowTestTrialPeriodDialog);

        editor.commit();
    }

    public void setOverviewViewItemHeaderHeight(int overviewViewItemHeaderHeight) {
        Context context = this.context;
        SharedPreferences settings = context.getSharedPreferences(this.preferencesName, 0); // 0 - for private mode
        SharedPreferences.Editor editor = settings.edit();

        editor.putInt("OVERVIEW_VIEW_ITEM_HEADER_HEIGHT2", overviewViewItemHeaderHeight);

        editor.commit();
    }

    @Override
    public void setTrialPeriodEndDate(Date date) {
        Context context = this.context;
        SharedPreferences settings = context.getSharedPreferences(this.preferencesName, 0); // 0 - for private mode
        SharedPreferences.Editor editor = settings.edit();

        // A null date throws NullPointerException here before anything is put into the editor, so
        // nothing is committed.
        editor.putLong("TRIAL_PERIOD_END_DATE", date.getTime());

        editor.commit();
    }

    public void setCalendarCountryChoice(boolean calendarCountryChoice) {
        Context context = this.context;
        SharedPreferences settings = context.getSharedPreferences(this.preferencesName, 0); // 0 - for private mode
        SharedPreferences.Editor editor = settings.edit();

        // Only this setter writes CALENDAR_COUNTRY_CHOICE, and it is not declared in Settings even
        // though isCalendarCountryChoice is.
        editor.putBoolean("CALENDAR_COUNTRY_CHOICE", calendarCountryChoice);

        editor.commit();
    }

    @Override
    public boolean isCalendarCountryChoice() {
        SharedPreferences settings = context.getSharedPreferences(preferencesName, 0);

        // Reports false until setCalendarCountryChoice stores true.
        return settings.getBoolean("CALENDAR_COUNTRY_CHOICE", false);
    }

    public void setShouldShowEventsHorizontally(boolean shouldShowEventsHorizontally) {
        Context context = this.context;
        SharedPreferences settings = context.getSharedPreferences(this.preferencesName, 0); // 0 - for private mode
        SharedPreferences.Editor editor = settings.edit();

        editor.putBoolean("SHOULD_SHOW_EVENTS_HORIZONTALLY", shouldShowEventsHorizontally);

        editor.commit();
    }

    @Override
    public boolean shouldShowYouHaveThePremiumVersion() {
        SharedPreferences settings = context.getSharedPreferences(preferencesName, 0);

        // Reports true until setShouldShowYouHaveThePremiumVersion stores false.
        return settings.getBoolean("SHOULD_SHOW_YOU_HAVE_THE_PREMIUM_VERSION", true);
    }

    public void setShouldShowTestTrialPeriodHasEndedDialog(boolean shouldShowTestTrialPeriodHasEndedDialog) {
        Context context = this.context;
        SharedPreferences settings = context.getSharedPreferences(this.preferencesName, 0); // 0 - for private mode
        SharedPreferences.Editor editor = settings.edit();

        editor.putBoolean("SHOULD_SHOW_TEST_TRIAL_PERIOD_HAS_ENDED_DIALOG", shouldShowTestTrialPeriodHasEndedDialog);

        editor.commit();
    }

    @Override
    public void setFirstDayInWeek(int day_CALENDAR_SUNDAY_to_SATURDAY) {
        Context context = this.context;
        SharedPreferences settings = context.getSharedPreferences(this.preferencesName, 0); // 0 - for private mode
        SharedPreferences.Editor editor = settings.edit();

        // Stored as given, with no range check; getFirstDayInWeek returns it unchanged.
        editor.putInt("FIRST_DAY_IN_WEEK", day_CALENDAR_SUNDAY_to_SATURDAY);

        editor.commit();
    }

    public void setShouldShowThanksForHavingPatienceDialog(boolean shouldShowThanksForHavingPatienceDialog) {
        Context context = this.context;
        SharedPreferences settings = context.getSharedPreferences(this.preferencesName, 0); // 0 - for private mode
        SharedPreferences.Editor editor = settings.edit();

        // Shares its key with shouldShowThanksForHavingPatienceDialog; within this class, storing
        // false here is the only write that makes that getter stop returning true.
        editor.putBoolean("SHOULD_SHOW_THANKS_FOR_HAVING_PATIENCE_DIALOG", shouldShowThanksForHavingPatienceDialog);

        editor.commit();
    }

    @Override
    public boolean shouldShowInfoThatCreatorCanNotBeHeldResponsibleWhenUsingApp() {
        SharedPreferences settings = this.context.getSharedPreferences(preferencesName, 0);
        return settings.getBoolean("SHOW_INFO_THAT_CREATOR_CAN_NOT_BE_HELD_RESPONSIBLE_WHEN_USING_APP", true);
    }

    public void setShouldShowMoreThanOneLanguageDialog(boolean shouldShowMoreThanOneLanguageDialog) {
        Context context = this.context;
        SharedPreferences settings = context.getSharedPreferences(this.preferencesName, 0); // 0 - for private mode
        SharedPreferences.Editor editor = settings.edit();

        // The key differs from the method name and must match the one read in
        // shouldShowMoreThanOneLanguageDialog.
        editor.putBoolean("SHOULD_SHOW_THIS_APP_SUPPORTS_MORE_THAN_ONE_LANGUAGE_DIALOG", shouldShowMoreThanOneLanguageDialog);

        editor.commit();
    }


    @Override
    public void setDefaultStartTimeHourOfDayForSingleEvent(int hourOfDay) {
        Context context = this.context;
        SharedPreferences settings = context.getSharedPreferences(this.preferencesName, 0); // 0 - for private mode
        SharedPreferences.Editor editor = settings.edit();

        editor.putInt("DEFAULT_START_TIME_HOUR_OF_DAY_FOR_SINGLE_EVENT", hourOfDay);

        editor.commit();

    }

    public void setShouldShowYouHaveThePremiumVersion(boolean shouldShowYouHaveThePremiumVersion) {
        Context context = this.context;
        SharedPreferences settings = context.getSharedPreferences(this.preferencesName, 0); // 0 - for private mode
        SharedPreferences.Editor editor = settings.edit();

        editor.putBoolean("SHOULD_SHOW_YOU_HAVE_THE_PREMIUM_VERSION", shouldShowYouHaveThePremiumVersion);

        editor.commit();
    }

    @Override
    public boolean shouldShowWhyBuyPremiumVersion() {
        SharedPreferences settings = context.getSharedPreferences(preferencesName, 0);

        // Reports true until setShouldShowWhyBuyPremiumVersion stores false.
        return settings.getBoolean("SHOULD_SHOW_WHY_BUY_PREMIUM_VERSION", true);
    }


    public void setSortEventsAlphabeticallyInAscendingOrder(boolean sortEventsAlphabeticallyInAscendingOrder) {
        Context context = this.context;
        SharedPreferences settings = context.getSharedPreferences(this.preferencesName, 0); // 0 - for private mode
        SharedPreferences.Editor editor = settings.edit();

        editor.putBoolean("SORT_EVENTS_ALPHABETICALLY_IN_ASCENDING_ORDER", sortEventsAlphabeticallyInAscendingOrder);

        editor.commit();
    }

    @Override
    public int getOnResumeCalledCounter() {
        SharedPreferences settings = context.getSharedPreferences(preferencesName, 0);
        // Defaults to 35 when never stored; setOnResumeCalledCounter overwrites it, and no method
        // here increments it, so any counting is done by callers.
        return settings.getInt("ON_RESUME_CALLED_COUNTER", 35);
    }

    public boolean shouldShowEventsHorizontally() {
        SharedPreferences settings = context.getSharedPreferences(preferencesName, 0);

        // Not declared in Settings; reports false until setShouldShowEventsHorizontally stores
        // true.
        return settings.getBoolean("SHOULD_SHOW_EVENTS_HORIZONTALLY", false);
    }

    @Override
    public boolean shouldAskMeAtStartupToLoadExternalEvents() {
        SharedPreferences settings = context.getSharedPreferences(preferencesName, 0);

        return settings.getBoolean("ASK_ME_AT_STARTUP_TO_LOAD_EXTERNAL_EVENTS", true);
    }


    public boolean shouldShowPersonalizedAds() {
        SharedPreferences settings = context.getSharedPreferences(preferencesName, 0);

        // Not declared in Settings, unlike its setter; reports true until
        // setShouldShowPersonalizedAds stores false.
        return settings.getBoolean("SHOULD_SHOW_PERSONALIZED_ADS", true);
    }

    @Override
    public void setAppInitialized() {
        SharedPreferences settings = this.context.getSharedPreferences(preferencesName, 0);
        SharedPreferences.Editor editor = settings.edit();
        // Always stores true, and no method in this class writes false to IS_APP_INITIALIZED, so
        // once committed, isAppInitialized keeps returning true for as long as the preferences
        // file keeps the key.
        editor.putBoolean("IS_APP_INITIALIZED", true);

        editor.commit();
    }

    @Override
    public void setShouldAutoSuggestStartTimeAndEndTime(boolean shouldAutoSuggestStartTimeAndEndTime) {
        Context context = this.context;
        SharedPreferences settings = context.getSharedPreferences(this.preferencesName, 0); // 0 - for private mode
        SharedPreferences.Editor editor = settings.edit();

        editor.putBoolean("SHOULD_AUTO_SUGGEST_START_TIME_AND_END_TIME", shouldAutoSuggestStartTimeAndEndTime);

        editor.commit();
    }

    @Override
    public boolean getNameDays() {
        SharedPreferences settings = this.context.getSharedPreferences(preferencesName, 0);
        // Reports true until setNameDays stores false.
        return settings.getBoolean("NAME_DAYS", true);
    }

    private boolean isHourClockDefault() {
        // Constant fallback used only by isHourClock; changing it changes the result for anyone
        // who never called setHourClock.
        return false;
    }



}
