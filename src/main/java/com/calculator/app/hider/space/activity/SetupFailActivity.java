/*
 * Shows SetupFailedDialog when created and finishes itself on stop, so the screen does not remain
 * in the back stack after the user leaves it.
 */
package com.calculator.app.hider.space.activity;

import ui.dialog.SetupFailedDialog;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class SetupFailActivity extends AppCompatActivity {

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, SetupFailActivity.class));
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        new SetupFailedDialog(this).show();
    }

    @Override
    public void onStop() {
        super.onStop();
        finish();
    }
}
