/*
 * Keeps the chosen launcher disguise as a number in the preference store and applies it by
 * enabling the one launcher component it names in this package and disabling the others.
 */
package settings;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;

import app.hider.helper.PrefsStore;

import com.calculator.app.hider.space.PrivacyApplication;

/**
 * The disguise: which launcher entry of the manifest is enabled (1 privacy, 2 calculator, 3 browser).
 */
public class SettingsHolder {
    public static final String KEY_LAUNCHER_ICON = "launcher_icon";
    public static final String[] LAUNCHERS = {".PrivacyLauncher", ".CalculatorLauncher", ".BrowserLauncher"};
    public static SettingsHolder instance = new SettingsHolder();

    public static SettingsHolder getInstance() {
        return instance;
    }

    public int getLauncherIcon() {
        // Returns 1 when nothing has been stored yet.
        return PrefsStore.getInt(KEY_LAUNCHER_ICON, 1);
    }

    public void setLauncherIcon(int icon) {
        Context context = PrivacyApplication.getInstance();
        PackageManager pm = context.getPackageManager();
        for (int i = 0; i < LAUNCHERS.length; i++) {
            // Entry i matches icon i + 1, so icon 2 enables ".CalculatorLauncher" and disables the
            // other two; a value outside 1 to 3 disables all three. DONT_KILL_APP keeps the
            // process running while the components change.
            pm.setComponentEnabledSetting(new ComponentName(context, context.getPackageName() + LAUNCHERS[i]),
                    i + 1 == icon ? PackageManager.COMPONENT_ENABLED_STATE_ENABLED : PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                    PackageManager.DONT_KILL_APP);
        }
        // The number is saved only after every component has been set.
        PrefsStore.put(KEY_LAUNCHER_ICON, icon);
    }
}
