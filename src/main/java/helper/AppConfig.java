/*
 * Reads the settings used by the services from the preference store through one shared instance;
 * the wait before an app is hidden again is a fixed value.
 */
package helper;

import app.hider.helper.PrefsStore;

/**
 * The settings that the services read.
 */
public class AppConfig {
    public static final String KEY_HIDE_ALL = "hide_all";
    public static final String KEY_USAGE_CHECK = "usage_check";
    public static final String KEY_HIDE_ON_EXIT = "hide_on_exit";
    public static AppConfig instance = new AppConfig();

    public static AppConfig getInstance() {
        return instance;
    }

    public boolean isUsageCheckEnabled() {
        // Usage checking stays off until the key has been stored as true.
        return PrefsStore.getBoolean(KEY_USAGE_CHECK, false);
    }

    public static class Timing {
        /** Seconds between the tick and the re-hide. */
        public static long getCheckIntervalSeconds() {
            return 10;
        }
    }
}
