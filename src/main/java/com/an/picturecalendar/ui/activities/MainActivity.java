/*
 * Single host activity for the calendar screens: a content container, a navigation drawer, header
 * buttons, banner and rewarded video ads, billing and startup dialogs. onCreate builds every
 * helper in initComponents and, on a fresh start only, runs a chain: showStartupDialog shows one
 * optional dialog or requests startup permissions, whose callback runs startMainFlow to choose the
 * first screen or dialog. Drawer taps and header clicks go through onItemClick and onClick to the
 * open and show methods, which mostly switch fragments and save the chosen view as preferred.
 * Premium status from BillingManager controls ads and import/export, and a change in status
 * unlocks premium settings and restarts the activity. The chosen date is shared through the static
 * SelectedDate.date.
 */
package com.an.picturecalendar.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.app.calendar.billing.BillingManager;
import com.app.calendar.billing.BillingManagerImpl;
import com.app.calendar.config.AppConfig;
import com.app.calendar.config.ConfigProvider;
import com.app.calendar.data.events.ExternalCalendarHelper;
import com.app.calendar.data.locale.CountryConfig;
import com.app.calendar.data.locale.CountryConfigs;
import com.app.calendar.data.locale.LanguageProvider;
import com.app.calendar.data.locale.LocaleContextWrapper;
import com.app.calendar.settings.AppUtils;
import com.app.calendar.settings.SelectedDate;
import app.settings.Settings;
import app.settings.SharedPreferencesSettings;
import com.app.calendar.ui.adapters.DrawerListAdapter;
import com.app.calendar.ui.calendar.CalendarFragment;
import com.app.calendar.ui.calendar.DatePickerFragment;
import com.app.calendar.ui.dialogs.DisclaimerDialog;
import com.app.calendar.ui.dialogs.LanguagesDialog;
import com.app.calendar.ui.dialogs.PremiumVersionDialog;
import com.app.calendar.ui.dialogs.ThanksForPatienceDialog;
import com.app.calendar.ui.dialogs.ThemeDialog;
import com.app.calendar.ui.dialogs.TrialPeriodDialog;
import com.app.calendar.ui.dialogs.WelcomeDialog;
import com.app.calendar.ui.fragments.AgendaFragment;
import com.app.calendar.ui.fragments.BaseFragment;
import com.app.calendar.ui.fragments.DayFragment;
import com.app.calendar.ui.fragments.EventListFragment;
import com.app.calendar.ui.fragments.HelpFragment;
import com.app.calendar.ui.fragments.MonthFragment;
import com.app.calendar.ui.fragments.TodayFragment;
import com.app.calendar.ui.fragments.WeekFragment;
import com.app.calendar.ui.fragments.YearFragment;
import com.app.calendar.ui.helpers.ActivityResultHandler;
import com.app.calendar.ui.helpers.AdConsentHelper;
import com.app.calendar.ui.helpers.BannerAdHelper;
import com.app.calendar.ui.helpers.DrawerItemsFactory;
import com.app.calendar.ui.helpers.DrawerMenuHelper;
import com.app.calendar.ui.helpers.FragmentSwitcher;
import com.app.calendar.ui.helpers.LinksHelper;
import com.app.calendar.ui.helpers.MainActionsHelper;
import com.app.calendar.ui.helpers.NameDayHelper;
import com.app.calendar.ui.helpers.PermissionHelper;
import com.app.calendar.ui.helpers.RewardedAdHelper;
import com.app.calendar.ui.helpers.RewardedAdListener;
import com.app.calendar.ui.helpers.StartFragmentHelper;
import com.app.calendar.ui.listeners.ActionCallback;
import com.app.calendar.ui.listeners.ActivityRestartListener;
import com.app.calendar.ui.listeners.DateSelectionListener;
import com.app.calendar.ui.listeners.FragmentNavigationListener;
import com.app.calendar.ui.listeners.PermissionRequestListener;
import com.app.calendar.ui.listeners.SubscriptionListener;
import com.app.calendar.ui.models.DrawerItem;
import com.app.calendar.util.DateFormatter;
import com.app.calendar.util.ErrorReporter;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.nerenaapps.au.calendar.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class MainActivity extends NavigationHostActivity implements AdapterView.OnItemClickListener, BillingManager.Listener, DateSelectionListener, FragmentNavigationListener, SubscriptionListener, ActivityRestartListener, View.OnClickListener {

    private static final String TAG = MainActivity.class.getName();
    private ExternalCalendarHelper calendarHelper;
    /**
     * Null until loadRewardedVideoAd creates it for a non-premium user, and set back to null in
     * onDestroy.
     */
    private RewardedVideoAd rewardedVideoAd;
    /**
     * Created lazily by ensureFragmentSwitcher, and every method that uses it calls that first.
     */
    private FragmentSwitcher fragmentSwitcher;
    private FirebaseAnalytics analytics;
    /**
     * Replaced on each loadBannerAd call, which destroys the previous banner first.
     */
    private AdView adView;
    private BillingManager billingManager;
    private int selectedMenuId;
    /**
     * Created first in initComponents, so any method that reads it must run after onCreate has
     * started.
     */
    private Settings settings;
    private StartFragmentHelper startFragmentHelper;
    private DrawerMenuHelper menuHelper;

    /**
     * Delegates to billingManager, which setUpBilling creates inside onCreate, so calling this
     * earlier throws NullPointerException.
     */
    public boolean isPremiumUser() {
        return billingManager.isPremium();
    }

    @Override
    public void onPremiumStatusChanged() {
        // The unlock flags are written to settings before the restart, so the new instance reads
        // them when it builds its drawer items.
        applyPremiumSettings();
        restartActivity();
    }

    @Override
    public void applyOverrideConfiguration(Configuration overrideConfiguration) {

        // Forces the stored language onto whatever configuration is applied, so resources resolve
        // in the app's chosen language. For example, a stored code "de" becomes new Locale("de").
        final SharedPreferencesSettings settings = new SharedPreferencesSettings(this);
        final LanguageProvider languageProvider = new LanguageProvider(settings);

        Locale locale = new Locale(languageProvider.getLanguageCode());

        overrideConfiguration.setLocale(locale);

        super.applyOverrideConfiguration(overrideConfiguration);
    }

    @Override
    protected void attachBaseContext(Context base) {

        // Repeats the Application's locale wrapping, because each activity gets its own base
        // context.
        final SharedPreferencesSettings settings = new SharedPreferencesSettings(base);
        final LanguageProvider languageProvider = new LanguageProvider(settings);
        final Context context = LocaleContextWrapper.wrap(base, languageProvider.getLanguageCode());

        super.attachBaseContext(context);

        // The wrapped locale is applied again on API 21 to 25
        if (Build.VERSION.SDK_INT >= 21 && Build.VERSION.SDK_INT <= 25) {
            applyOverrideConfiguration(context.getResources().getConfiguration());
        }
    }

    @Override
    public void onBuySubscriptionClicked() {
        openSubscriptionScreen();
    }

    @Override
    public void onDateSelected(Date date) {
        // resetSelectedDate overwrites this with today each time startMainFlow runs.
        SelectedDate.date = date;
        Log.d(TAG, "Date set: " + DateFormatter.format(SelectedDate.date));
    }

    @Override
    public void onFragmentRequested(Fragment fragment) {
        replaceContentFragment(fragment);
    }

    @Override
    public void showDefaultScreen() {
        ensureFragmentSwitcher();
        fragmentSwitcher.showDefault();
    }

    @Override
    public void showScreenTitle(String title) {
        ensureFragmentSwitcher();
        fragmentSwitcher.show(title);
    }

    private ImageButton findSearchButton() {
        return findViewById(R.id.btnSearch);
    }

    private ImageButton findSettingsButton() {
        return findViewById(R.id.btnSettingsMenu);
    }

    @Override
    public void requestPermissionWithCallback(PermissionHelper.PermissionRequest permissionRequest, ActionCallback callback) {

        // Each request makes a new PermissionHelper, and the answer arrives later in
        // onRequestPermissionsResult. Any other enum value throws, so a new request type needs a
        // case here.
        switch (permissionRequest) {
            case REQUEST_READ_AND_WRITE_FILE_PERMISSION:
                new PermissionHelper(this).requestFilePermission(callback);
                break;
            case REQUEST_READ_CALENDAR_PERMISSION:
                new PermissionHelper(this).requestCalendarPermission(callback);
                break;
            default:
                throw new RuntimeException("Permission request code not implemented");
        }
    }

    @Override
    public void showFragmentWithDrawer(Fragment toShow) {
        // Records the fragment's simple class name as the current tag in the switcher and passes
        // the fragment to menuHelper.updateForFragment, then closes the drawer.
        setFragmentTitle(toShow.getClass().getSimpleName());
        menuHelper.updateForFragment(toShow, this);
        closeDrawer();
    }

    private ImageButton findNamesDayButton() {
        return findViewById(R.id.btnShowNamesDay);
    }

    private ImageButton findSubMenuButton() {
        return findViewById(R.id.btnSubMenu);
    }

    @Override
    public void setSearchButtonVisibility(int visibility) {
        findSearchButton().setVisibility(visibility);
    }

    @Override
    public void setNamesDayButtonVisibility(int visibility) {
        // The request is ignored unless the default country is se or no and name days are enabled,
        // so the button is never shown for other countries.
        if (showsNameDays()) {
            findNamesDayButton().setVisibility(visibility);
        }
    }

    @Override
    public void setSubMenuButtonVisibility(int visibility) {
        findSubMenuButton().setVisibility(visibility);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // super runs first, and then the shared handler also gets the fragment manager so that it
        // can reach the fragments.
        ActivityResultHandler.handle(this, getSupportFragmentManager(), requestCode, resultCode, data);
    }

    @Override
    public void restartActivity() {

        // The current intent is reused, so any FRAGMENT_NAME extra is delivered again to the new
        // instance. finish runs before startActivity.
        Intent intent = getIntent();

        finish();
        startActivity(intent);
    }

    @Override
    public void replaceContentFragment(Fragment fragment) {
        Bundle params = new Bundle();
        // Logs a switch_fragment event, keyed by FragmentSwitcher's name for the fragment, before
        // the switch happens.
        params.putString("fragment", FragmentSwitcher.getFragmentName(fragment));
        analytics.logEvent("switch_fragment", params);
        ensureFragmentSwitcher();
        fragmentSwitcher.replace(fragment);
    }

    private void openSubscriptionScreen() {

        Bundle params = new Bundle();
        params.putString("did_press", "yes");
        analytics.logEvent("pressed_buy_subscription", params);

        // The activity is set again just before launching, so the purchase flow runs on this
        // instance.
        billingManager.setActivity(this);
        billingManager.launchPurchaseFlow();
    }

    @Override
    public void refreshDrawerList() {
        // The adapter is cleared and rebuilt from buildDrawerItems, so premium state, the
        // preferred view and the unlock flag are all read again.
        findDrawerList().setAdapter(null);
        DrawerListAdapter adapter = new DrawerListAdapter(this, buildDrawerItems());
        findDrawerList().setAdapter(adapter);
    }

    /**
     * Like the other open methods below, this shows the fragment through showFragmentWithDrawer
     * and stores the drawer item's id as the preferred view in settings.
     */
    private void openTodayFragment(DrawerItem drawerItem) {
        showFragmentWithDrawer(FragmentSwitcher.createTodayFragment());
        settings.setPreferredView(drawerItem.getId());
    }

    private void openYearFragment(DrawerItem drawerItem) {
        showFragmentWithDrawer(FragmentSwitcher.createYearFragment());
        settings.setPreferredView(drawerItem.getId());
    }

    private void openMonthFragment(DrawerItem drawerItem) {
        showFragmentWithDrawer(FragmentSwitcher.createMonthFragment());
        settings.setPreferredView(drawerItem.getId());
    }

    @Override
    public void onClick(View v) {
        // Views are compared by identity with the header buttons found again each time. A view
        // that is none of the four does nothing.
        if (v == findViewById(R.id.btnSettingsMenu)) {
            openDrawer();
        } else if (v == findViewById(R.id.btnSearch)) {
            showDatePicker();
        } else if (v == findViewById(R.id.btnShowNamesDay)) {
            showTodayNameDay();
        } else if (v == findViewById(R.id.btnSubMenu)) {
            showSubMenu(1, v);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Forwarded so the drawer helper can adjust to the new configuration.
        menuHelper.onConfigurationChanged(newConfig);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initComponents must follow setContentView because it looks up views. Startup dialogs run
        // only on a fresh launch, because savedInstanceState is non-null after rotation or
        // restore.
        setContentView(R.layout.activity_main);
        initComponents();
        if (savedInstanceState == null) {
            showStartupDialog();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {

        // An activity that is already running handles a DayFragment extra before super. setIntent
        // is not called, so getIntent and restartActivity still use the launching intent.
        if (hasFragmentExtra(intent)) {
            handleFragmentIntent(intent);
        }

        super.onNewIntent(intent);
    }

    @Override
    public void onDestroy() {

        if (adView != null) {
            adView.destroy();
        }

        if (rewardedVideoAd != null) {
            rewardedVideoAd.destroy(this);
            // Cleared so that needsRewardedVideoAd() is true again for the next instance.
            rewardedVideoAd = null;
        }

        super.onDestroy();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // The position is resolved against a freshly built list, so buildDrawerItems must return
        // the same order the adapter currently holds.
        DrawerItem drawerItem = buildDrawerItems().get(position);
        selectedMenuId = drawerItem.getId();

        // View ids open a fragment and save it as preferred. Action ids close the drawer first and
        // then run the action. Help (400) is shown but not saved as preferred, and unknown ids do
        // nothing. For example, id 800 calls openYearFragment.
        switch (drawerItem.getId()) {
            case 100:
                openMonthFragment(drawerItem);
                break;
            case 200:
                openDetailedMonthFragment(drawerItem);
                break;
            case 300:
                openWeekFragment(drawerItem);
                break;
            case 400:
                showFragmentWithDrawer(new HelpFragment());
                break;
            case 500:
                closeDrawer();
                exportData();
                break;
            case 600:
                closeDrawer();
                importData();
                break;
            case 700:
                closeDrawer();
                showDatePicker();
                break;
            case 800:
                openYearFragment(drawerItem);
                break;
            case 900:
                openTodayFragment(drawerItem);
                break;
            case 1000:
                closeDrawer();
                openSubscriptionScreen();
                break;
            case 1100:
                closeDrawer();
                showThemeDialog();
                break;
            case 1200:
                closeDrawer();
                showPremiumVersionDialog();
                break;
            case 1300:
                openListFragment(drawerItem);
                break;
            case 1400:
                closeDrawer();
                openUnlockVideo(drawerItem);
                break;
            case 1500:
                closeDrawer();
                showAdConsentSettings();
                break;
            case 1600:
                closeDrawer();
                openSupportPage();
                break;
            case 1700:
                closeDrawer();
                openInfoPage();
                break;
            case 1800:
                openAgendaFragment(drawerItem);
                break;
            case 1900:
                openOverviewFragment(drawerItem);
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Any fragment placed in flContent must extend BaseFragment, or this cast throws
        // ClassCastException. The fragment decides whether the key is consumed.
        BaseFragment fragment = (BaseFragment) getSupportFragmentManager().findFragmentById(R.id.flContent);

        if (fragment != null) {
            return fragment.handleKeyDown(keyCode);
        } else {
            // With no fragment on screen, the activity restarts and the key is reported as
            // unhandled.
            restartActivity();
        }

        return false;
    }

    @Override
    public void onPause() {

        if (adView != null) {
            adView.pause();
        }

        if (rewardedVideoAd != null) {
            rewardedVideoAd.pause(this);
        }

        super.onPause();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Runs after super.onPostCreate, so the drawer toggle syncs with the restored drawer
        // state.
        menuHelper.syncState();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Request codes go to the handlers below, so they must equal the codes PermissionHelper
        // uses when it asks. Any other code is ignored.
        switch (requestCode) {
            case 567:
                onFilePermissionResult(permissions, grantResults);
                break;
            case 124:
                onStartupPermissionsResult(permissions, grantResults);
                break;
            case 234:
                onCalendarPermissionResult(permissions, grantResults);
                break;
        }
    }

    @Override
    protected void onResume() {
        // Every resume bumps a counter in settings. Ads load only for non-premium users who have
        // answered the consent request, and the visible screen reloads. Ad views resume after
        // prepareAds, so a freshly loaded banner is resumed as well. Billing purchases are
        // refreshed after super, and only once the connection is ready.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        incrementResumeCounter();

        if (!isPremiumUser()) {
            if (settings.hasMadeAdConsent()) {
                prepareAds();
            }
        }

        refreshCurrentFragment();

        if (adView != null) {
            adView.resume();
        }

        if (rewardedVideoAd != null) {
            rewardedVideoAd.resume(this);
        }

        super.onResume();
        resumeBilling();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        Fragment current = getSupportFragmentManager().findFragmentById(R.id.flContent);

        // Only calendar and day fragments write their state straight into the activity's bundle.
        if (current instanceof CalendarFragment) {
            ((CalendarFragment) current).onSaveInstanceState(outState);
        } else if (current instanceof DayFragment) {
            ((DayFragment) current).onSaveInstanceState(outState);
        }

        String fragmentName = DayFragment.class.getSimpleName();

        outState.putString("FRAGMENT_NAME", fragmentName);
    }

    @Override
    protected void onResumeFragments() {
        super.onResumeFragments();
    }

    private ArrayList<DrawerItem> buildDrawerItems() {
        // Built afresh on each call from premium state, preferred view, the detailed-month unlock
        // flag and the country code.
        return DrawerItemsFactory.create(this, isPremiumUser(), StartFragmentHelper.getPreferredViewId(this, isPremiumUser()), settings.isDetailedCalendarMonthViewUnlocked(), settings.getDefaultCalendarCountryCode());
    }

    private void showDatePicker() {

        try {

            // The picker opens on today rather than on SelectedDate, and sends its result to the
            // fragment in flContent with request code 64. Any failure is reported instead of
            // crashing the activity.
            FragmentManager manager = getSupportFragmentManager();
            Fragment caller = manager.findFragmentById(R.id.flContent);

            Bundle args = new Bundle();
            args.putSerializable("DATE", AppUtils.getToday());

            DatePickerFragment datePicker = new DatePickerFragment();
            datePicker.setArguments(args);
            datePicker.setCancelable(true);
            datePicker.setTargetFragment(caller, 64);
            datePicker.show(manager, "datePicker");

        } catch (Exception e) {
            ErrorReporter.report(e);
        }
    }

    private void incrementResumeCounter() {
        // A read-modify-write on settings, and the log prints the value just stored.
        settings.setOnResumeCalledCounter(settings.getOnResumeCalledCounter() + 1);
        Log.e(TAG, "Counter" + settings.getOnResumeCalledCounter());
    }

    private void onStartupPermissionsResult(String[] permissions, int[] grantResults) {
        new PermissionHelper(this).handleStartupResult(new PermissionHelper.ResultListener() {
            @Override
            public void onResult() {
                // After the startup permission answer, the startup dialog check runs again rather
                // than going straight to startMainFlow.
                showStartupDialog();
            }
        }, permissions, grantResults);
    }

    private void onFilePermissionResult(String[] permissions, int[] grantResults) {
        // File results need no follow-up here; the empty callback only fills the handler's
        // parameter.
        new PermissionHelper(this).handleFileResult(new ActionCallback() {
            @Override
            public void onAction() {
                // No-op
            }
        }, permissions, grantResults);
    }

    private void onCalendarPermissionResult(String[] permissions, int[] grantResults) {
        new PermissionHelper(this).handleCalendarResult(new ActionCallback() {
            @Override
            public void onAction() {
                // Loads external calendar events once handleCalendarResult invokes the callback.
                calendarHelper.loadEvents();
            }
        }, permissions, grantResults);
    }

    private void showWelcomeDialog() {
        WelcomeDialog welcome = new WelcomeDialog(this);
        welcome.setListener(this);
        welcome.setUp();
        welcome.show();
    }

    private void showTodayNameDay() {
        Bundle params = new Bundle();
        params.putString("did_press", "yes");
        analytics.logEvent("pressed_name_day_today", params);
        // The toast text comes from NameDayHelper for the default calendar country.
        Toast.makeText(this, NameDayHelper.getTodayNames(this, settings.getDefaultCalendarCountryCode()), Toast.LENGTH_LONG).show();
    }

    private void showLanguagesDialog() {
        LanguagesDialog languagesDialog = new LanguagesDialog(this);
        languagesDialog.setListener(this);
        languagesDialog.setUp();
        languagesDialog.show();
    }

    private void openDetailedMonthFragment(DrawerItem drawerItem) {
        // While the detailed month view is locked, a rewarded video is offered instead of opening
        // it.
        if (settings.isDetailedCalendarMonthViewUnlocked()) {
            showFragmentWithDrawer(FragmentSwitcher.createDetailedMonthFragment());
            settings.setPreferredView(drawerItem.getId());
        } else {
            showRewardedVideoAd(drawerItem);
        }
    }

    private void openOverviewFragment(DrawerItem drawerItem) {
        showFragmentWithDrawer(FragmentSwitcher.createOverviewFragment());
        settings.setPreferredView(drawerItem.getId());
    }

    private void openUnlockVideo(DrawerItem drawerItem) {
        showRewardedVideoAd(drawerItem);
    }

    private void openListFragment(DrawerItem drawerItem) {
        showFragmentWithDrawer(FragmentSwitcher.createListFragment());
        settings.setPreferredView(drawerItem.getId());
    }

    private void openAgendaFragment(DrawerItem drawerItem) {
        showFragmentWithDrawer(FragmentSwitcher.createAgendaFragment());
        settings.setPreferredView(drawerItem.getId());
    }

    private void openWeekFragment(DrawerItem drawerItem) {
        showFragmentWithDrawer(FragmentSwitcher.createWeekFragment());
        settings.setPreferredView(drawerItem.getId());
    }

    private void openDrawer() {
        menuHelper.openDrawer(Gravity.START);
    }

    private void importData() {
        Bundle params = new Bundle();
        params.putString("did_press", "yes");
        // The tap is logged even for non-premium users, who only get a toast.
        analytics.logEvent("pressed_import_data", params);
        if (isPremiumUser()) {
            MainActionsHelper.importData(this);
        } else {
            Toast.makeText(this, AppUtils.getString(R.string.this_function_is_only_for_premium_users), Toast.LENGTH_SHORT).show();
        }
    }

    private void exportData() {
        Bundle params = new Bundle();
        params.putString("did_press", "yes");
        analytics.logEvent("pressed_export_data", params);
        if (isPremiumUser()) {
            MainActionsHelper.exportData(this);
        } else {
            Toast.makeText(this, AppUtils.getString(R.string.this_function_is_only_for_premium_users), Toast.LENGTH_SHORT).show();
        }
    }

    private void closeDrawer() {
        menuHelper.closeDrawer(findDrawerList());
    }

    private void startMainFlow() {

        // Resets the shared date to today and then takes a single path. A DayFragment intent extra
        // comes first. Otherwise the user must be premium or must have answered ad consent, or
        // consent is requested. An unset country choice shows the welcome dialog. Otherwise the
        // checks run in this order: the external events prompt, PremiumVersionDialog for flagged
        // premium users, TrialPeriodDialog for flagged non-premium users, then the default
        // fragment. Exceptions are reported.
        try {

            resetSelectedDate();

            Intent intent = getIntent();

            if (hasFragmentExtra(intent)) {
                prepareAds();
                handleFragmentIntent(intent);
            } else if (isPremiumUser() || settings.hasMadeAdConsent()) {
                if (settings.isCalendarCountryChoice()) {
                    if (settings.shouldAskMeAtStartupToLoadExternalEvents()) {
                        prepareAds();
                        startCalendarSync();
                    } else if (shouldShowTrialScreen()) {
                        prepareAds();
                        showPremiumVersionDialog();
                    } else if (shouldShowPurchaseScreen()) {
                        prepareAds();
                        showEventDialog();
                    } else {
                        prepareAds();
                        showDefaultFragment();
                    }
                } else {
                    showWelcomeDialog();
                }
            } else {
                requestAdConsent();
            }
        } catch (Exception e) {
            ErrorReporter.report(e);
        }
    }

    private void handleFragmentIntent(Intent intent) {
        MainActionsHelper.handleIntent(this, intent);
    }

    private boolean hasFragmentExtra(Intent intent) {

        String fragmentName = intent.getStringExtra("FRAGMENT_NAME");

        // Only the exact DayFragment simple name counts. A missing extra gives null and therefore
        // false.
        return fragmentName != null && fragmentName.equals(DayFragment.class.getSimpleName());
    }

    private void showSubMenu(int type, View menuButton) {

        // Only day, week, month and agenda fragments have a sub menu; for any other fragment the
        // tap does nothing.
        Fragment visible = getSupportFragmentManager().findFragmentById(R.id.flContent);

        if (visible instanceof DayFragment) {
            ((DayFragment) visible).showPopupMenu(1, menuButton);
        } else if (visible instanceof WeekFragment) {
            ((WeekFragment) visible).showPopupMenu(1, menuButton);
        } else if (visible instanceof MonthFragment) {
            ((MonthFragment) visible).showPopupMenu(1, menuButton);
        } else if (visible instanceof AgendaFragment) {
            ((AgendaFragment) visible).showPopupMenu(1, menuButton);
        }
    }

    private void showPremiumVersionDialog() {
        PremiumVersionDialog dialog = new PremiumVersionDialog(this);
        dialog.setListener(this);
        dialog.setUp();
        dialog.show();
    }

    private void showThanksForPatienceDialog() {
        ThanksForPatienceDialog options = new ThanksForPatienceDialog(this);
        options.setListener(this);
        options.setUp();
        options.show();
    }

    private void showEventDialog() {
        TrialPeriodDialog options = new TrialPeriodDialog(this);
        options.setListener(this);
        options.setUp();
        options.show();
    }

    private void showThemeDialog() {
        ThemeDialog options = new ThemeDialog(this);
        options.setListener(this);
        options.setUp();
        options.show();
    }

    private LinearLayout findAdContainer() {
        return findViewById(R.id.llAdViewContainer);
    }

    private void prepareAds() {
        // Every caller goes through this guard, so premium users never load banner or rewarded
        // ads.
        if (!isPremiumUser()) {
            loadBannerAd();
            loadRewardedVideoAd();
        }
    }

    private void refreshCurrentFragment() {

        Fragment current = getSupportFragmentManager().findFragmentById(R.id.flContent);

        // Each fragment type exposes its own reload method. Other fragments are left as they are.
        if (current instanceof YearFragment) {
            ((YearFragment) current).reload();
        } else if (current instanceof EventListFragment) {
            ((EventListFragment) current).refresh();
        } else if (current instanceof TodayFragment) {
            ((TodayFragment) current).refresh();
        } else if (current instanceof AgendaFragment) {
            ((AgendaFragment) current).reloadEvents();
        }
    }

    private void applyPremiumSettings() {

        // Only ever sets the flags to true; losing premium does not lock them again here.
        if (isPremiumUser()) {
            settings.setDetailedCalendarMonthViewUnlocked(true);
            settings.setIconTodayAndTomorrowViewUnlocked(true);
            settings.setIconDayViewUnlocked(true);
            settings.setIconMonthViewUnlocked(true);
        }
    }

    private void startCalendarSync() {
        calendarHelper.askToLoadEvents();
    }

    private void loadBannerAd() {
        // The banner from an earlier resume is destroyed before a fresh one takes its place.
        if (adView != null) {
            adView.destroy();
        }
        adView = BannerAdHelper.load(this, settings.getDefaultCalendarCountryCode(), isPremiumUser(), findAdContainer());
    }

    private void setFragmentTitle(String tag) {
        ensureFragmentSwitcher();
        fragmentSwitcher.setCurrentFragment(tag);
    }

    private boolean needsRewardedVideoAd() {
        // True at most once per instance, until onDestroy clears it, and never for premium users.
        // The ad object is therefore created once and reused for later load requests.
        return rewardedVideoAd == null && !isPremiumUser();
    }

    private void showDefaultFragment() {

        // Built on first use, with this activity as its listener, and reused afterwards.
        if (startFragmentHelper == null) {
            startFragmentHelper = new StartFragmentHelper(this, settings);
            startFragmentHelper.setListener(this);
        }

        replaceContentFragment(startFragmentHelper.createStartFragment(isPremiumUser()));
    }

    private void showRewardedVideoAd(DrawerItem drawerItem) {

        // The listener is attached only when the ad is shown, so it gets the tapped item's id and
        // the settings. If the ad is not ready, another load is requested and the user is asked to
        // try again.
        if (rewardedVideoAd != null && rewardedVideoAd.isLoaded()) {
            rewardedVideoAd.setRewardedVideoAdListener(new RewardedAdListener(this, drawerItem.getId(), settings));
            rewardedVideoAd.show();
        } else {
            requestRewardedVideoAd();
            Toast.makeText(this, R.string.please_try_again, Toast.LENGTH_LONG).show();
        }
    }

    private void requestRewardedVideoAd() {
        // Loads into the existing ad object using the calendar country ISO, while the banner uses
        // the default calendar country code.
        RewardedAdHelper.load(settings.getCalendarCountryIso(), rewardedVideoAd);
    }

    private void showAdConsentSettings() {
        new AdConsentHelper(this, this, this).showConsentSettings();
    }

    private void loadRewardedVideoAd() {
        if (needsRewardedVideoAd()) {
            rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
            requestRewardedVideoAd();
        }
    }

    private void setUpMenuButtons() {
        findSettingsButton().setOnClickListener(this);
        findSearchButton().setOnClickListener(this);
        findSubMenuButton().setOnClickListener(this);
    }

    private void openSupportPage() {
        LinksHelper.openSupport(this);
    }

    private boolean shouldShowTrialScreen() {
        return billingManager.isPremium() && settings.shouldShowYouHaveThePremiumVersion();
    }

    private void resetSelectedDate() {
        SelectedDate.date = AppUtils.getToday();
    }

    private boolean shouldShowThanksForPatienceDialog() {
        // Applies only when the default country code, in lower case, is "no" and the settings flag
        // is set.
        return settings.getDefaultCalendarCountryCode().toLowerCase().equals("no") && settings.shouldShowThanksForHavingPatienceDialog();
    }

    private boolean shouldShowLanguagesDialog() {

        // Needs both the settings flag and more than one language for the calendar country. For
        // example, a country config with two languages and the flag set shows the dialog, while
        // one language never does.
        CountryConfig helper = CountryConfigs.forCountry(settings.getCalendarCountryIso());

        return settings.shouldShowMoreThanOneLanguageDialog() && helper.getLanguages().size() > 1;
    }

    private boolean shouldShowPurchaseScreen() {
        return !billingManager.isPremium() && settings.shouldShowTestTrialPeriodDialog();
    }

    private void requestAdConsent() {
        new AdConsentHelper(this, this, this).requestConsent();
    }

    private void openInfoPage() {
        LinksHelper.openInfo(this);
    }

    private void setUpDrawerList() {
        // menuHelper is set up before the list gets its click listener and its first adapter.
        menuHelper.setUp();
        findDrawerList().setOnItemClickListener(this);
        DrawerListAdapter adapter = new DrawerListAdapter(this, buildDrawerItems());
        findDrawerList().setAdapter(adapter);
    }

    private ListView findDrawerList() {
        return findViewById(R.id.left_drawer);
    }

    private void requestStartupPermissions() {
        new PermissionHelper(this).requestStartupPermissions(new ActionCallback() {
            @Override
            public void onAction() {
                // Granting or answering startup permissions leads here, which is the only entry
                // into startMainFlow.
                startMainFlow();
            }
        });
    }

    private void showStartupDialog() {

        // Shows at most one dialog per call, in the order languages, thanks, disclaimer. Only the
        // disclaimer's close callback shown here continues to the startup permission request. If
        // no dialog applies, permissions are requested at once.
        if (shouldShowLanguagesDialog()) {
            showLanguagesDialog();
        } else if (shouldShowThanksForPatienceDialog()) {
            showThanksForPatienceDialog();
        } else if (settings.shouldShowInfoThatCreatorCanNotBeHeldResponsibleWhenUsingApp()) {
            showDisclaimerDialog();
        } else {
            requestStartupPermissions();
        }
    }

    private void showDisclaimerDialog() {

        DisclaimerDialog disclaimer = new DisclaimerDialog(this);
        disclaimer.setListener(this);
        disclaimer.setOnClosedCallback(new ActionCallback() {
            @Override
            public void onAction() {
                requestStartupPermissions();
            }
        });
        disclaimer.setUp();
        disclaimer.show();
    }

    private boolean isBillingReady() {
        return billingManager.isReady();
    }

    private void setUpNamesDayButton() {

        // The click listener is wired only for se or no with name days on, so elsewhere the
        // button's clicks never reach onClick.
        if (settings.getDefaultCalendarCountryCode().toLowerCase().equals("se") || settings.getDefaultCalendarCountryCode().toLowerCase().equals("no")) {

            if (settings.getNameDays()) {
                findNamesDayButton().setOnClickListener(this);
                findNamesDayButton().setVisibility(View.VISIBLE);
            }
        }
    }

    private void ensureFragmentSwitcher() {
        if (fragmentSwitcher == null) {
            fragmentSwitcher = new FragmentSwitcher(getSupportFragmentManager(), this);
        }
    }

    private boolean showsNameDays() {
        return (settings.getDefaultCalendarCountryCode().toLowerCase().equals("se") || settings.getDefaultCalendarCountryCode().toLowerCase().equals("no")) && settings.getNameDays();
    }

    private void resumeBilling() {
        if (isBillingReady()) {
            billingManager.refreshPurchases();
        }
    }

    private void initComponents() {

        // Settings come first because almost every later step reads them.
        settings = new SharedPreferencesSettings(this);

        ensureFragmentSwitcher();

        menuHelper = new DrawerMenuHelper(this);

        calendarHelper = new ExternalCalendarHelper(this);
        calendarHelper.setListener(this);

        // When the calendar helper needs access, the request goes through the shared permission
        // path and loads events in the callback.
        calendarHelper.setPermissionRequestListener(new PermissionRequestListener() {
            @Override
            public void onPermissionRequired() {
                requestPermissionWithCallback(PermissionHelper.PermissionRequest.REQUEST_READ_CALENDAR_PERMISSION, new ActionCallback() {
                    @Override
                    public void onAction() {
                        calendarHelper.loadEvents();
                    }
                });
            }
        });

        analytics = FirebaseAnalytics.getInstance(this);

        // First-run country defaults are applied once, guarded by the initialized flag.
        if (!settings.isAppInitialized()) {
            CountryConfigs.forCountry(settings.getDefaultCalendarCountryCode()).applyDefaults(settings);
            settings.setAppInitialized();
        }

        setUpNamesDayButton();
        // Billing must be set up before the drawer list and applyPremiumSettings, because both
        // call isPremiumUser.
        setUpBilling();
        setUpDrawerList();
        setUpMenuButtons();
        applyPremiumSettings();
    }

    private void setUpBilling() {
        AppConfig config = ConfigProvider.getConfig();
        billingManager = new BillingManagerImpl(this, config, settings);
        // The connection starts before the listener and activity are set. refreshPurchases in
        // onResume runs only once isReady reports true.
        billingManager.startConnection();
        billingManager.setListener(this);
        billingManager.setActivity(this);
    }
}
