/*
 * Watches package broadcasts and turns them into refresh signals for the app list.
 * registerPackageEvents registers a new receiver on the application context for four actions with
 * one data scheme. onReceive extracts the package name and decides by action whether to refresh.
 * For one action it may freeze all user apps first. A refresh goes to CoreService's refresh
 * listener when the core is ready; otherwise it is sent as a local broadcast.
 */
package com.calculator.app.hider.space.services;

import app.tile.config.StringDecryptor;

import helper.CoreServiceStatus;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.calculator.app.hider.space.PrivacyApplication;

public class PackageInstalledReceiver extends BroadcastReceiver {

    /**
     * Each call registers another receiver instance, so calling it twice delivers every event
     * twice.
     */
    public static void registerPackageEvents() {
        IntentFilter intentFilter = new IntentFilter();

        intentFilter.addAction(StringDecryptor.decrypt(new byte[]{}, new byte[]{}));
        intentFilter.addAction(StringDecryptor.decrypt(new byte[]{}, new byte[]{}));
        intentFilter.addAction(StringDecryptor.decrypt(new byte[]{}, new byte[]{}));
        intentFilter.addAction(StringDecryptor.decrypt(new byte[]{}, new byte[]{}));
        intentFilter.addDataScheme(StringDecryptor.decrypt(new byte[]{}, new byte[]{}));

        PackageInstalledReceiver listener = new PackageInstalledReceiver();
        PrivacyApplication.getInstance().registerReceiver(listener, intentFilter);
    }


    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            // The data string holds the scheme and package name together; a null value fails on
            // the next line and ends up in the catch.
            String packageName = intent.getDataString();

            if (packageName.contains(StringDecryptor.decrypt(new byte[]{}, new byte[]{}))) {
                // Keeps the second segment of the split: with separator S, "aSb" gives "b", and a
                // string ending in S throws ArrayIndexOutOfBounds, which is caught below.
                packageName = packageName.split(StringDecryptor.decrypt(new byte[]{}, new byte[]{}))[1];
            }

            // Refresh stays true only for the first checked action or the third; the second action
            // or any other action sets it false.
            boolean refresh = true;

            if (intent.getAction().equals(StringDecryptor.decrypt(new byte[]{}, new byte[]{}))) {
                // Freezing needs the core ready, an app manager present and hide-all turned on,
                // and the refresh still follows.
                if (CoreServiceStatus.isCoreReady(context)) {
                    if (CoreService.getInstance().getAppManager() != null && CoreService.instance.getAppManager().isHideAll()) {
                        CoreService.instance.getAppManager().freezeAllUserApps(null);
                    }
                }

            } else if (intent.getAction().equals(StringDecryptor.decrypt(new byte[]{}, new byte[]{}))
                    || !intent.getAction().equals(StringDecryptor.decrypt(new byte[]{}, new byte[]{}))) {
                refresh = false;
            }

            //send message
            if (refresh) {
                if (CoreServiceStatus.isCoreReady(context)) {
                    if (CoreService.getInstance().getRefreshListener() != null) {
                        CoreService.instance.getRefreshListener().onRefresh(packageName);
                    }
                } else {
                    // LocalBroadcastManager delivers this only to receivers inside this process.
                    Intent refreshIntent = new Intent(StringDecryptor.decrypt(new byte[]{}, new byte[]{}));
                    LocalBroadcastManager.getInstance(PrivacyApplication.getInstance()).sendBroadcast(refreshIntent);
                }
            }
        } catch (Throwable e) {
            // Any failure, including a null intent data string or null action, is only printed, so
            // the broadcast ends without a refresh.
            e.printStackTrace();
        }
    }
}
