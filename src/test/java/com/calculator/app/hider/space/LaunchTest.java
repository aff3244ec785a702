/*
 * Checks the manifest's launcher wiring: which activity the single enabled MAIN/LAUNCHER entry
 * points at, how the disguise setting switches that entry, and how the provisioning-done intent
 * reaches FinalizeActivity and is forwarded to CmdActivity. launcherEntry asserts exactly one
 * launcher match and returns its ActivityInfo; collectTexts walks a view tree and gathers the text
 * the user would see.
 */
package com.calculator.app.hider.space;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.admin.DevicePolicyManager;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import settings.SettingsHolder;

import com.calculator.app.hider.space.core.CmdActivity;
import com.calculator.app.hider.space.core.FinalizeActivity;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    /** The activity behind the one enabled launcher entry of the manifest. */
    static ActivityInfo launcherEntry() {
        PrivacyApplication app = (PrivacyApplication) RuntimeEnvironment.getApplication();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> entries = app.getPackageManager().queryIntentActivities(launcher, 0);
        // No match or more than one fails here, so after each disguise switch the test requires
        // every other launcher entry to be disabled.
        assertEquals(1, entries.size());
        // Callers read targetActivity, the class an alias entry points at, rather than the entry's
        // own name.
        return entries.get(0).activityInfo;
    }

    static void collectTexts(View view, List<String> texts) {
        // An invisible view hides its whole subtree, so returning here also skips its children and
        // keeps the list to what is on screen.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Text views with empty text are left out, so only shown labels are collected.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** The app starts and its launcher entry opens the hidden space's home; prints what it shows. */
    @Test
    public void launcherEntryOpensTheHome() throws Exception {
        assertTrue(PrivacyApplication.getInstance() != null);
        ActivityInfo entry = launcherEntry();
        // asSubclass throws ClassCastException if the target class is not an Activity.
        Class<? extends Activity> target = Class.forName(entry.targetActivity).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(target, new Intent(Intent.ACTION_MAIN)).setup().get();
        List<String> texts = new ArrayList<>();
        // Starting at the decor view takes in the whole window, not only the content layout.
        collectTexts(activity.getWindow().getDecorView(), texts);
        System.out.println("Launcher entry " + entry.name + " opened " + target.getSimpleName() + ", showing: " + texts);
        assertEquals("com.calculator.app.hider.space.core.MainActivity", target.getName());
        // With no disguise chosen yet, the disguise button reads "Disguise: Privacy".
        assertTrue(texts.contains("Disguise: Privacy"));
    }

    /** Choosing the calculator disguise leaves only the calculator's launcher entry enabled. */
    @Test
    public void disguiseChoiceSwitchesTheLauncherEntry() {
        // Value 2 selects the calculator entry and 3 the browser entry, as the asserts that follow
        // show.
        SettingsHolder.getInstance().setLauncherIcon(2);
        assertEquals("com.calculator.app.hider.space.calc.CalActivity", launcherEntry().targetActivity);
        SettingsHolder.getInstance().setLauncherIcon(3);
        assertEquals("com.calculator.app.hider.space.browser.WebActivity", launcherEntry().targetActivity);
        // The setter stores the choice; the getter gives back the last value set, 3.
        assertEquals(3, SettingsHolder.getInstance().getLauncherIcon());
    }

    /** The system's provisioning-done intent finds FinalizeActivity, which runs the launch command. */
    @Test
    public void provisioningDoneStartsTheLaunchCommand() throws Exception {
        PrivacyApplication app = (PrivacyApplication) RuntimeEnvironment.getApplication();
        Intent done = new Intent(DevicePolicyManager.ACTION_PROVISIONING_SUCCESSFUL).setPackage(app.getPackageName());
        ResolveInfo found = app.getPackageManager().resolveActivity(done, 0);
        assertEquals(FinalizeActivity.class.getName(), found.activityInfo.name);
        // The entry must be exported, or the system could not deliver the provisioning intent to
        // it.
        assertTrue(found.activityInfo.exported);

        Activity finalize = Robolectric.buildActivity(Class.forName(found.activityInfo.name).asSubclass(Activity.class), done).setup().get();
        // getNextStartedActivity takes the first recorded start, so CmdActivity must be the first
        // activity FinalizeActivity starts.
        Intent started = shadowOf(finalize).getNextStartedActivity();
        assertEquals(CmdActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(CmdActivity.ACTION_LAUNCH, started.getAction());
        // FinalizeActivity finishes itself once it has forwarded the launch.
        assertTrue(finalize.isFinishing());
    }
}
