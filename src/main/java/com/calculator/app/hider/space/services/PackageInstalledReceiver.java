package com.calculator.app.hider.space.services;

import helper.ListJoiner;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.calculator.app.hider.space.PrivacyApplication;

public class PackageInstalledReceiver extends BroadcastReceiver {

    public static void registerPackageEvents() {
        IntentFilter intentFilter = new IntentFilter();

        intentFilter.addAction(StringTable.TextDecoder.decrypt(new byte[]{}, new byte[]{}));
        intentFilter.addAction(StringTable.TextDecoder.decrypt(new byte[]{}, new byte[]{}));
        intentFilter.addAction(StringTable.TextDecoder.decrypt(new byte[]{}, new byte[]{}));
        intentFilter.addAction(StringTable.TextDecoder.decrypt(new byte[]{}, new byte[]{}));
        intentFilter.addDataScheme(StringTable.TextDecoder.decrypt(new byte[]{}, new byte[]{}));

        PackageInstalledReceiver listener = new PackageInstalledReceiver();
        PrivacyApplication.getInstance().registerReceiver(listener, intentFilter);
    }


    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            String packageName = intent.getDataString();

            if (packageName.contains(StringTable.TextDecoder.decrypt(new byte[]{}, new byte[]{}))) {
                packageName = packageName.split(StringTable.TextDecoder.decrypt(new byte[]{}, new byte[]{}))[1];
            }

            boolean refresh = true;

            if (intent.getAction().equals(StringTable.TextDecoder.decrypt(new byte[]{}, new byte[]{}))) {
                if (ListJoiner.isCoreReady(context)) {
                    if (CoreService.getInstance().getAppManager() != null && CoreService.instance.getAppManager().isHideAll()) {
                        CoreService.instance.getAppManager().freezeAllUserApps(null);
                    }
                }

            } else if (intent.getAction().equals(StringTable.TextDecoder.decrypt(new byte[]{}, new byte[]{}))
                    || !intent.getAction().equals(StringTable.TextDecoder.decrypt(new byte[]{}, new byte[]{}))) {
                refresh = false;
            }

            //send message
            if (refresh) {
                if (ListJoiner.isCoreReady(context)) {
                    if (CoreService.getInstance().getRefreshListener() != null) {
                        CoreService.instance.getRefreshListener().onRefresh(packageName);
                    }
                } else {
                    Intent refreshIntent = new Intent(StringTable.TextDecoder.decrypt(new byte[]{}, new byte[]{}));
                    bridge.BridgeConnector.getInstance(PrivacyApplication.getInstance()).send(refreshIntent);
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
