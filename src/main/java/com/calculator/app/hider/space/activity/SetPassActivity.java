/*
 * Screen that sets or changes the lock password stored through HiddenAppNames. A boolean intent
 * extra picks the mode: change mode requires the old password to match the stored one, while set
 * mode swaps the heading to the create text and hides the old-password field. A
 * PasswordTextWatcher on each visible field keeps the save button unclickable and inactive-styled
 * until every required field is non-blank. Saving stores the trimmed new password and finishes
 * with RESULT_OK when both entries match; back finishes with RESULT_CANCELED.
 */
package com.calculator.app.hider.space.activity;

import app.hider.helper.ToastUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.hidden.HiddenAppNames;

import app.tile.config.StringDecryptor;

import app.ui.binding.ActivitySetPassBinding;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.activity.result.contract.ActivityResultContract;
import androidx.appcompat.app.AppCompatActivity;

import com.calculator.app.hider.space.R;

public class SetPassActivity extends AppCompatActivity {

    public ActivitySetPassBinding binding = null;
    public boolean changeMode = false;

    /**
     * Differs from createSetIntent only in the extra's value: true opens change mode, false set
     * mode.
     */
    public static Intent createChangeIntent(Context context) {
        Intent intent = new Intent(context, SetPassActivity.class);
        intent.putExtra(StringDecryptor.decrypt(new byte[]{}, new byte[]{}), true);
        return intent;
    }

    public static ActivitySetPassBinding getBinding(SetPassActivity activity) {
        return activity.binding;
    }

    public static Intent createSetIntent(Context context) {
        Intent intent = new Intent(context, SetPassActivity.class);
        intent.putExtra(StringDecryptor.decrypt(new byte[]{}, new byte[]{}), false);
        return intent;
    }

    public static boolean isChangeMode(SetPassActivity activity) {
        return activity.changeMode;
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        binding = ActivitySetPassBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // A missing extra means set mode; SetPassContract builds exactly such an intent without
        // the extra.
        changeMode = getIntent().getBooleanExtra(StringDecryptor.decrypt(new byte[]{}, new byte[]{}), false);
        if (changeMode) {
            binding.editOldPassword.addTextChangedListener(new PasswordTextWatcher());
        } else {
            binding.lockPass.setText(R.string.create_lock_pass);
            binding.oldPassword.setVisibility(View.GONE);
        }
        binding.editPassword.addTextChangedListener(new PasswordTextWatcher());
        binding.editConfirmPassword.addTextChangedListener(new PasswordTextWatcher());

        binding.back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setResult(RESULT_CANCELED);
                finish();
            }
        });

        binding.saveStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The old password is checked first; a mismatch clears only the old field and
                // leaves the new entries in place.
                if (changeMode && !binding.editOldPassword.getText().toString().trim().equals(HiddenAppNames.getPassword())) {
                    ToastUtils.showWarningToastRes(SetPassActivity.this, R.string.incorrect_old_pass);
                    binding.editOldPassword.setText("");
                    return;
                }
                String newPass = binding.editPassword.getText().toString().trim();
                String confirmPass = binding.editConfirmPassword.getText().toString().trim();
                // Both entries are trimmed before comparing, so "1234 " and "1234" match and
                // "1234" is stored.
                if (!newPass.equals(confirmPass)) {
                    ToastUtils.showWarningToastRes(SetPassActivity.this, R.string.incorrect_pass);
                    binding.editPassword.setText("");
                    binding.editConfirmPassword.setText("");
                } else {
                    HiddenAppNames.setPassword(newPass);
                    setResult(Activity.RESULT_OK);
                    finish();
                }
            }
        });
        // Save starts unclickable; only the watcher below turns it on once the required fields
        // hold text.
        binding.saveStart.setClickable(false);

    }

    public class PasswordTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            // The watcher rereads every field instead of using s, so one class can serve all the
            // inputs.
            boolean isInputEmpty = false;
            try {
                if (changeMode) {
                    isInputEmpty = TextUtils.isEmpty(binding.editOldPassword.getText().toString().trim()) ||
                            TextUtils.isEmpty(binding.editPassword.getText().toString().trim()) ||
                            TextUtils.isEmpty(binding.editConfirmPassword.getText().toString().trim());
                } else {
                    isInputEmpty = TextUtils.isEmpty(binding.editPassword.getText().toString().trim()) ||
                            TextUtils.isEmpty(binding.editConfirmPassword.getText().toString().trim());
                }
            } catch (Throwable throwable) {
                // Any error while reading the fields counts as empty, keeping the button disabled.
                isInputEmpty = true;
            }
            if (isInputEmpty) {
                binding.saveStart.setClickable(false);
                binding.saveStart.setBackgroundResource(R.drawable.gradient_not_active);
            } else {
                binding.saveStart.setBackgroundResource(R.drawable.gradient_active);
                binding.saveStart.setClickable(true);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

    /**
     * Result contract that returns true only when the screen finished with RESULT_OK, meaning a
     * password was saved; its intent carries no extra, so it always opens set mode.
     */
    public static class SetPassContract extends ActivityResultContract<Void, Boolean> {

        @Override
        public Boolean parseResult(int resultCode, @Nullable Intent intent) {
            return resultCode == Activity.RESULT_OK;
        }

        @NonNull
        @Override
        public Intent createIntent(@NonNull Context context, Void unused) {
            return new Intent(context, SetPassActivity.class);
        }
    }

}
