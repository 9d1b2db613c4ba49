/*
 * Declares the full contract for reading and writing the app's persisted preferences. These cover
 * display options, event defaults, dialog flags, trial and premium state, ad consent, counters,
 * and the calendar country and language. Each setting is exposed as a getter and, in most cases, a
 * matching setter, so code that depends only on this interface can swap the storage behind it.
 * Some getters compute a value rather than read one, such as the locale, the premium status code
 * and whether the trial has ended.
 */
package app.settings;

import java.util.Date;
import java.util.Locale;

public interface Settings {
    void setHourClock(boolean isHourClock);
    int getDefaultStartTimeMinutesForSingleEvent();
    boolean isHourClock();
    boolean shouldHideOldEvents();
    void setNameDays(boolean nameDays);
    int getPreferredView();
    int getCalendarCountry();
    void setShouldShowLanguagesDialog(boolean shouldShowLanguageDialog);
    void setShouldHideOldEvents(boolean shouldHideOldEvents);
    void setIconMonthViewUnlocked(boolean isUnlocked);
    void setCalendarCountry(int calendarCountry);
    void setSaveEventActionCounter(int saveEventActionCounter);
    void setShowInfoThatCreatorCanNotBeHeldResponsibleWhenUsingApp(boolean showInfoThatCreatorCanNotBeHeldResponsibleWhenUsingApp);
    boolean isDetailedCalendarMonthViewUnlocked();
    void setLanguageIso(String languageIso);
    boolean hasMadeAdConsent();
    void setShouldShowWhyBuyPremiumVersion(boolean shouldShowWhyBuyPremiumVersion);
    boolean isAppInitialized();
    void setPreferredView(int preferredView);
    boolean shouldShowThanksForHavingPatienceDialog();
    Date getTrialPeriodEndDate();
    boolean shouldShowTestTrialPeriodDialog();
    String getDefaultCalendarCountryCode();
    int getFirstDayInWeek();
    void setOnResumeCalledCounter(int onResumeCalledCounter);
    /**
     * Derived from the code returned by getLanguageIso rather than stored on its own, so changing
     * the language through setLanguageIso also changes this result.
     */
    Locale getLocale();
    void setIconDayViewUnlocked(boolean isUnlocked);
    void setDetailedCalendarMonthViewUnlocked(boolean isUnlocked);
    String getLanguageIso();
    boolean shouldAutoSetEndTime();
    void setShouldAutoSetEndTime(boolean shouldAutoSetEndTime);
    boolean shouldShowMoreThanOneLanguageDialog();
    int getSaveEventActionCounter();
    /**
     * Takes the premium flag from the caller and combines it with the stored trial state; nothing
     * passed here is persisted.
     */
    int getPremiumStatusCode(boolean isPremiumVersion);
    int getDefaultStartTimeHourOfDayForSingleEvent();
    void setShouldShowPersonalizedAds(boolean shouldShowPersonalizedAds);
    int getReminderInMinutes();
    void setReminderInMinutes(int reminderInMinutes);
    void setHasMadeAdConsent(boolean hasMadeAdConsent);
    String getCalendarCountryIso();
    boolean shouldAutoSuggestStartTimeAndEndTime();
    boolean isTrialPeriodEnded();
    void setIconTodayAndTomorrowViewUnlocked(boolean isUnlocked);
    void setDefaultStartTimeMinutesForSingleEvent(int minutes);
    void setShouldShowTestTrialPeriodDialog(boolean shouldShowTestTrialPeriodDialog);
    void setTrialPeriodEndDate(Date date);
    boolean isCalendarCountryChoice();
    boolean shouldShowYouHaveThePremiumVersion();
    void setFirstDayInWeek(int day_CALENDAR_SUNDAY_to_SATURDAY);
    boolean shouldShowInfoThatCreatorCanNotBeHeldResponsibleWhenUsingApp();
    void setDefaultStartTimeHourOfDayForSingleEvent(int hourOfDay);
    boolean shouldShowWhyBuyPremiumVersion();
    int getOnResumeCalledCounter();
    boolean shouldAskMeAtStartupToLoadExternalEvents();
    /**
     * Has no argument, so through this interface the initialized flag can only be turned on, never
     * cleared.
     */
    void setAppInitialized();
    void setShouldAutoSuggestStartTimeAndEndTime(boolean shouldAutoSuggestStartTimeAndEndTime);
    boolean getNameDays();
}
