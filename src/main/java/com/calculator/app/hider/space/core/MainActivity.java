/*
 * Builds the home screen: a PageFactory fragment in homeContainer, plus buttons that lead to app
 * choice, disguise, password, settings and premium. Two result launchers bring the user back here.
 * After a password flow the disguise and password buttons are refreshed, and after app choice the
 * home fragment is rebuilt. onCreate wires the buttons, refreshes them, shows home, then calls
 * launchCmd.
 */
package com.calculator.app.hider.space.core;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.Nullable;

import app.hidden.HiddenAppNames;
import disguise.PageFactory;
import settings.SettingsHolder;

import com.calculator.app.hider.space.R;
import com.calculator.app.hider.space.activity.BaseActivity;
import com.calculator.app.hider.space.activity.SetPassActivity;
import com.calculator.app.hider.space.activity.SetupFailActivity;

import ui.dialog.IconPickerDialog;
import ui.dialog.SetPasswordDialog;

/**
 * The hidden space's home: the hidden apps, and the ways to choose apps, the disguise, settings and premium.
 */
public class MainActivity extends BaseActivity {
    /**
     * Indexed by the launcher icon value minus one, so icons 1, 2 and 3 give the privacy,
     * calculator and browser labels.
     */
    public static final int[] DISGUISE_LABELS = {R.string.icon_privacy, R.string.icon_calculator, R.string.icon_browser};

    /**
     * A saved password leads straight on to the icon picker. The buttons are refreshed in either
     * case, since the password button hides once a password exists.
     */
    public final ActivityResultLauncher<Void> passLauncher = registerForActivityResult(new SetPassActivity.SetPassContract(), saved -> {
        if (saved) {
            new IconPickerDialog(this);
        }
        updateDisguiseSetupButtons();
    });
    public final ActivityResultLauncher<Void> chooseLauncher = registerForActivityResult(new AppChooseActivity.LaunchContract(), done -> showHome());

    public static Intent createRestartIntent(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        // NEW_TASK lets a non-activity context start this screen, and CLEAR_TASK drops the current
        // task so the screen starts afresh as its root.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        return intent;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        findViewById(R.id.btnChooseApps).setOnClickListener(v -> chooseLauncher.launch(null));
        findViewById(R.id.btnDisguise).setOnClickListener(v -> chooseDisguise());
        findViewById(R.id.btnSetPassword).setOnClickListener(v -> passLauncher.launch(null));
        findViewById(R.id.btnSettings).setOnClickListener(v -> startActivity(new Intent(this, CoreSettingsActivity.class)));
        findViewById(R.id.btnPremium).setOnClickListener(v -> VipSettingsActivity.start(this));
        updateDisguiseSetupButtons();
        showHome();
        launchCmd();
    }

    public final void showHome() {
        // replace swaps out the previous page instead of stacking another, so showHome can run
        // again after binding or after app choice.
        getSupportFragmentManager().beginTransaction().replace(R.id.homeContainer, PageFactory.create(1, 1)).commit();
    }

    /** A disguise hides the space behind a password: without one, it asks for a password first. */
    public final void chooseDisguise() {
        if (HiddenAppNames.isPasswordSet()) {
            new IconPickerDialog(this);
        } else {
            new SetPasswordDialog(this);
        }
    }

    public void updateDisguiseSetupButtons() {
        int icon = SettingsHolder.getInstance().getLauncherIcon();
        ((Button) findViewById(R.id.btnDisguise)).setText(getString(R.string.disguise_now, getString(DISGUISE_LABELS[icon - 1])));
        findViewById(R.id.btnSetPassword).setVisibility(HiddenAppNames.isPasswordSet() ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onBindComplete() {
        showHome();
    }

    @Override
    public void onLaunchError(int errorCode) {
        SetupFailActivity.start(this);
    }
}
