/*
 * Runs as a bound service that exposes app hiding to other components through a HiderService
 * binder. Each binder call is delegated to the AppManager created in onCreate. Icons and app lists
 * go back through callback binders rather than return values. The static instance points at the
 * running service between onCreate and onDestroy, and the binder also stores the activity launcher
 * and the refresh callback that clients hand in.
 */
package com.calculator.app.hider.space.services;

import android.app.Service;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.IBinder;
import android.os.RemoteException;

import app.hidden.HiddenAppNames;
import app.hider.helper.PrefsStore;
import helper.AppConfig;

import com.calculator.app.hider.space.core.DeviceManagerReceiver;
import com.calculator.app.hider.space.util.ApplicationInfoWrapper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The hiding service: hides and unhides apps through the device policy, with DeviceManagerReceiver as admin.
 */
public class CoreService extends Service {
    /**
     * Null before onCreate and after onDestroy, so callers of getInstance must expect null.
     */
    public static CoreService instance;

    public AppManager appManager;
    public RefreshCallback refreshListener;
    public ActivityLauncher startActivityProxy;

    public static CoreService getInstance() {
        return instance;
    }

    public AppManager getAppManager() {
        return appManager;
    }

    public RefreshCallback getRefreshListener() {
        return refreshListener;
    }

    /**
     * When called from another process these methods run on binder threads, and they work directly
     * on the shared appManager and the fields above.
     */
    public final HiderService.HiderServiceStub binder = new HiderService.HiderServiceStub() {
        @Override
        public void ping() {
        }

        @Override
        public void setStartActivityProxy(ActivityLauncher launcher) {
            startActivityProxy = launcher;
        }

        @Override
        public void setRefreshCallback(RefreshCallback callback) {
            refreshListener = callback;
        }

        @Override
        public boolean isHideAll() {
            return appManager.isHideAll();
        }

        @Override
        public void saveSystemAppStore(List<String> packages) {
            HiddenAppNames.recordSystemAppStores(new HashSet<>(packages));
        }

        @Override
        public boolean unfreezeApp(String packageName) {
            return appManager.unfreezeApp(packageName);
        }

        @Override
        public void freezeApp(String packageName, TaskCallback callback) throws RemoteException {
            if (callback != null) {
                callback.beforeTask();
            }
            boolean hidden = appManager.freezeApp(packageName);
            if (callback != null) {
                // Reports the number of failed apps, here 0 or 1, the same kind of count that
                // freezeAllUserApps passes for a whole batch.
                callback.afterTask(hidden ? 0 : 1);
            }
        }

        @Override
        public void loadIcon(ApplicationInfoWrapper app, BitmapCallback callback) throws RemoteException {
            // Only the package name of the wrapper is used. A package that cannot be found reaches
            // the callback as a null bitmap.
            callback.callback(appManager.loadIcon(app.getPackageName()));
        }

        @Override
        public void getApps(int itemStyle, AppListCallback callback) throws RemoteException {
            callback.callback(appManager.getApps(itemStyle));
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        appManager = new AppManager(this);
        instance = this;
    }

    @Override
    public void onDestroy() {
        instance = null;
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    /**
     * Does the hiding, and records in HiddenAppNames what it hid; whoever unhides an app for good forgets it there.
     */
    public static class AppManager {
        public final Context context;
        public final DevicePolicyManager policyManager;
        public final ComponentName admin;

        public AppManager(Context context) {
            this.context = context;
            policyManager = context.getSystemService(DevicePolicyManager.class);
            admin = new ComponentName(context, DeviceManagerReceiver.class);
        }

        public boolean isHideAll() {
            return PrefsStore.getBoolean(AppConfig.KEY_HIDE_ALL, false);
        }

        public boolean freezeApp(String packageName) {
            // This app never hides itself; asking to hide it returns false without touching the
            // device policy.
            if (packageName.equals(context.getPackageName())) {
                return false;
            }
            try {
                // setApplicationHidden returns whether the hidden state was set, and only then is
                // the package recorded, so the record holds only successful hides. A
                // SecurityException, as when this app is not the admin, counts as a failure.
                boolean hidden = policyManager.setApplicationHidden(admin, packageName, true);
                if (hidden) {
                    HiddenAppNames.addHiddenApp(packageName);
                }
                return hidden;
            } catch (SecurityException e) {
                return false;
            }
        }

        public boolean unfreezeApp(String packageName) {
            try {
                // The policy call's return value is ignored: true means only that no
                // SecurityException was thrown. The package also stays in HiddenAppNames.
                policyManager.setApplicationHidden(admin, packageName, false);
                return true;
            } catch (SecurityException e) {
                return false;
            }
        }

        /** Hides every user app but this one and the system app stores; reports through the callback if one is given. */
        public void freezeAllUserApps(TaskCallback callback) throws RemoteException {
            if (callback != null) {
                callback.beforeTask();
            }
            Set<String> stores = HiddenAppNames.getSystemAppStores();
            int failed = 0;
            for (ApplicationInfo info : context.getPackageManager().getInstalledApplications(0)) {
                // The conditions short-circuit, so freezeApp runs only for non-system apps that
                // are neither a recorded store nor this app, and only those calls can add to
                // failed. The explicit check on this app keeps its own refused hide from being
                // counted. For example, 6 user apps with one store and two failed hides report 2.
                if ((info.flags & ApplicationInfo.FLAG_SYSTEM) == 0 && !stores.contains(info.packageName)
                        && !info.packageName.equals(context.getPackageName()) && !freezeApp(info.packageName)) {
                    failed++;
                }
            }
            if (callback != null) {
                callback.afterTask(failed);
            }
        }

        /** Item style 1: the hidden apps; 2: user apps; 3: system apps. */
        public List<ApplicationInfoWrapper> getApps(int itemStyle) {
            PackageManager pm = context.getPackageManager();
            Set<String> hiddenNames = HiddenAppNames.getHiddenAppNames();
            List<ApplicationInfoWrapper> apps = new ArrayList<>();
            // Hidden packages are looked up with MATCH_UNINSTALLED_PACKAGES because a hidden app
            // is otherwise reported as not installed. Names that no longer resolve are skipped.
            if (itemStyle == 1) {
                for (String packageName : hiddenNames) {
                    try {
                        apps.add(new ApplicationInfoWrapper(pm.getApplicationInfo(packageName, PackageManager.MATCH_UNINSTALLED_PACKAGES), pm, true));
                    } catch (PackageManager.NameNotFoundException ignored) {
                    }
                }
                return apps;
            }
            for (ApplicationInfo info : pm.getInstalledApplications(PackageManager.MATCH_UNINSTALLED_PACKAGES)) {
                boolean system = (info.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
                // Style 3 keeps only system apps, and every other style keeps only non-system
                // apps, this app excluded. isHidden comes from the recorded names, not from the
                // device policy.
                if (!info.packageName.equals(context.getPackageName()) && system == (itemStyle == 3)) {
                    apps.add(new ApplicationInfoWrapper(info, pm, hiddenNames.contains(info.packageName)));
                }
            }
            return apps;
        }

        public Bitmap loadIcon(String packageName) {
            try {
                PackageManager pm = context.getPackageManager();
                Drawable icon = pm.getApplicationIcon(pm.getApplicationInfo(packageName, PackageManager.MATCH_UNINSTALLED_PACKAGES));
                // A drawable may report no intrinsic size (0 or -1), so 48 pixels is used for any
                // side that is not positive.
                int width = icon.getIntrinsicWidth() > 0 ? icon.getIntrinsicWidth() : 48;
                int height = icon.getIntrinsicHeight() > 0 ? icon.getIntrinsicHeight() : 48;
                Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                icon.setBounds(0, 0, width, height);
                // Drawing into a Bitmap gives a Parcelable image that the binder callback can
                // carry.
                icon.draw(new Canvas(bitmap));
                return bitmap;
            } catch (PackageManager.NameNotFoundException e) {
                return null;
            }
        }
    }
}
