/*
 * Binds three checkboxes to stored preferences and offers password change and uninstall. Each box
 * is first set from its stored value and only then given a listener, so filling the screen writes
 * nothing back. Later toggles write straight to PrefsStore.
 */
package com.calculator.app.hider.space.core;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import app.hider.helper.PrefsStore;
import app.ui.binding.CoreSettingsBinding;
import helper.AppConfig;

import com.calculator.app.hider.space.activity.SetPassActivity;
import com.calculator.app.hider.space.calc.ModeFlags;

import ui.dialog.UninstallDialog;

/**
 * Settings: hide every new app, keep apps in use visible, hide on exit; change password; uninstall.
 */
public class CoreSettingsActivity extends AppCompatActivity {
    public CoreSettingsBinding binding;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = CoreSettingsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.cbFirst.setChecked(PrefsStore.getBoolean(AppConfig.KEY_HIDE_ALL, false));
        binding.cbFirst.setOnCheckedChangeListener((button, checked) -> PrefsStore.put(AppConfig.KEY_HIDE_ALL, checked));
        // The initial state comes from AppConfig.isUsageCheckEnabled, while a toggle writes
        // KEY_USAGE_CHECK directly.
        binding.cbSecond.setChecked(AppConfig.getInstance().isUsageCheckEnabled());
        binding.cbSecond.setOnCheckedChangeListener((button, checked) -> PrefsStore.put(AppConfig.KEY_USAGE_CHECK, checked));
        binding.cbThird.setChecked(ModeFlags.getHideOnExit());
        binding.cbThird.setOnCheckedChangeListener((button, checked) -> {
            // Updates both the stored preference and the ModeFlags value that this box was
            // initialised from.
            PrefsStore.put(AppConfig.KEY_HIDE_ON_EXIT, checked);
            ModeFlags.setHideOnExit(checked);
        });
        binding.tvModifyPass.setOnClickListener(v -> startActivity(SetPassActivity.createChangeIntent(this)));
        binding.tvUninstall.setOnClickListener(v -> new UninstallDialog(this));
    }
}
