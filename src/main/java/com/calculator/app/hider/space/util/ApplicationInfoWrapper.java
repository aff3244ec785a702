/*
 * Carries a simplified app record across the binder. The constructor fills it from
 * ApplicationInfo, resolving the label through the PackageManager and taking isHidden from the
 * caller. writeToParcel and the Parcel constructor move the four fields in one fixed order, which
 * CREATOR uses to rebuild the record.
 */
package com.calculator.app.hider.space.util;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * An app as the lists show it: package, label, whether it is disabled and whether it is hidden.
 */
public class ApplicationInfoWrapper implements Parcelable {
    public String packageName;
    public String appName;
    public boolean disabled;
    public boolean isHidden;

    public ApplicationInfoWrapper(ApplicationInfo info, PackageManager pm, boolean hidden) {
        packageName = info.packageName;
        // String.valueOf turns the CharSequence label into a String.
        appName = String.valueOf(info.loadLabel(pm));
        disabled = !info.enabled;
        isHidden = hidden;
    }

    /**
     * Must read in the order writeToParcel writes: package name, label, disabled, hidden. Booleans
     * are ints, with any non-zero value meaning true.
     */
    public ApplicationInfoWrapper(Parcel in) {
        packageName = in.readString();
        appName = in.readString();
        disabled = in.readInt() != 0;
        isHidden = in.readInt() != 0;
    }

    public static final Creator<ApplicationInfoWrapper> CREATOR = new Creator<ApplicationInfoWrapper>() {
        @Override
        public ApplicationInfoWrapper createFromParcel(Parcel in) {
            return new ApplicationInfoWrapper(in);
        }

        @Override
        public ApplicationInfoWrapper[] newArray(int size) {
            return new ApplicationInfoWrapper[size];
        }
    };

    public String getPackageName() {
        return packageName;
    }

    public String getAppName() {
        return appName;
    }

    public boolean isDisabled() {
        return disabled;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(packageName);
        dest.writeString(appName);
        dest.writeInt(disabled ? 1 : 0);
        dest.writeInt(isHidden ? 1 : 0);
    }
}
