/*
 * Persists the hidden space's state through PrefsStore under four keys. The password is a plain
 * string where empty means none is set; the hidden apps and the recorded system app stores are
 * string sets, and each read returns a fresh HashSet copy. addHiddenApp and removeHiddenApp read
 * that copy, change it and write it back, synchronized on the class so two updates in this process
 * cannot overwrite each other.
 */
package app.hidden;

import android.text.TextUtils;

import app.hider.helper.PrefsStore;

import java.util.HashSet;
import java.util.Set;

/**
 * The hidden space's store: its password, the packages it hid, the system app stores and the guide flag.
 */
public class HiddenAppNames {
    public static final String KEY_PASSWORD = "password";
    public static final String KEY_HIDDEN_APPS = "hidden_apps";
    public static final String KEY_SYSTEM_APP_STORES = "system_app_stores";
    public static final String KEY_PASSWORD_GUIDE = "password_guide_shown";

    public static String getPassword() {
        return PrefsStore.getString(KEY_PASSWORD, "");
    }

    public static void setPassword(String password) {
        PrefsStore.put(KEY_PASSWORD, password);
    }

    public static boolean isPasswordSet() {
        // Null or empty counts as unset, and empty is also what getPassword returns when nothing
        // was saved.
        return !TextUtils.isEmpty(getPassword());
    }

    public static boolean isPasswordGuideShown() {
        return PrefsStore.getBoolean(KEY_PASSWORD_GUIDE, false);
    }

    public static void markPasswordGuideShown() {
        PrefsStore.put(KEY_PASSWORD_GUIDE, true);
    }

    public static Set<String> getHiddenAppNames() {
        // Copying lets callers change the result without touching the set the store handed back.
        return new HashSet<>(PrefsStore.getStringSet(KEY_HIDDEN_APPS, new HashSet<>()));
    }

    public static synchronized void addHiddenApp(String packageName) {
        Set<String> names = getHiddenAppNames();
        names.add(packageName);
        PrefsStore.put(KEY_HIDDEN_APPS, names);
    }

    public static synchronized void removeHiddenApp(String packageName) {
        Set<String> names = getHiddenAppNames();
        names.remove(packageName);
        PrefsStore.put(KEY_HIDDEN_APPS, names);
    }

    public static Set<String> getSystemAppStores() {
        return new HashSet<>(PrefsStore.getStringSet(KEY_SYSTEM_APP_STORES, new HashSet<>()));
    }

    public static void recordSystemAppStores(Set<String> packageNames) {
        PrefsStore.put(KEY_SYSTEM_APP_STORES, new HashSet<>(packageNames));
    }
}
