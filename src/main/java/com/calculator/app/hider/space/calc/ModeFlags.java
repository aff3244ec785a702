/*
 * Holds five process-wide boolean flags as public static fields, each with a static getter and
 * setter that read or write it directly. Callers can use the accessors or the fields themselves,
 * and both see the same value. Nothing here persists, synchronizes or checks the flags, so each
 * starts false when the class loads and keeps whatever was last written.
 */
package com.calculator.app.hider.space.calc;

public final class ModeFlags {
    /**
     * Public and writable without the setter, so a direct field write and setAdminActive have the
     * same effect.
     */
    public static boolean adminActive;
    public static boolean workModeEnabled;
    public static boolean hideOnExit;
    public static boolean profileSetupDone;
    public static boolean launchedFromSetup;

    public static final boolean getAdminActive() {
        return adminActive;
    }

    public static final void setAdminActive(boolean value) {
        adminActive = value;
    }

    public static final boolean getWorkModeEnabled() {
        return workModeEnabled;
    }

    public static final void setWorkModeEnabled(boolean value) {
        workModeEnabled = value;
    }

    public static final boolean getHideOnExit() {
        return hideOnExit;
    }

    public static final void setHideOnExit(boolean value) {
        hideOnExit = value;
    }

    public static final boolean getProfileSetupDone() {
        return profileSetupDone;
    }

    public static final void setProfileSetupDone(boolean value) {
        profileSetupDone = value;
    }

    public static final boolean getLaunchedFromSetup() {
        return launchedFromSetup;
    }

    public static final void setLaunchedFromSetup(boolean value) {
        launchedFromSetup = value;
    }
}
