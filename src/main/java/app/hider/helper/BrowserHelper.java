/*
 * Opens a URL in an app from the set that HiddenAppNames.getHiddenAppNames returns when one
 * qualifies, and otherwise lets the system resolve it; it also unfreezes system packages through a
 * HiderService. To open a URL, it collects the system-only activities that answer the URL intent,
 * then picks at most one launchable package from that set. If the package is among the handlers,
 * the URL intent is pinned to it; if not, the package is only launched. unfreezeSystemApps finds
 * system handlers for two URIs built from this app's package name, records and saves them, then
 * unfreezes them along with a fixed list.
 */
package app.hider.helper;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.TextUtils;

import com.calculator.app.hider.space.PrivacyApplication;
import com.calculator.app.hider.space.core.CmdActivity;
import com.calculator.app.hider.space.services.HiderService;

import app.tile.config.StringDecryptor;
import app.hidden.HiddenAppNames;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class BrowserHelper {
    /**
     * Decoded once when the class loads; it is compared against lower-cased package names, so it
     * can only match if it is lower case itself.
     */
    public static final String defaultBrowserPackage = StringDecryptor.decrypt(new byte[]{}, new byte[]{});
    /**
     * Public and mutable; the three decoded names added below are unfrozen at the end of
     * unfreezeSystemApps, whether or not any system activity answered the queries.
     */
    public static ArrayList<String> systemAppStorePackages = new ArrayList<>();

    static {
        systemAppStorePackages.add(StringDecryptor.decrypt(new byte[]{}, new byte[]{}));
        systemAppStorePackages.add(StringDecryptor.decrypt(new byte[]{}, new byte[]{}));
        systemAppStorePackages.add(StringDecryptor.decrypt(new byte[]{}, new byte[]{}));
    }

    /**
     * The result is set only after openUrlInBrowser returns, so an exception thrown while opening
     * leaves the command activity's result unchanged.
     */
    public static void openUrlFromCommand(String showUrl, CmdActivity context) {
        BrowserHelper.openUrlInBrowser(showUrl);

        context.setResultCode(Activity.RESULT_OK);
    }

    public static void openUrlInBrowser(String showUrl) {
        Context context = PrivacyApplication.getInstance();
        Intent intent = new Intent(StringDecryptor.decrypt(new byte[]{}, new byte[]{}));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            intent.setData(Uri.parse(StringDecryptor.decrypt(new byte[]{}, new byte[]{}) + showUrl));
            Set<String> urlHandlers = new HashSet<>();

            // MATCH_SYSTEM_ONLY means only system packages count as URL handlers, so a non-system
            // candidate below is always launched plainly instead of receiving the URL.
            List<ResolveInfo> resolveInfos = PrivacyApplication.instance.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_SYSTEM_ONLY);
            for (ResolveInfo resolveInfo : resolveInfos) {
                urlHandlers.add(resolveInfo.activityInfo.packageName);
            }

            Set<String> hiddenApps = HiddenAppNames.getHiddenAppNames();
            String defaultBrowserApp = "";
            String chromePackageName = "";
            String lastAppsName = "";

            // Pick the last launchable hidden app of each kind
            for (String packageName : hiddenApps) {
                // Packages without a launch intent are skipped entirely, which keeps the
                // getLaunchIntentForPackage calls further down from returning null.
                boolean launchable = PrivacyApplication.instance.getPackageManager().getLaunchIntentForPackage(packageName) != null;
                // A package counts as this kind if its lower-cased name contains the decoded
                // substring, unless it already matched defaultBrowserPackage, which is checked
                // first.
                boolean isChromePackageName = packageName.toLowerCase().contains(StringDecryptor.decrypt(new byte[]{}, new byte[]{}));
                boolean isDefaultBrowserApp = packageName.toLowerCase().equals(defaultBrowserPackage);

                if (launchable) {
                    if (isDefaultBrowserApp) {
                        defaultBrowserApp = packageName;
                    } else if (isChromePackageName) {
                        chromePackageName = packageName;
                    } else {
                        lastAppsName = packageName;
                    }
                }
            }

            // An app that cannot handle the URL is just launched; otherwise the URL is opened in it
            if (!TextUtils.isEmpty(defaultBrowserApp)) {
                if (!urlHandlers.contains(defaultBrowserApp)) {
                    Intent launchIntent = PrivacyApplication.instance.getPackageManager().getLaunchIntentForPackage(defaultBrowserApp);
                    PrivacyApplication.instance.startActivity(launchIntent);
                    return;
                } else {
                    intent.setPackage(defaultBrowserApp);
                }
            } else if (!TextUtils.isEmpty(lastAppsName)) {
                if (!urlHandlers.contains(lastAppsName)) {
                    Intent launchIntent = PrivacyApplication.instance.getPackageManager().getLaunchIntentForPackage(lastAppsName);
                    PrivacyApplication.instance.startActivity(launchIntent);
                    return;
                } else {
                    intent.setPackage(lastAppsName);
                }

            } else if (!TextUtils.isEmpty(chromePackageName)) {
                if (!urlHandlers.contains(chromePackageName)) {
                    Intent launchIntent = PrivacyApplication.instance.getPackageManager().getLaunchIntentForPackage(chromePackageName);
                    PrivacyApplication.instance.startActivity(launchIntent);
                    return;
                } else {
                    intent.setPackage(chromePackageName);
                }
            }

            // Uses the application context; the FLAG_ACTIVITY_NEW_TASK added above is what allows
            // starting an activity from it.
            context.startActivity(intent);

        } catch (ActivityNotFoundException e) {
            // The retry drops any pinned package and resets the data with a possibly different
            // decoded prefix. A second ActivityNotFoundException is not caught and propagates to
            // the caller.
            intent.setPackage(null);
            intent.setData(Uri.parse(StringDecryptor.decrypt(new byte[]{}, new byte[]{}) + showUrl));
            context.startActivity(intent);
        }
    }

    public static void unfreezeSystemApps(final HiderService parent) {
        try {

            // When the parent reports that everything is hidden, nothing is queried, recorded,
            // saved or unfrozen.
            if (parent.isHideAll()) {
                return;
            }
            final String findKey = StringDecryptor.decrypt(new byte[]{}, new byte[]{});
            int flags = PackageManager.MATCH_SYSTEM_ONLY;
            // A set, so a package that answers both URIs is recorded and unfrozen only once in
            // this first pass.
            final Set<String> systemStorePkgs = new HashSet<>();
            String[] storeUrls = new String[]{findKey + PrivacyApplication.getInstance().getPackageName(),
                    StringDecryptor.decrypt(new byte[]{}, new byte[]{}) + PrivacyApplication.instance.getPackageName(),
            };

            for (String storeUrl : storeUrls) {
                final Intent dlIntent = new Intent(StringDecryptor.decrypt(new byte[]{}, new byte[]{}));
                dlIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                dlIntent.setData(Uri.parse(storeUrl));
                List<ResolveInfo> resolveInfos = PrivacyApplication.instance.getPackageManager().queryIntentActivities(dlIntent, flags);
                // The null check guards against a null result; an empty list simply adds nothing.
                if (null != resolveInfos && resolveInfos.size() > 0) {
                    for (ResolveInfo ri : resolveInfos) {
                        systemStorePkgs.add(ri.activityInfo.packageName);
                    }
                }
            }

            HiddenAppNames.recordSystemAppStores(systemStorePkgs);

            // Saving and each unfreeze are caught separately, so a failed save or one failed
            // package does not stop the remaining unfreezes. The outer catch swallows anything
            // else.
            try {
                parent.saveSystemAppStore(new ArrayList<>(systemStorePkgs));
            } catch (Throwable t) {
                t.printStackTrace();
            }

            for (String pkgName : systemStorePkgs) {
                try {
                    parent.unfreezeApp(pkgName);
                } catch (Throwable t) {
                    t.printStackTrace();
                }
            }

            // A package that is both in this list and among the resolved handlers gets unfreezeApp
            // called twice.
            for (String pkgName : systemAppStorePackages) {
                try {
                    parent.unfreezeApp(pkgName);
                } catch (Throwable t) {
                    t.printStackTrace();
                }
            }

        } catch (Throwable t) {
            t.printStackTrace();
        }
    }
}
