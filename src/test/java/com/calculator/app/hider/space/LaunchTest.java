package com.calculator.app.hider.space;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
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

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    /** The activity behind the one enabled launcher entry of the manifest. */
    static ActivityInfo launcherEntry() {
        PrivacyApplication app = (PrivacyApplication) RuntimeEnvironment.getApplication();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> entries = app.getPackageManager().queryIntentActivities(launcher, 0);
        assertEquals(1, entries.size());
        return entries.get(0).activityInfo;
    }

    static void collectTexts(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** Jobs 1 and 2: the app starts and its launcher entry opens the hidden space's home; prints what it shows. */
    @Test
    public void launcherEntryOpensTheHome() throws Exception {
        assertTrue(PrivacyApplication.getInstance() != null);
        ActivityInfo entry = launcherEntry();
        Class<? extends Activity> target = Class.forName(entry.targetActivity).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(target, new Intent(Intent.ACTION_MAIN)).setup().get();
        List<String> texts = new ArrayList<>();
        collectTexts(activity.getWindow().getDecorView(), texts);
        System.out.println("Launcher entry " + entry.name + " opened " + target.getSimpleName() + ", showing: " + texts);
        assertEquals("com.calculator.app.hider.space.core.MainActivity", target.getName());
        assertTrue(texts.contains("Disguise: Privacy"));
    }

    /** Job 2: choosing the calculator disguise leaves only the calculator's launcher entry enabled. */
    @Test
    public void disguiseChoiceSwitchesTheLauncherEntry() {
        SettingsHolder.getInstance().setLauncherIcon(2);
        assertEquals("com.calculator.app.hider.space.calc.CalActivity", launcherEntry().targetActivity);
        SettingsHolder.getInstance().setLauncherIcon(3);
        assertEquals("com.calculator.app.hider.space.browser.WebActivity", launcherEntry().targetActivity);
        assertEquals(3, SettingsHolder.getInstance().getLauncherIcon());
    }
}
