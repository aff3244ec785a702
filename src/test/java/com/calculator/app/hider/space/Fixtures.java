/*
 * Helpers that set up the host state the app's Robolectric tests depend on. They register an
 * installed package with a launcher activity in the shadow package manager, make the app's
 * DeviceManagerReceiver the profile owner, and read hidden state through that same admin
 * component. They also hand a created CoreService's binder to anyone who binds it, read the latest
 * toast's text and run the main looper. Every helper goes through app(), which casts the
 * Robolectric application to PrivacyApplication, so the cast fails if the test application is
 * another class.
 */
package com.calculator.app.hider.space;

import static org.robolectric.Shadows.shadowOf;

import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;

import com.calculator.app.hider.space.core.DeviceManagerReceiver;
import com.calculator.app.hider.space.services.CoreService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** What the host does for the app under Robolectric: installed apps, the device owner, service binding. */
public final class Fixtures {
    public static PrivacyApplication app() {
        return (PrivacyApplication) RuntimeEnvironment.getApplication();
    }

    /** Installs a launchable app; a system app when asked. */
    public static void installApp(String packageName, boolean system) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.name = packageName;
        info.applicationInfo.enabled = true;
        // FLAG_SYSTEM is the only flag set; a non-system app gets 0, so any check of the system
        // flag sees it as user-installed.
        info.applicationInfo.flags = system ? ApplicationInfo.FLAG_SYSTEM : 0;
        shadowOf(app().getPackageManager()).installPackage(info);
        // The main activity name is built from the package, so "org.example.notes" gives
        // "org.example.notes.Main". The MAIN/LAUNCHER filter added to it below is what makes the
        // package appear in launcher queries.
        ComponentName main = new ComponentName(packageName, packageName + ".Main");
        shadowOf(app().getPackageManager()).addActivityIfNotPresent(main);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app().getPackageManager()).addIntentFilterForActivity(main, filter);
    }

    public static DevicePolicyManager policy() {
        return app().getSystemService(DevicePolicyManager.class);
    }

    public static void makeProfileOwner() {
        // isHidden builds the same admin component, so hidden-state queries are made as the
        // profile owner set here.
        shadowOf(policy()).setProfileOwner(new ComponentName(app(), DeviceManagerReceiver.class));
    }

    public static boolean isHidden(String packageName) {
        return policy().isApplicationHidden(new ComponentName(app(), DeviceManagerReceiver.class), packageName);
    }

    /** Starts the real CoreService and hands its binder to whoever binds it, as the system would. */
    public static CoreService startCoreService() {
        CoreService service = Robolectric.buildService(CoreService.class).create().get();
        // This must run before any code binds CoreService; without the registration a bindService
        // for that component would get no binder.
        shadowOf(app()).setComponentNameAndServiceForBindService(new ComponentName(app(), CoreService.class), service.binder);
        return service;
    }

    /** The text of the latest toast, which ToastUtils shows in its own view. */
    public static String toastText() {
        android.widget.Toast toast = org.robolectric.shadows.ShadowToast.getLatestToast();
        // Returns null when no toast was shown, otherwise the text of the text_message view inside
        // the toast's own view.
        return toast == null ? null : ((android.widget.TextView) toast.getView().findViewById(R.id.text_message)).getText().toString();
    }

    public static void idle() {
        // idle runs only tasks already due on the main looper; work posted with a delay needs
        // idleFor, as some tests use.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
