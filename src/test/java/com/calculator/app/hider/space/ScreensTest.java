/*
 * Runs the app's screens end to end: the browser disguise online and offline, setting and changing
 * the password, the home list of hidden apps, the disguise picker and the settings switches. tap
 * sends real touch events, so a view that is not clickable ignores it, while performClick ignores
 * clickability. That difference is what the password tests use to check the save button's state.
 * resetSingletons clears the CoreServiceConnector and CoreService singletons and the FreezeService
 * queue after each test, since the home test fills all three.
 */
package com.calculator.app.hider.space;

import static com.calculator.app.hider.space.Fixtures.app;
import static com.calculator.app.hider.space.Fixtures.idle;
import static com.calculator.app.hider.space.Fixtures.installApp;
import static com.calculator.app.hider.space.Fixtures.isHidden;
import static com.calculator.app.hider.space.Fixtures.toastText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import app.disguise.CoreServiceConnector;
import app.hidden.HiddenAppNames;
import app.hider.helper.PrefsStore;
import helper.AppConfig;
import settings.SettingsHolder;

import com.calculator.app.hider.space.activity.SetPassActivity;
import com.calculator.app.hider.space.browser.WebActivity;
import com.calculator.app.hider.space.core.CoreSettingsActivity;
import com.calculator.app.hider.space.core.MainActivity;
import com.calculator.app.hider.space.services.CoreService;
import com.calculator.app.hider.space.services.FreezeService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    @After
    public void resetSingletons() {
        CoreServiceConnector.instance = null;
        CoreService.instance = null;
        FreezeService.pendingPackages.clear();
    }

    /**
     * The id must name an EditText in the activity; setText fires its text watchers, which is what
     * the password screen's save button reacts to.
     */
    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** A finger's tap: a view that is not clickable ignores it. */
    static void tap(View view) {
        long now = SystemClock.uptimeMillis();
        // DOWN then UP at (1,1) with the same timestamps makes a click only if the view is
        // clickable.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
        // Click handlers may post work to the main looper; idling runs it before the caller checks
        // the result.
        idle();
    }

    /** Online: the page view, the start page loading, the first-use guide once, back asks before leaving. */
    @Test
    public void browserOnlineLoadsAndConfirmsExit() {
        WebActivity web = Robolectric.buildActivity(WebActivity.class).setup().get();
        assertEquals(View.VISIBLE, web.binding.layoutNormal.getVisibility());
        assertEquals(View.GONE, web.binding.layoutError.getVisibility());
        // The first-use guide shows on the first run and sets its flag, so a later WebActivity
        // does not show it again.
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertTrue(HiddenAppNames.isPasswordGuideShown());
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
        // After half a second the start page has been loaded; in this setup its URL is empty.
        assertEquals("", shadowOf(web.webView).getLastLoadedUrl());

        ShadowAlertDialog.reset();
        // A second instance, with the guide already shown, lets the back press raise the exit
        // dialog as the latest one.
        Robolectric.buildActivity(WebActivity.class).setup().get().getOnBackPressedDispatcher().onBackPressed();
        AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Yes", exit.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
    }

    /** Offline: the search box opens the hidden space on the password, toasts on a wrong one, ignores empty. */
    @Test
    public void browserOfflineSearchUnlocks() {
        // No active network sends the browser into its offline view, showing layoutError.
        shadowOf(app().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        HiddenAppNames.setPassword("2468");
        WebActivity web = Robolectric.buildActivity(WebActivity.class).setup().get();
        assertEquals(View.VISIBLE, web.binding.layoutError.getVisibility());

        // An empty search box does nothing: no toast, no start.
        web.binding.btnSearch.performClick();
        assertNull(ShadowToast.getLatestToast());
        type(web, R.id.etSearch, "1357");
        web.binding.btnSearch.performClick();
        // The wrong password 1357 shows a toast and starts nothing.
        assertNotNull(ShadowToast.getLatestToast());
        assertNull(shadowOf(web).getNextStartedActivity());

        type(web, R.id.etSearch, "2468");
        web.binding.btnSearch.performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(web).getNextStartedActivity().getComponent().getClassName());
        // The stored password 2468 starts MainActivity and closes the browser.
        assertTrue(web.isFinishing());
    }

    /** Save stays inactive while a field is empty, from the start; a mismatch warns and clears; a match is stored. */
    @Test
    public void setPasswordRules() {
        ActivityController<SetPassActivity> controller = Robolectric.buildActivity(SetPassActivity.class, SetPassActivity.createSetIntent(app())).setup();
        SetPassActivity screen = controller.get();
        // A real tap on the save button does nothing while both fields are empty: no password is
        // stored and the screen stays open.
        tap(screen.binding.saveStart);
        assertFalse(HiddenAppNames.isPasswordSet());
        assertFalse(screen.isFinishing());
        type(screen, R.id.edit_password, "1234");
        // One filled field is not enough; the button stays not clickable.
        assertFalse(screen.binding.saveStart.isClickable());

        type(screen, R.id.edit_confirm_password, "9999");
        assertTrue(screen.binding.saveStart.isClickable());
        screen.binding.saveStart.performClick();
        assertEquals("The passwords do not match", toastText());
        // A mismatch clears the password field.
        assertEquals("", screen.binding.editPassword.getText().toString());
        assertFalse(HiddenAppNames.isPasswordSet());

        type(screen, R.id.edit_password, "1234");
        type(screen, R.id.edit_confirm_password, "1234");
        // Matching values are stored, and the screen sets RESULT_OK.
        tap(screen.binding.saveStart);
        assertEquals("1234", HiddenAppNames.getPassword());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
    }

    /** A wrong old password toasts and clears the field; the right one changes it. */
    @Test
    public void changePasswordChecksTheOldOne() {
        HiddenAppNames.setPassword("1234");
        SetPassActivity screen = Robolectric.buildActivity(SetPassActivity.class, SetPassActivity.createChangeIntent(app())).setup().get();
        type(screen, R.id.edit_old_password, "0000");
        type(screen, R.id.edit_password, "5678");
        type(screen, R.id.edit_confirm_password, "5678");
        screen.binding.saveStart.performClick();
        assertEquals("The old password is wrong", toastText());
        assertEquals("", screen.binding.editOldPassword.getText().toString());
        // A wrong old password, 0000 against the stored 1234, leaves the stored password as it
        // was.
        assertEquals("1234", HiddenAppNames.getPassword());

        type(screen, R.id.edit_old_password, "1234");
        screen.binding.saveStart.performClick();
        assertEquals("5678", HiddenAppNames.getPassword());
    }

    /** The home lists the hidden apps; a tap unhides and starts the app and queues it for re-hiding. */
    @Test
    public void homeLaunchesAHiddenApp() {
        Fixtures.makeProfileOwner();
        installApp("org.example.notes", false);
        Fixtures.startCoreService();
        // Running the ping task by hand connects to the CoreService registered by startCoreService
        // without waiting for it to be scheduled.
        CoreServiceConnector.getInstance().pingTask.run();
        idle();
        // freezeApp hides the package as profile owner, so it appears in the home's hidden list.
        new CoreService.AppManager(app()).freezeApp("org.example.notes");

        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        RecyclerView list = home.findViewById(R.id.fragment_list_recycler_view);
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);
        // Exactly one hidden app row is shown, and the empty-state image is gone.
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(View.GONE, home.findViewById(R.id.ivEmpty).getVisibility());

        list.getChildAt(0).performClick();
        // The tap unhides the app and queues it in pendingPackages for FreezeService to hide
        // again.
        assertFalse(isHidden("org.example.notes"));
        assertEquals(Arrays.asList("org.example.notes"), FreezeService.pendingPackages);
        Intent service;
        // Other services may start first; the loop skips them until FreezeService. If it never
        // starts, the next started service is null and the loop throws.
        do {
            service = shadowOf(app()).getNextStartedService();
        } while (!FreezeService.class.getName().equals(service.getComponent().getClassName()));
        Intent started;
        do {
            // Skips other started activities until one in the notes package; null ends the loop
            // and fails the assert that follows.
            started = shadowOf(home).getNextStartedActivity();
        } while (started != null && !"org.example.notes".equals(started.getComponent().getPackageName()));
        assertNotNull(started);
    }

    /** Without a password the disguise asks for one first; with one, a chosen icon becomes the launcher. */
    @Test
    public void disguiseChoiceNeedsAPassword() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.btnDisguise).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        // OK in the prompt starts SetPassActivity for a result; the loop skips any other started
        // activities.
        ask.findViewById(R.id.btnOk).performClick();
        Intent asked;
        do {
            asked = shadowOf(home).getNextStartedActivityForResult().intent;
        } while (!SetPassActivity.class.getName().equals(asked.getComponent().getClassName()));

        HiddenAppNames.setPassword("1234");
        home.findViewById(R.id.btnDisguise).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        RecyclerView icons = picker.findViewById(R.id.fragment_list_recycler_view);
        icons.measure(1080, 1920);
        icons.layout(0, 0, 1080, 1920);
        // The picker offers three icons; choosing the first sets launcher icon 3, the browser.
        assertEquals(3, icons.getAdapter().getItemCount());
        icons.getChildAt(0).performClick();
        assertEquals(3, SettingsHolder.getInstance().getLauncherIcon());
        // Choosing an icon closes the picker and updates the button label.
        assertFalse(picker.isShowing());
        assertEquals("Disguise: Browser", ((android.widget.Button) home.findViewById(R.id.btnDisguise)).getText().toString());

        SettingsHolder.getInstance().setLauncherIcon(2);
        home.findViewById(R.id.btnDisguise).performClick();
        // Closing the picker without a choice keeps icon 2, set just before, so the label reads
        // Calculator.
        ShadowDialog.getLatestDialog().findViewById(R.id.ivClose).performClick();
        assertEquals("Disguise: Calculator", ((android.widget.Button) home.findViewById(R.id.btnDisguise)).getText().toString());
        // With a password set, the set-password button is hidden.
        assertEquals(View.GONE, home.findViewById(R.id.btnSetPassword).getVisibility());
    }

    /** The three switches store what the code reads, hide-on-exit across a restart; change password and uninstall open their screens. */
    @Test
    public void settingsSwitchesAndLinks() {
        CoreSettingsActivity settings = Robolectric.buildActivity(CoreSettingsActivity.class).setup().get();
        ((CheckBox) settings.findViewById(R.id.cbFirst)).setChecked(true);
        ((CheckBox) settings.findViewById(R.id.cbSecond)).setChecked(true);
        ((CheckBox) settings.findViewById(R.id.cbThird)).setChecked(true);
        // With all three boxes checked, hide-all, the usage check and the stored hide-on-exit
        // preference all read true.
        assertTrue(new CoreService.AppManager(app()).isHideAll());
        assertTrue(AppConfig.getInstance().isUsageCheckEnabled());
        assertTrue(PrefsStore.getBoolean(AppConfig.KEY_HIDE_ON_EXIT, false));
        com.calculator.app.hider.space.calc.ModeFlags.hideOnExit = false;
        // The in-memory flag is cleared, then onCreate runs again; its coming back true shows it
        // is reloaded from the stored preference.
        app().onCreate();
        assertTrue(com.calculator.app.hider.space.calc.ModeFlags.hideOnExit);
        CoreSettingsActivity again = Robolectric.buildActivity(CoreSettingsActivity.class).setup().get();
        // A new settings screen reads the stored value back into its checkbox.
        assertTrue(((CheckBox) again.findViewById(R.id.cbThird)).isChecked());
        // The static flag is reset so it does not leak into other tests.
        com.calculator.app.hider.space.calc.ModeFlags.hideOnExit = false;

        settings.findViewById(R.id.tvModifyPass).performClick();
        assertEquals(SetPassActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        settings.findViewById(R.id.tvUninstall).performClick();
        Dialog uninstall = ShadowDialog.getLatestDialog();
        assertTrue(uninstall.isShowing());
        uninstall.findViewById(R.id.btnGo).performClick();
        // The assert only checks that clicking btnGo started some activity.
        assertNotNull(shadowOf(app()).getNextStartedActivity());
    }
}
