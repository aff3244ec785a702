package com.calculator.app.hider.space.services;

import androidx.annotation.Nullable;
import helper.AppConfig;
import app.hider.helper.DeviceAdminHelper;
import app.hider.helper.IntentHelper;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.app.admin.DevicePolicyManager;
import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

import com.calculator.app.hider.space.R;
import com.calculator.app.hider.space.core.CmdActivity;
import com.calculator.app.hider.space.core.DeviceManagerReceiver;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A service that hides apps with some time delay, skipping those used right before the check.
 */
public class FreezeService extends Service {
    /**
     * Notification id of the foreground notification.
     */
    public static final int NOTIFICATION_ID = 936384;
    /**
     * Milliseconds of each second.
     */
    public static final long ONE_SECOND_MS = 1000;

    /**
     * List of package names that need to be hidden.
     */
    public static List<String> pendingPackages = new ArrayList<>();

    /**
     * AlarmManager.
     */
    public AlarmManager alarmManager;

    /**
     * Records the check time, optionally queries usage stats and schedules the hiding alarm.
     */
    public BroadcastReceiver tickReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Store the current time.
            lastCheckTime = new Date().getTime();

            // Query usage stats if requested by app config.
            // The last check time would be the current time,
            // and one second before of that is the check start time.
            if (AppConfig.getInstance().isUsageCheckEnabled()
                    && DeviceAdminHelper.hasUsageAccess(FreezeService.this)) {
                usageStatsMap = getSystemService(UsageStatsManager.class)
                        .queryAndAggregateUsageStats(lastCheckTime - ONE_SECOND_MS, lastCheckTime);
            }

            // Set the next alarm, check after the interval.
            alarmManager.set(AlarmManager.RTC_WAKEUP,
                    System.currentTimeMillis() + (AppConfig.Timing.getCheckIntervalSeconds()
                            * ONE_SECOND_MS),
                    null,
                    alarmListener,
                    null);

            // Listen to the cancel intent.
            registerReceiver(cancelReceiver,
                    new IntentFilter(app.tile.config.StringDecryptor.decrypt(new byte[]{}, new byte[]{})));
        }
    };

    /**
     * Cancels the pending hiding alarm.
     */
    public BroadcastReceiver cancelReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            alarmManager.cancel(alarmListener);
        }
    };

    /**
     * Usage stats queried at the last check.
     */
    public Map<String, UsageStats> usageStatsMap = new HashMap<>();
    /**
     * Stores the timestamp of the last check.
     */
    public long lastCheckTime = -1;

    /**
     * Calls {@link #hidePendingApps()} when the alarm fires.
     */
    public AlarmManager.OnAlarmListener alarmListener = this::hidePendingApps;

    /**
     * Hide apps in the pending list if not used right before the last check.
     */
    private void hidePendingApps() {
        synchronized (FreezeService.class) {
            unregisterReceiver(cancelReceiver);

            if (pendingPackages.size() > 0) {
                DevicePolicyManager devicePolicyManager = getSystemService(DevicePolicyManager.class);
                ComponentName deviceManagerComponent =
                        new ComponentName(this, DeviceManagerReceiver.class);

                // Hide each pending app unless the usage stats show it was in use.
                for (String packageName : pendingPackages) {
                    UsageStats usageStats = usageStatsMap.get(packageName);
                    boolean needHide = true;
                    if (usageStats != null) {
                        if (lastCheckTime - usageStats.getLastTimeUsed() <= ONE_SECOND_MS
                                && usageStats.getTotalTimeInForeground() >= ONE_SECOND_MS) {
                            // Skip this app as it has been used right before the last check.
                            needHide = false;
                        }
                    }

                    if (needHide) {
                        devicePolicyManager.setApplicationHidden(
                                deviceManagerComponent,
                                packageName,
                                true);
                    }
                }

                pendingPackages.clear();
            }

            stopSelf();
        }
    }

    /**
     * Inserts package ID into the pending packages list.
     *
     * @param packageName Name of the package.
     */
    public static synchronized void addPendingPackage(String packageName) {
        if (!pendingPackages.contains(packageName)) {
            pendingPackages.add(packageName);
        }
    }

    /**
     * Whether there are pending packages to hide.
     *
     * @return True if there are pending packages to hide.
     */
    public static synchronized boolean hasPendingPackages() {
        return pendingPackages.size() > 0;
    }

    /**
     * Start foreground notification.
     */
    public final void startForegroundNotification() {
        Notification notification = DeviceAdminHelper.buildNotification(
                this,
                getString(R.string.service_auto_freeze_title),
                getString(R.string.service_auto_freeze_title),
                getString(R.string.service_auto_freeze_desc),
                R.drawable.ic_lock_open_white_24dp);

        Intent actionIntent = new Intent(CmdActivity.CMD_FREEZE);
        IntentHelper.resolveIntent(this, actionIntent);
        notification.actions = new Notification.Action[]{new Notification.Action.Builder(
                null,
                getString(R.string.service_auto_freeze_now),
                PendingIntent.getActivity(
                        this,
                        0,
                        actionIntent,
                        PendingIntent.FLAG_IMMUTABLE))
                .build()
        };

        startForeground(NOTIFICATION_ID, notification);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        alarmManager = getSystemService(AlarmManager.class);
        // Listen to the tick to check and hide pending apps.
        registerReceiver(tickReceiver,
                new IntentFilter(app.tile.config.StringDecryptor.decrypt(new byte[]{}, new byte[]{})));

        startForegroundNotification();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(tickReceiver);
        alarmManager.cancel(alarmListener);
        try {
            unregisterReceiver(cancelReceiver);
        } catch (IllegalArgumentException ignored) {
            // Not registered: no tick came, or the alarm already hid the apps.
        }
    }

    @Override
    public @Nullable IBinder onBind(Intent intent) {
        return null;
    }
}
