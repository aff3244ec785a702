/*
 * Handles one command per launch, chosen by the intent action, and finishes once it has a result
 * for the caller. Most commands set a result code and finish at once. Setup instead binds
 * CoreService and finishes only when setupConnection receives the binder. Queued freezing goes
 * through CoreService.AppManager while holding the lock on FreezeService.class.
 */
package com.calculator.app.hider.space.core;

import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import app.hider.helper.BrowserHelper;
import app.tile.config.StringDecryptor;

import com.calculator.app.hider.space.PrivacyApplication;
import com.calculator.app.hider.space.services.CoreService;
import com.calculator.app.hider.space.services.FreezeService;

import java.util.ArrayList;

/**
 * Runs one command and returns its result: launch check, setup (hands back the hiding service's binder),
 * freeze the queued apps now, open a URL in a hidden browser.
 */
public class CmdActivity extends AppCompatActivity {
    public static final String ACTION_LAUNCH = "com.calculator.app.hider.space.action.LAUNCH";
    public static final String ACTION_SETUP = "com.calculator.app.hider.space.action.SETUP";
    public static final String CMD_FREEZE = "com.calculator.app.hider.space.action.FREEZE";
    public static final String ACTION_OPEN_URL = "com.calculator.app.hider.space.action.OPEN_URL";
    public static final String EXTRA_URL = "url";

    /**
     * Sends the connected service binder back to the caller: the binder goes into a Bundle and the
     * Bundle into the result intent, each under a key that StringDecryptor.decrypt returns, and
     * then the activity finishes with RESULT_OK.
     */
    public final ServiceConnection setupConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            Bundle bundle = new Bundle();
            bundle.putBinder(StringDecryptor.decrypt(new byte[]{}, new byte[]{}), service);
            Intent data = new Intent();
            data.putExtra(StringDecryptor.decrypt(new byte[]{}, new byte[]{}), bundle);
            setResult(RESULT_OK, data);
            finish();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // String.valueOf turns a missing action into the text "null", which matches no case, so an
        // intent without an action ends in the default branch with RESULT_CANCELED.
        String action = String.valueOf(getIntent().getAction());
        switch (action) {
            case ACTION_LAUNCH:
                setResultCode(isAdmin() ? RESULT_OK : RESULT_CANCELED);
                break;
            case ACTION_SETUP:
                // No result is set here; the result and the finish come later from
                // setupConnection, once the service connects.
                PrivacyApplication.getInstance().bindCoreService(setupConnection, true);
                break;
            case CMD_FREEZE:
                freezePendingApps();
                break;
            case ACTION_OPEN_URL:
                BrowserHelper.openUrlFromCommand(getIntent().getStringExtra(EXTRA_URL), this);
                break;
            default:
                setResultCode(RESULT_CANCELED);
        }
    }

    /** This app hides apps as the profile or device owner. */
    public final boolean isAdmin() {
        DevicePolicyManager policyManager = getSystemService(DevicePolicyManager.class);
        return policyManager.isProfileOwnerApp(getPackageName()) || policyManager.isDeviceOwnerApp(getPackageName());
    }

    public final void freezePendingApps() {
        CoreService.AppManager appManager = new CoreService.AppManager(this);
        synchronized (FreezeService.class) {
            // The loop runs over a copy, and the clear follows it, both inside the lock, so all
            // queued packages are handled and dropped in one step. A package whose freeze fails is
            // dropped from the queue too, and the result is still RESULT_OK.
            for (String packageName : new ArrayList<>(FreezeService.pendingPackages)) {
                appManager.freezeApp(packageName);
            }
            FreezeService.pendingPackages.clear();
        }
        stopService(new Intent(this, FreezeService.class));
        setResultCode(RESULT_OK);
    }

    public void setResultCode(int resultCode) {
        setResult(resultCode);
        finish();
    }
}
