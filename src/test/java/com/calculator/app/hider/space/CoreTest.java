/*
 * Tests the hiding core under Robolectric. The choose screen's commands round-trip through the
 * command activity to hand over the service binder, and the binder's hide, unhide, list and icon
 * calls are checked. Further tests cover the hide-all rules, the queued re-hide in the freeze
 * service, package events, the open-URL command, binder pinging and relaunch, and the file-service
 * shuttle. Fixtures sets up the profile owner, installs packages and starts the core service. The
 * service and connector singletons and the pending queue are static, so they are reset after each
 * test.
 */
package com.calculator.app.hider.space;

import static com.calculator.app.hider.space.Fixtures.app;
import static com.calculator.app.hider.space.Fixtures.idle;
import static com.calculator.app.hider.space.Fixtures.installApp;
import static com.calculator.app.hider.space.Fixtures.isHidden;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Notification;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.IBinder;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager2.widget.ViewPager2;

import app.disguise.AppListAdapter;
import app.disguise.CoreServiceConnector;
import app.disguise.ServiceBinder;
import app.hidden.HiddenAppNames;
import app.hider.helper.PrefsStore;
import helper.AppConfig;

import com.calculator.app.hider.space.core.AppChooseActivity;
import com.calculator.app.hider.space.core.CmdActivity;
import com.calculator.app.hider.space.services.AppListCallback;
import com.calculator.app.hider.space.services.BitmapCallback;
import com.calculator.app.hider.space.services.CoreService;
import com.calculator.app.hider.space.services.FileService;
import com.calculator.app.hider.space.services.FileShuttleService;
import com.calculator.app.hider.space.services.FreezeService;
import com.calculator.app.hider.space.services.HiderService;
import com.calculator.app.hider.space.services.IRefreshListener;
import com.calculator.app.hider.space.services.RefreshCallback;
import com.calculator.app.hider.space.services.TaskCallback;
import com.calculator.app.hider.space.util.ApplicationInfoWrapper;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlarmManager;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CoreTest {

    @After
    public void resetSingletons() {
        // These fields are static; without this reset a bound binder or a queued package would
        // carry into the next test.
        ServiceBinder.instance = null;
        CoreServiceConnector.instance = null;
        CoreService.instance = null;
        FreezeService.pendingPackages.clear();
    }

    /** Runs the command activity that the screen asked for and hands its result back, as the system does. */
    static void runCommand(ActivityController<? extends Activity> screen) {
        // Takes the latest intent the screen started for a result, runs it in a fresh command
        // activity, and passes the result code and data back to the screen; the command activity
        // must have finished itself.
        Intent command = shadowOf(screen.get()).getNextStartedActivityForResult().intent;
        CmdActivity cmd = Robolectric.buildActivity(CmdActivity.class, command).create().get();
        idle();
        assertTrue(cmd.isFinishing());
        shadowOf(screen.get()).receiveResult(command, shadowOf(cmd).getResultCode(), shadowOf(cmd).getResultIntent());
        idle();
    }

    /** Launch and setup commands hand over the hiding service; the pages list apps, the action hides one, a package event reloads the shown page, a search ignores case and ends a selection. */
    @Test
    public void chooseAppsBindsTheServiceThenShowsTwoPages() {
        Fixtures.makeProfileOwner();
        installApp("org.example.notes", false);
        CoreService service = Fixtures.startCoreService();
        // The connector's ping is run by hand so that it binds to the started core service before
        // the screen asks for it.
        CoreServiceConnector.getInstance().pingTask.run();
        idle();
        ActivityController<AppChooseActivity> screen = Robolectric.buildActivity(AppChooseActivity.class).setup();
        // Two commands are run in turn; each must have been requested by the screen before
        // runCommand reads it.
        runCommand(screen);
        runCommand(screen);

        // Reference equality shows the screen holds the service's own binder object.
        assertTrue(ServiceBinder.getInstance().getBinder() == service.binder);
        ViewPager2 pager = screen.get().findViewById(R.id.main_pager);
        assertEquals(2, pager.getAdapter().getItemCount());
        // Robolectric does not draw, so the pager and the list are measured and laid out by hand;
        // otherwise the recycler has no child views to click.
        pager.measure(1080, 1920);
        pager.layout(0, 0, 1080, 1920);
        idle();
        androidx.recyclerview.widget.RecyclerView list = screen.get().findViewById(R.id.fragment_list_recycler_view);
        list.getAdapter().notifyDataSetChanged();
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);
        // Only the one installed user app is listed, and clicking its action button hides it
        // through the binder.
        assertEquals(1, list.getAdapter().getItemCount());
        list.getChildAt(0).findViewById(R.id.btnAction).performClick();
        idle();
        assertTrue(isHidden("org.example.notes"));

        installApp("org.example.camera", false);
        // A broadcast with the new package as its data leads to a reload; idling two seconds lets
        // any delayed work run before the count is checked.
        app().sendBroadcast(new Intent("").setData(Uri.parse("org.example.camera")));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(2, list.getAdapter().getItemCount());

        AppListAdapter adapter = (AppListAdapter) list.getAdapter();
        // The filter ignores case: "CAMERA" matches only org.example.camera, which leaves one
        // item.
        adapter.setFilterQuery("CAMERA");
        assertEquals(1, adapter.getItemCount());
        adapter.setFilterQuery(null);
        // The list is laid out again so that a view holder exists at position 1 after the filter
        // is cleared.
        list.layout(0, 0, 1080, 1920);
        // The selection filter allows any item, so selection starts on position 1; changing the
        // query afterwards ends it, and no apps are left selected.
        adapter.setSelectionFilter(() -> true);
        assertTrue(((AppListAdapter.AppViewHolder) list.findViewHolderForAdapterPosition(1)).tryStartSelection());
        adapter.setFilterQuery("camera");
        assertNull(adapter.getSelectedApps());

        ((BottomNavigationView) screen.get().findViewById(R.id.main_bottom_navigation)).setSelectedItemId(R.id.bottom_navigation_work);
        assertEquals(1, pager.getCurrentItem());
    }

    /** Error paths: no command activity is error 1, no device owner is error 2; each toasts and closes. */
    @Test
    public void launchErrorsToastAndClose() {
        // Without a profile owner the command fails, and the screen shows the "not enabled" toast
        // and finishes.
        ActivityController<AppChooseActivity> screen = Robolectric.buildActivity(AppChooseActivity.class).setup();
        runCommand(screen);
        assertEquals("The hiding service is not enabled", Fixtures.toastText());
        assertTrue(screen.get().isFinishing());

        // With the command activity disabled the screen cannot start it, so it shows the "not
        // found" toast and finishes; idle runs that work because no command is run by hand here.
        app().getPackageManager().setComponentEnabledSetting(new ComponentName(app(), CmdActivity.class),
                android.content.pm.PackageManager.COMPONENT_ENABLED_STATE_DISABLED, 0);
        ActivityController<AppChooseActivity> second = Robolectric.buildActivity(AppChooseActivity.class).setup();
        idle();
        assertEquals("The hiding service was not found", Fixtures.toastText());
        assertTrue(second.get().isFinishing());
    }

    /** The binder hides and unhides through the device policy and lists, labels and draws the apps. */
    @Test
    public void serviceHidesListsAndUnhidesApps() throws Exception {
        Fixtures.makeProfileOwner();
        installApp("org.example.notes", false);
        installApp("org.example.system", true);
        // asInterface wraps the service's local binder, and ping is called before the other calls.
        HiderService service = HiderService.HiderServiceStub.asInterface(Fixtures.startCoreService().binder);
        service.ping();

        List<Integer> statuses = new ArrayList<>();
        // The callbacks run before freezeApp returns: beforeTask is recorded as -1, then afterTask
        // reports status 0 when the hide succeeds.
        service.freezeApp("org.example.notes", new TaskCallback.Stub() {
            @Override
            public void beforeTask() {
                statuses.add(-1);
            }

            @Override
            public void afterTask(int statusCode) {
                statuses.add(statusCode);
            }
        });
        assertEquals(Arrays.asList(-1, 0), statuses);
        assertTrue(isHidden("org.example.notes"));
        // Style 1 lists the hidden app, style 2 lists the same user app flagged as hidden, and
        // style 3 lists the system package.
        assertEquals(1, listApps(service, 1).size());
        assertTrue(listApps(service, 2).get(0).isHidden);
        assertEquals("org.example.system", listApps(service, 3).get(0).getPackageName());

        // A one-element array lets the anonymous callback hand the bitmap out.
        Bitmap[] icon = new Bitmap[1];
        service.loadIcon(listApps(service, 1).get(0), new BitmapCallback.Stub() {
            @Override
            public void callback(Bitmap bitmap) {
                icon[0] = bitmap;
            }
        });
        assertNotNull(icon[0]);

        // unfreezeApp returns true when the app is shown again.
        assertTrue(service.unfreezeApp("org.example.notes"));
        assertFalse(isHidden("org.example.notes"));
        service.saveSystemAppStore(Arrays.asList("org.example.store"));
        assertTrue(HiddenAppNames.getSystemAppStores().contains("org.example.store"));
    }

    /**
     * Collects the listed apps into a list; the list is only filled on return because the callback
     * fires during getApps, as it does in process here.
     */
    static List<ApplicationInfoWrapper> listApps(HiderService service, int itemStyle) throws Exception {
        List<ApplicationInfoWrapper> apps = new ArrayList<>();
        service.getApps(itemStyle, new AppListCallback.AppListCallbackStub() {
            @Override
            public void callback(List<ApplicationInfoWrapper> list) {
                apps.addAll(list);
            }
        });
        return apps;
    }

    /** Rules: hide-all spares system apps, app stores and this app; without the device owner nothing hides. */
    @Test
    public void freezeAllSparesSystemAppsAndFailsWithoutOwner() throws Exception {
        installApp("org.example.notes", false);
        installApp("org.example.store", false);
        installApp("org.example.system", true);
        // The store package is recorded as a system app store before the manager is built.
        HiddenAppNames.recordSystemAppStores(new java.util.HashSet<>(Arrays.asList("org.example.store")));
        CoreService.AppManager manager = new CoreService.AppManager(app());
        // Before the profile owner is set, freezing returns false.
        assertFalse(manager.freezeApp("org.example.notes"));

        Fixtures.makeProfileOwner();
        PrefsStore.put(AppConfig.KEY_HIDE_ALL, true);
        assertTrue(manager.isHideAll());
        // With hide-all on, only the user app notes is hidden; the recorded store, the system app
        // and this app's own package stay visible.
        manager.freezeAllUserApps(null);
        assertTrue(isHidden("org.example.notes"));
        assertFalse(isHidden("org.example.store"));
        assertFalse(isHidden("org.example.system"));
        assertFalse(isHidden(app().getPackageName()));
    }

    /** A queued app is hidden after the tick's alarm; the notification's action hides the queue at once. */
    @Test
    public void freezeServiceHidesQueuedApps() {
        Fixtures.makeProfileOwner();
        installApp("org.example.notes", false);
        installApp("org.example.maps", false);
        // The package is queued before the service is created; the started service posts a
        // foreground notification whose first action is titled "Hide now".
        FreezeService.addPendingPackage("org.example.notes");
        ServiceController<FreezeService> controller = Robolectric.buildService(FreezeService.class).create();
        Notification notification = shadowOf(controller.get()).getLastForegroundNotification();
        assertEquals("Hide now", notification.actions[0].title.toString());

        // After this broadcast the service schedules an alarm; firing its listener by hand hides
        // the queued app and empties the queue.
        app().sendBroadcast(new Intent(""));
        idle();
        ShadowAlarmManager alarms = shadowOf(app().getSystemService(AlarmManager.class));
        assertNotNull(alarms.getNextScheduledAlarm());
        controller.get().alarmListener.onAlarm();
        assertTrue(isHidden("org.example.notes"));
        assertFalse(FreezeService.hasPendingPackages());

        FreezeService.addPendingPackage("org.example.maps");
        // The action's pending intent is unwrapped to its saved intent and run in a command
        // activity, which hides the newly queued app at once and ends with RESULT_OK.
        Intent freezeNow = shadowOf(notification.actions[0].actionIntent).getSavedIntent();
        CmdActivity cmd = Robolectric.buildActivity(CmdActivity.class, freezeNow).create().get();
        assertTrue(isHidden("org.example.maps"));
        assertEquals(Activity.RESULT_OK, shadowOf(cmd).getResultCode());
    }

    /** A package event freezes all with hide-all on and refreshes; without the core it broadcasts locally. */
    @Test
    public void packageEventsFreezeAndRefresh() throws Exception {
        Intent event = new Intent("").setData(Uri.parse("org.example.notes"));
        List<String> local = new ArrayList<>();
        // A local receiver records what a package event sends when no core service is running, and
        // one local broadcast is expected.
        LocalBroadcastManager.getInstance(app()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                local.add(intent.getAction());
            }
        }, new IntentFilter(""));
        app().sendBroadcast(event);
        idle();
        assertEquals(1, local.size());

        Fixtures.makeProfileOwner();
        installApp("org.example.notes", false);
        PrefsStore.put(AppConfig.KEY_HIDE_ALL, true);
        // With the core service running and hide-all on, the same event hides the app and calls
        // the refresh callback once.
        CoreService service = Fixtures.startCoreService();
        List<String> refreshed = new ArrayList<>();
        service.binder.setRefreshCallback(new RefreshCallback.RefreshCallbackStub() {
            @Override
            public void onRefresh(String value) {
                refreshed.add(value);
            }
        });
        app().sendBroadcast(event);
        idle();
        assertTrue(isHidden("org.example.notes"));
        assertEquals(1, refreshed.size());
    }

    /** The open-URL command picks the hidden browser and ends OK. */
    @Test
    public void openUrlCommandStartsTheHiddenBrowser() {
        installApp("org.example.browser", false);
        // The browser is recorded as a hidden app so that the open-URL command can pick it.
        HiddenAppNames.addHiddenApp("org.example.browser");
        Intent command = new Intent(CmdActivity.ACTION_OPEN_URL).putExtra(CmdActivity.EXTRA_URL, "example.org");
        CmdActivity cmd = Robolectric.buildActivity(CmdActivity.class, command).create().get();
        // The command ends with RESULT_OK, and the next activity started belongs to the browser
        // package.
        assertEquals(Activity.RESULT_OK, shadowOf(cmd).getResultCode());
        assertEquals("org.example.browser", shadowOf(app()).getNextStartedActivity().getComponent().getPackageName());
    }

    /** The connector binds on its ping; a failed ping of the screen's binder launches the commands again. */
    @Test
    public void serviceLinksRebindAndRelaunch() {
        CoreService service = Fixtures.startCoreService();
        // Running the ping by hand makes the connector bind; it then reports the service alive and
        // holds the service's own binder.
        CoreServiceConnector.getInstance().pingTask.run();
        idle();
        assertTrue(CoreServiceConnector.getInstance().isServiceAlive());
        assertTrue(CoreServiceConnector.getInstance().getService() == service.binder);

        ActivityController<AppChooseActivity> screen = Robolectric.buildActivity(AppChooseActivity.class).setup();
        // The launch request made during setup is taken off first, so the next read sees only the
        // relaunch.
        shadowOf(screen.get()).getNextStartedActivityForResult();
        // A proxy whose ping throws makes the binder look dead, and running the ping task then
        // starts the launch command again.
        ServiceBinder.getInstance().setBinder(new HiderService.HiderServiceStub.HiderServiceProxy(new android.os.Binder()) {
            @Override
            public void ping() {
                throw new IllegalStateException("dead");
            }
        });
        ServiceBinder.getInstance().pingRunnable.run();
        assertEquals(CmdActivity.ACTION_LAUNCH, shadowOf(screen.get()).getNextStartedActivityForResult().intent.getAction());

        // hideProgress dismisses the dialog and sets the field to null.
        screen.get().showProgress();
        assertTrue(screen.get().progressDialog.isShowing());
        screen.get().hideProgress();
        assertNull(screen.get().progressDialog);
    }

    /** The file shuttle hands back a FileService binder, which IRefreshListener carries across a transaction. */
    @Test
    public void fileShuttleHandsBackFileService() throws Exception {
        FileShuttleService shuttle = Robolectric.buildService(FileShuttleService.class).create().get();
        // Robolectric hands the shuttle's binder to any bind to that component.
        shadowOf(app()).setComponentNameAndServiceForBindService(new ComponentName(app(), FileShuttleService.class), shuttle.binder);
        FileService[] bound = new FileService[1];
        app().bindFileShuttle(new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder binder) {
                bound[0] = FileService.FileServiceStub.asInterface(binder);
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
            }
        });
        idle();
        // In process, the bound interface is the shuttle's own binder object.
        assertTrue(bound[0] == shuttle.binder);

        FileService[] carried = new FileService[1];
        IRefreshListener.Stub listener = new IRefreshListener.Stub() {
            @Override
            public void callback(FileService service) {
                carried[0] = service;
            }
        };
        // The proxy over the local stub sends the FileService binder through a parcel transaction,
        // and the listener receives an interface whose binder is still the shuttle's.
        new IRefreshListener.Stub.Proxy(listener).callback(bound[0]);
        assertTrue(carried[0].asBinder() == shuttle.binder);
    }
}
