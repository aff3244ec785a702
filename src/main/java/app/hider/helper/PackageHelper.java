/*
 * Static package queries that use the PackageManager from the given context. Two of the methods
 * run the same query: all activities matching an intent built from a decoded action and category.
 * One method returns the distinct applications found by that query, and the other checks whether a
 * given package appears in it. isSystemApp reads the FLAG_SYSTEM bit instead.
 */
package app.hider.helper;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import app.tile.config.StringDecryptor;

import java.util.ArrayList;
import java.util.List;

public class PackageHelper {
    public static  boolean isSystemApp(Context context, String packageName) {
        PackageManager pm = context.getPackageManager();
        try {
            // Any failure, such as an unknown package name, is caught and printed, and the method
            // returns false instead of throwing.
            PackageInfo appInfo = pm.getPackageInfo(packageName, PackageManager.GET_CONFIGURATIONS);
            return (appInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
        } catch (Throwable ex) {
            ex.printStackTrace();
        }

        return false;
    }
    public static List<ApplicationInfo> getLauncherApplications(final Context context) {
        final PackageManager pm = context.getPackageManager();

        final Intent intent = new Intent(StringDecryptor.decrypt(new byte[]{}, new byte[]{})).addCategory(StringDecryptor.decrypt(new byte[]{}, new byte[]{}));
        final List<ResolveInfo> resolved = pm.queryIntentActivities(intent, PackageManager.MATCH_ALL);

        final int resolvedSize = resolved.size();
        // Sized for the worst case, where every resolved activity belongs to a different package.
        final List<ApplicationInfo> applications = new ArrayList<>(resolvedSize);
        for(int i=0;i<resolvedSize;i++) {
            final ResolveInfo info = resolved.get(i);
            // Deduplicates by package name and keeps the first ApplicationInfo seen. For example,
            // three activities from packages a, b and a give two entries. The linear scan makes
            // this quadratic in the number of results.
            if (applications.stream().noneMatch(app -> app.packageName.equals(info.activityInfo.packageName))) {
                applications.add(info.activityInfo.applicationInfo);
            }
        }
        return applications;
    }

    public static boolean hasLauncherActivity(final Context context, String pkgName) {
        final PackageManager pm = context.getPackageManager();

        final Intent intent = new Intent(StringDecryptor.decrypt(new byte[]{}, new byte[]{})).addCategory(StringDecryptor.decrypt(new byte[]{}, new byte[]{}));
        final List<ResolveInfo> resolved = pm.queryIntentActivities(intent, PackageManager.MATCH_ALL);

        final int resolvedSize = resolved.size();
        for(int i=0;i<resolvedSize;i++) {
            final ResolveInfo info = resolved.get(i);

            // Matches on the owning application's package name. An empty query result, or no
            // match, gives false.
            if (pkgName.equals(info.activityInfo.applicationInfo.packageName)) {
                return true;
            }
        }
        return false;
    }

}
