/*
 * Abstract activity that makes sure a HiderService binder is available, installs start-activity
 * and refresh callbacks into it and into the core service, and reports the outcome to subclasses
 * through onBindComplete or onLaunchError. launchCmd jumps straight to completion when
 * ServiceBinder reports a live binder; otherwise it launches the CmdActivity launch action, whose
 * result goes to onSetupResult, which on RESULT_OK launches the setup action, whose result in turn
 * reaches onCmdResult. isStarted follows onStart and onStop, so the binder-death callbacks set in
 * onResume relaunch only while the activity is started, and destroyed keeps the proxies from
 * starting activities after onDestroy.
 */
package com.calculator.app.hider.space.activity;

import app.hider.helper.IntentHelper;
import app.hider.helper.MainThreadHandler;
import app.hider.helper.PackageHelper;
import app.hider.helper.PrefsStore;
import app.hider.helper.BrowserHelper;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.RemoteException;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.disguise.CoreServiceConnector;
import app.disguise.ScreenStateMonitor;
import app.disguise.ServiceBinder;

import app.tile.config.StringDecryptor;

import com.calculator.app.hider.space.PrivacyApplication;
import com.calculator.app.hider.space.core.CmdActivity;
import com.calculator.app.hider.space.services.ActivityLauncher;
import com.calculator.app.hider.space.services.HiderService;
import com.calculator.app.hider.space.services.RefreshCallback;

import ui.dialog.ProgressDialog;

public abstract class BaseActivity extends AppCompatActivity {


    public static Runnable getReconnectRunnable() {
        return reconnectRunnable;
    }

    public static boolean wasDestroyed(BaseActivity baseActivity) {
        return baseActivity.destroyed;
    }

    public static void resumeLaunch(BaseActivity baseActivity) {
        baseActivity.launchIfStarted();
    }

    public final ActivityResultLauncher<Intent> cmdLauncher;
    public final ActivityResultLauncher<Intent> setupLauncher;
    public final int launchErrorCode = 1;
    public final int setupErrorCode = 2;
    public ProgressDialog progressDialog = null;
    /**
     * Shared by every instance; the refresh callback posts it after 2000 ms, and it sends a local
     * broadcast through the application's LocalBroadcastManager.
     */
    public static Runnable reconnectRunnable = new Runnable() {
        @Override
        public void run() {
            LocalBroadcastManager.getInstance(PrivacyApplication.getInstance())
                    .sendBroadcast(new Intent(StringDecryptor.decrypt(new byte[]{}, new byte[]{})));
        }
    };
    /**
     * Toggled by onStart and onStop; launchIfStarted consults it, so binder callbacks arriving
     * while stopped do nothing.
     */
    public boolean isStarted = false;
    /**
     * Set in onDestroy and read through wasDestroyed by the proxy callbacks, which may arrive
     * after this activity is gone.
     */
    public boolean destroyed = false;
    /**
     * Launchers are registered in the constructor because AndroidX requires registration before
     * the activity is started; note cmdLauncher delivers to onSetupResult and setupLauncher
     * delivers to onCmdResult.
     */
    public BaseActivity() {
        cmdLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::onSetupResult);
        setupLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::onCmdResult);
    }

    public final void launchIfStarted() {
        if (isStarted) {
            launchCmd();
        }
    }

    public void launchCmd() {
        if (ServiceBinder.getInstance().isBinderAlive()) {
            // 95271 marks "binder already alive": skip the launch and go straight to completion
            onCmdResult(new ActivityResult(95271, null));
            return;
        }
        try {
            Intent intent = new Intent(CmdActivity.ACTION_LAUNCH);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            IntentHelper.resolveIntent(this, intent);
            cmdLauncher.launch(intent);
        } catch (Throwable e) {
            onLaunchError(launchErrorCode);
        }
    }

    public final void onCmdResult(ActivityResult activityResult) {
        switch (activityResult.getResultCode()) {
            // This code needs no binder handling and falls through to onBindComplete after the
            // switch.
            case 95271 -> { }
            case Activity.RESULT_OK -> {
                Intent intent = activityResult.getData();
                // A RESULT_OK with no data returns without calling onBindComplete or
                // onLaunchError.
                if (intent == null) {
                    return;
                }
                // The binder is read from a bundle extra, wrapped as HiderService and stored in
                // the ServiceBinder singleton before system apps are unfrozen and the proxies
                // installed, so both steps see the new binder.
                Bundle bundle = intent.getBundleExtra(StringDecryptor.decrypt(new byte[]{}, new byte[]{}));
                HiderService service = HiderService.HiderServiceStub.asInterface(bundle.getBinder(StringDecryptor.decrypt(new byte[]{}, new byte[]{})));
                ServiceBinder.getInstance().setBinder(service);
                BrowserHelper.unfreezeSystemApps(service);
                setupServiceProxies();
            }
            // Any other code, such as RESULT_CANCELED, ends silently, with neither onBindComplete
            // nor onLaunchError called.
            default -> {
                return;
            }
        }
        onBindComplete();
    }

    public abstract void onBindComplete();

    /**
     * Installs the core service proxy first and then the binder proxies; each part returns early
     * when its service is null, so with no core service nothing reaches the binder either, and any
     * RemoteException is rethrown unchecked.
     */
    public final void setupServiceProxies() {
        try {
            if (CoreServiceConnector.getInstance().getService() == null) {
                return;
            }
            CoreServiceConnector.getInstance().getService().setStartActivityProxy(new ActivityLauncher.ActivityLauncherStub() {

                @Override
                public void onStartActivity(Intent intent) throws RemoteException {
                    // Requests that arrive after onDestroy are dropped rather than started from a
                    // dead activity.
                    if (wasDestroyed(BaseActivity.this)) {
                        return;
                    }
                    startActivity(intent);
                }
            });
            if (ServiceBinder.getInstance().getBinder() == null) {
                return;
            }
            ServiceBinder.getInstance().getBinder().setStartActivityProxy(new ActivityLauncher.ActivityLauncherStub() {

                @Override
                public void onStartActivity(Intent intent) throws RemoteException {
                    if (wasDestroyed(BaseActivity.this)) {
                        return;
                    }
                    // Only the action is resolved to a component in this app's context; that
                    // component is then copied onto the incoming intent so its extras and flags
                    // are kept.
                    Intent intent2 = new Intent(intent.getAction());
                    IntentHelper.resolveComponent(BaseActivity.this, intent2);
                    intent.setComponent(intent2.getComponent());
                    startActivity(intent);
                }
            });
            ServiceBinder.getInstance().getBinder().setRefreshCallback(new RefreshCallback.RefreshCallbackStub() {

                @Override
                public void onRefresh(String packageName) throws RemoteException {
                    // Refreshes for system packages are ignored; any other package schedules the
                    // reconnect broadcast 2000 ms later on the main thread.
                    if (!PackageHelper.isSystemApp(BaseActivity.this, packageName)) {
                        MainThreadHandler.postDelayed(getReconnectRunnable(), 2000L);
                    }
                }
            });
        } catch (RemoteException e) {
            throw new RuntimeException(e);
        }
    }

    public void showProgress() {
        try {
            // Returns early when a dialog is already showing, so repeated calls do not stack
            // dialogs.
            if (progressDialog != null && progressDialog.isShowing()) {
                return;
            }
            progressDialog = new ProgressDialog(this);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    public abstract void onLaunchError(int errorCode);

    public final void launchSetupCmd() {
        Intent intent = new Intent(CmdActivity.ACTION_SETUP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        IntentHelper.resolveIntent(this, intent);
        setupLauncher.launch(intent);
    }

    public final void onSetupResult(ActivityResult activityResult) {
        // RESULT_OK continues with the setup action; any other result reports setupErrorCode 2.
        if (activityResult.getResultCode() == Activity.RESULT_OK) {
            launchSetupCmd();
            return;
        }
        onLaunchError(setupErrorCode);
    }

    public void hideProgress() {
        try {
            // The reference is cleared only after a showing dialog is dismissed; a dialog that is
            // not showing keeps its reference.
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
                progressDialog = null;
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        new ScreenStateMonitor(this).setListener(new ScreenStateMonitor.ScreenStateListener() {
            @Override
            public void onOtherAction() {
            }

            @Override
            public void onScreenOn() {
                PrefsStore.getBoolean(StringDecryptor.decrypt(new byte[]{}, new byte[]{}), false);
            }

            @Override
            public void onScreenOff() {
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Marked before hideProgress so proxy callbacks arriving from now on see the activity as
        // destroyed.
        destroyed = true;
        hideProgress();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume replaces the singleton callback with one tied to this activity; a dead
        // binder or failed ping relaunches only if the activity is still started.
        ServiceBinder.getInstance().setCallback(new ServiceBinder.BinderCallback() {
            @Override
            public void onBinderDied() {
                resumeLaunch(BaseActivity.this);
            }

            @Override
            public void onPingFailed() {
                resumeLaunch(BaseActivity.this);
            }
        });
        // With a live binder, the proxies are reinstalled so that forwarded starts go through this
        // instance.
        if (ServiceBinder.getInstance().isBinderAlive()) {
            setupServiceProxies();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        isStarted = true;
    }

    @Override
    public void onStop() {
        super.onStop();
        isStarted = false;
    }
}
