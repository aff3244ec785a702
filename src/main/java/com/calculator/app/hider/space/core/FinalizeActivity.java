/*
 * Activity with no layout that starts CmdActivity with ACTION_LAUNCH in a new task, then finishes
 * itself at once.
 */
package com.calculator.app.hider.space.core;

import androidx.annotation.Nullable;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class FinalizeActivity extends AppCompatActivity {
    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final Intent intent = new Intent(getApplicationContext(), CmdActivity.class);
        intent.setAction(CmdActivity.ACTION_LAUNCH);
        // FLAG_ACTIVITY_NEW_TASK is set because the intent is built from the application context,
        // not from this activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }
}
