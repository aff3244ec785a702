/*
 * Builds app-list fragments from two bundle arguments and runs them. Each page reads its arguments
 * when its view is made, asks the hiding service chosen by the user type for the apps of its item
 * style, and shows them through the adapter with an empty-state view. The list reloads on resume,
 * on a local refresh broadcast received while resumed, and after item actions. A click on the home
 * page unhides and starts the app and queues it in the foreground freeze service to be hidden
 * again; on other pages a click unhides or hides the app and reloads.
 */
package disguise;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.disguise.AppListAdapter;
import app.disguise.BaseActivityFragment;
import app.disguise.BinderFactory;
import app.hidden.HiddenAppNames;
import app.tile.config.StringDecryptor;
import app.ui.binding.FragmentListBinding;

import com.calculator.app.hider.space.R;
import com.calculator.app.hider.space.activity.BaseActivity;
import com.calculator.app.hider.space.services.AppListCallback;
import com.calculator.app.hider.space.services.FreezeService;
import com.calculator.app.hider.space.services.HiderService;
import com.calculator.app.hider.space.services.TaskCallback;
import com.calculator.app.hider.space.util.ApplicationInfoWrapper;

import java.util.List;

/**
 * Makes the app-list pages: item style 1 lists the hidden apps (home), 2 the user apps, 3 the system apps.
 */
public class PageFactory {
    public static final String ARG_USER_TYPE = "user_type";
    public static final String ARG_ITEM_STYLE = "item_style";

    /**
     * Both values go into the arguments bundle rather than fields, so the fragment gets them back
     * when the system recreates it.
     */
    public static Fragment create(int userType, int itemStyle) {
        AppListPage page = new AppListPage();
        Bundle args = new Bundle();
        args.putInt(ARG_USER_TYPE, userType);
        args.putInt(ARG_ITEM_STYLE, itemStyle);
        page.setArguments(args);
        return page;
    }

    public static class AppListPage extends BaseActivityFragment implements AppListAdapter.OnItemActionListener {
        public FragmentListBinding binding;
        public AppListAdapter adapter;
        public int userType;
        public int itemStyle;
        /** Reloads the list on the refresh broadcast that package events end in. */
        public final BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                refresh();
            }
        };

        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            // The arguments are read here, so a page must come from create; requireArguments
            // throws when none were set.
            userType = requireArguments().getInt(ARG_USER_TYPE);
            itemStyle = requireArguments().getInt(ARG_ITEM_STYLE);
            binding = FragmentListBinding.inflate(inflater, container, false);
            // The last flag is true only for style 1, the home page of hidden apps.
            adapter = new AppListAdapter(userType, itemStyle, inflater.getContext().getDrawable(R.drawable.icon_hide), itemStyle == 1);
            adapter.setActionListener(this);
            binding.fragmentListRecyclerView.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
            binding.fragmentListRecyclerView.setAdapter(adapter);
            return binding.getRoot();
        }

        @Override
        public void onResume() {
            super.onResume();
            // The receiver is registered in onResume and removed in onPause, so refresh broadcasts
            // reach only the page in front; the refresh right after it picks up changes made while
            // the page was paused.
            LocalBroadcastManager.getInstance(requireContext()).registerReceiver(refreshReceiver,
                    new IntentFilter(StringDecryptor.decrypt(new byte[]{}, new byte[]{})));
            refresh();
        }

        @Override
        public void onPause() {
            super.onPause();
            LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(refreshReceiver);
        }

        public final void refresh() {
            // With no binder for this user type, the adapter keeps its old list and only the empty
            // view is shown.
            HiderService service = BinderFactory.getBinderByType(userType);
            if (service == null) {
                binding.ivEmpty.setVisibility(View.VISIBLE);
                return;
            }
            try {
                // The list comes back through the callback, which may not run on the main thread,
                // so showApps is posted with runOnUi before it touches any views.
                service.getApps(itemStyle, new AppListCallback.AppListCallbackStub() {
                    @Override
                    public void callback(List<ApplicationInfoWrapper> list) {
                        runOnUi(() -> showApps(list));
                    }
                });
            } catch (RemoteException e) {
                binding.ivEmpty.setVisibility(View.VISIBLE);
            }
        }

        public final void showApps(List<ApplicationInfoWrapper> apps) {
            adapter.setApplications(apps);
            // An empty list shows the empty view, and any entry hides it.
            binding.ivEmpty.setVisibility(apps.isEmpty() ? View.VISIBLE : View.GONE);
        }

        /** Home: unhide and start the app, then queue it to be hidden again. Other pages: unhide or hide it. */
        @Override
        public void onItemClick(boolean isHidden, ApplicationInfoWrapper wrapper) {
            HiderService service = BinderFactory.getBinderByType(userType);
            Context context = requireContext();
            String packageName = wrapper.getPackageName();
            try {
                // On the home page the package is unhidden before its launch intent is looked up;
                // when no launch intent is found it is still queued to be hidden again.
                if (itemStyle == 1) {
                    service.unfreezeApp(packageName);
                    Intent launch = context.getPackageManager().getLaunchIntentForPackage(packageName);
                    if (launch != null) {
                        startActivity(launch);
                    }
                    // The package is queued first and the foreground service is started second, so
                    // the queue already holds the package when the service sees it.
                    FreezeService.addPendingPackage(packageName);
                    context.startForegroundService(new Intent(context, FreezeService.class));
                } else if (isHidden) {
                    service.unfreezeApp(packageName);
                    // Unhiding from a list page also drops the name from the hidden-app record,
                    // then reloads at once.
                    HiddenAppNames.removeHiddenApp(packageName);
                    refresh();
                } else {
                    // The host is read outside the callback so that both callbacks can use it; the
                    // cast requires the page to sit in a BaseActivity.
                    BaseActivity host = (BaseActivity) getActivity();
                    // Freezing reports through the callback: beforeTask shows the host's progress,
                    // and afterTask hides it and reloads. The statusCode is not checked, so every
                    // outcome reloads the same way.
                    service.freezeApp(packageName, new TaskCallback.Stub() {
                        @Override
                        public void beforeTask() {
                            runOnUi(host::showProgress);
                        }

                        @Override
                        public void afterTask(int statusCode) {
                            runOnUi(() -> {
                                host.hideProgress();
                                refresh();
                            });
                        }
                    });
                }
            } catch (RemoteException e) {
                // After a remote failure the list is reloaded so it shows the real state.
                refresh();
            }
        }

        /**
         * Long clicks have no effect on these pages.
         */
        @Override
        public void onItemLongClick(boolean isHomeMode, ApplicationInfoWrapper wrapper, View anchorView) {
        }
    }
}
