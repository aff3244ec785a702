/*
 * Screen with two pages that a caller opens for a yes or no result, with a bottom navigation bar
 * kept in step with a ViewPager2. The launch contract builds the intent and maps the result code
 * to a Boolean. onCreate inflates the binding, sets the title, then calls launchCmd and the ad
 * gate; the pager is wired only later, in onBindComplete. A normal close reports RESULT_OK. The
 * two launch error codes show a toast and close without that result.
 */
package com.calculator.app.hider.space.core;

import app.hider.helper.MainThreadHandler;
import app.hider.helper.ToastUtils;

import app.tile.config.StringDecryptor;
import app.ui.binding.AppChooseBinding;
import disguise.PageFactory;
import ads.AdShowGate;
import androidx.activity.result.contract.ActivityResultContract;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.calculator.app.hider.space.R;
import com.calculator.app.hider.space.activity.BaseActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public class AppChooseActivity extends BaseActivity {

    /**
     * Input is Void, so launching needs no argument. The Boolean result is true only when the
     * activity ended with RESULT_OK.
     */
    public static class LaunchContract extends ActivityResultContract<Void, Boolean> {

        @NonNull
        @Override
        public Intent createIntent(@NonNull final Context context, final Void input) {
            final Intent intent = new Intent(context, AppChooseActivity.class);
            // Adds a boolean extra set to true under a key that is decrypted at run time.
            intent.putExtra(StringDecryptor.decrypt(new byte[]{}, new byte[]{}), true);
            return intent;
        }

        @Override
        public Boolean parseResult(final int resultCode, @Nullable final Intent intent) {
            // The finish override always sets RESULT_OK, so an ordinary close yields true. The
            // error paths skip that override and leave the result unset, which gives false.
            return resultCode == RESULT_OK;
        }
    }

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final AppChooseBinding binding = AppChooseBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The title is a decrypted prefix joined to the app_space_name string resource.
        binding.tvTitle.setText(StringDecryptor.decrypt(new byte[]{}, new byte[]{}) + getString(R.string.app_space_name));

        launchCmd();
        AdShowGate.showAdAfterDelay(this);
    }

    @Override
    public void onBindComplete() {
        // The pager and navigation are built here, not in onCreate, so they exist only once this
        // callback has run.
        setupPagerAndNavigation();
    }

    public void close(final View v) {
        finish();
    }

    @Override
    public void finish() {
        setResult(RESULT_OK);
        super.finish();
    }

    @Override
    public void onLaunchError(final int errorCode) {
        // Posting to MainThreadHandler keeps the toast and the finish on the main thread, whatever
        // thread calls onLaunchError.
        MainThreadHandler.post(new Runnable() {
            @Override
            public void run() {
                // Only launchErrorCode and setupErrorCode are handled; any other code is ignored
                // and the screen stays open.
                switch (errorCode) {
                    case launchErrorCode:
                        ToastUtils.showErrorToast(AppChooseActivity.this, getString(R.string.work_profile_not_found));
                        // Calls super.finish directly so the RESULT_OK override is skipped and the
                        // caller's contract parses false.
                        AppChooseActivity.super.finish();
                        break;
                    case setupErrorCode:
                        ToastUtils.showErrorToast(AppChooseActivity.this, getString(R.string.work_mode_disabled));
                        AppChooseActivity.super.finish();
                        break;
                }
            }
        });
    }

    public final void setupPagerAndNavigation() {
        final ViewPager2 pager = findViewById(R.id.main_pager);
        final BottomNavigationView bottomNav = findViewById(R.id.main_bottom_navigation);

        pager.setAdapter(new FragmentStateAdapter(this) {
            @Override
            public int getItemCount() {
                // Fixed at two pages, which must match the two entries in menuItems and the two
                // ids checked in selectPageForMenuItem.
                return 2;
            }

            @NonNull
            @Override
            public Fragment createFragment(final int position) {
                final int type;

                // Page 0 maps to type 2 and page 1 to type 3, both passed to PageFactory.create
                // with 1 as the first argument.
                switch (position) {
                    case 0:
                        type = 2;
                        break;
                    case 1:
                        type = 3;
                        break;
                    default:
                        throw new RuntimeException(StringDecryptor.decrypt(new byte[]{}, new byte[]{}));
                }

                return PageFactory.create(1, type);
            }
        });

        pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(final int position) {
                // Array order is page order: position 0 selects the main item and position 1
                // selects the work item.
                final int[] menuItems = {
                        R.id.bottom_navigation_main,
                        R.id.bottom_navigation_work,
                };
                bottomNav.setSelectedItemId(menuItems[position]);
            }
        });

        // Tapping an item moves the pager, and the page change then sets the same item again, so
        // the two listeners settle on one selection.
        bottomNav.setOnItemSelectedListener(item -> selectPageForMenuItem(pager, item));
    }

    public static boolean selectPageForMenuItem(final ViewPager2 pager, final MenuItem menuItem) {
        final int itemId = menuItem.getItemId();

        if (itemId == R.id.bottom_navigation_main) {
            pager.setCurrentItem(0);
        } else if (itemId == R.id.bottom_navigation_work) {
            pager.setCurrentItem(1);
        }
        // Returns true for every id so the tapped item always shows as selected; an unknown id
        // leaves the pager where it is.
        return true;
    }
}
