/*
 * Every bind receives the same stub instance, created with the service, and that stub adds no
 * calls beyond FileServiceStub.
 */
package com.calculator.app.hider.space.services;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Bound by PrivacyApplication.bindFileShuttle; hands back a FileService binder.
 */
public class FileShuttleService extends Service {
    public final FileService.FileServiceStub binder = new FileService.FileServiceStub() {
    };

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }
}
