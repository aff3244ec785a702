/*
 * Runs SetupFailActivity under Robolectric through setup, pause and stop, checking the dialog it
 * shows, the intent its OK button starts, and that stopping leaves the activity finishing.
 */
package com.calculator.app.hider.space;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.TextView;

import com.calculator.app.hider.space.activity.SetupFailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SetupFailTest {
    /** The dialog shows its texts, OK starts its intent, and the screen finishes on stop. */
    @Test
    public void setupFailedDialogStartsItsIntentAndActivityFinishesOnStop() {
        ActivityController<SetupFailActivity> controller = Robolectric.buildActivity(SetupFailActivity.class).setup();
        // Takes the most recently shown dialog, so the activity must already have shown it during
        // setup.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Setup failed", ((TextView) dialog.findViewById(R.id.tvTitle)).getText().toString());

        dialog.findViewById(R.id.btnOk).performClick();
        assertTrue(!dialog.isShowing());
        // getNextStartedActivity removes the intent from the shadow's queue and gives null if none
        // was started.
        assertEquals("", shadowOf(controller.get()).getNextStartedActivity().getAction());

        controller.pause().stop();
        assertTrue(controller.get().isFinishing());
    }
}
