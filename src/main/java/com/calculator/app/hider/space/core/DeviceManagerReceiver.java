/*
 * Device admin receiver whose only override, for profile provisioning completing, passes straight
 * to the base class.
 */
package com.calculator.app.hider.space.core;

import android.app.admin.DeviceAdminReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 设备管理接收器
 */
public class DeviceManagerReceiver extends DeviceAdminReceiver {
    public static final int ADMIN_REQUEST_CODE = 114514;

    @Override
    public void onProfileProvisioningComplete(final Context context, final Intent intent) {
        super.onProfileProvisioningComplete(context, intent);
    }
}
