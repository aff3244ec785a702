/*
 * Application subclass that publishes itself through static fields, prepares the preferences store
 * and startup helpers in onCreate, and keeps at most one tracked binding each to CoreService and
 * FileShuttleService. Each bind method first releases the previous connection, then binds with
 * BIND_AUTO_CREATE and stores the new connection so the matching unbind method can release it
 * later.
 */
package com.calculator.app.hider.space;

import app.hider.helper.AppInitializer;
import app.hider.helper.PrefsStore;

import app.tile.config.StringDecryptor;

import helper.AppConfig;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;

import com.calculator.app.hider.space.calc.ModeFlags;
import com.calculator.app.hider.space.services.CoreService;
import com.calculator.app.hider.space.services.FileShuttleService;
import com.calculator.app.hider.space.services.PackageInstalledReceiver;

public class PrivacyApplication extends Application {

    /**
     * Assigned in onCreate, so it and appContext are null until the application object has been
     * created.
     */
    public static PrivacyApplication instance;
    public static Context appContext;
    public ServiceConnection coreConnection = null;
    public ServiceConnection fileShuttleConnection = null;

    public static PrivacyApplication getInstance() {
        return instance;
    }

    public void unbindFileShuttle() {
        // Unbind failures are swallowed, so a stale or already released connection still ends with
        // the field cleared to null.
        if (fileShuttleConnection != null) {
            try {
                unbindService(fileShuttleConnection);
            } catch (Exception e) {
            }
        }
        fileShuttleConnection = null;
    }

    public void bindCoreService(ServiceConnection coreConnection, boolean h) {
        // Releasing the old connection first keeps a single tracked binding; otherwise the
        // previous connection would be overwritten here and never unbound.
        unbindCoreService();
        Intent bindIntent = new Intent(getApplicationContext(), CoreService.class);
        // The caller's flag h travels to CoreService as a boolean extra on the bind intent.
        bindIntent.putExtra(StringDecryptor.decrypt(new byte[]{}, new byte[]{}), h);
        bindService(bindIntent, coreConnection, BIND_AUTO_CREATE);
        this.coreConnection = coreConnection;
    }

    public void bindFileShuttle(ServiceConnection fileShuttleConnection) {
        unbindFileShuttle();
        bindService(new Intent(getApplicationContext(), FileShuttleService.class), fileShuttleConnection, BIND_AUTO_CREATE);
        this.fileShuttleConnection = fileShuttleConnection;
    }

    public void unbindCoreService() {
        if (coreConnection != null) {
            try {
                unbindService(coreConnection);
            } catch (Exception e) {
            }
        }
        coreConnection = null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        appContext = this;
        // PrefsStore.prefs is assigned here, ahead of the PrefsStore.getBoolean call on the next
        // line.
        PrefsStore.prefs = getSharedPreferences(PrefsStore.prefFileName, MODE_PRIVATE);
        // Restores the hide-on-exit flag, falling back to false when nothing was stored.
        ModeFlags.setHideOnExit(PrefsStore.getBoolean(AppConfig.KEY_HIDE_ON_EXIT, false));
        AppInitializer.initialize(this);
        PackageInstalledReceiver.registerPackageEvents();
    }
}
