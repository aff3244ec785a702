/*
 * Drives the calculator screen under Robolectric by finding keys by their label text and clicking
 * them. It checks the live result, the input after "=", the history list and its limit, the
 * password unlock and the settings screen. Each test builds a fresh activity. The setup-launch
 * flag is static, so it is reset after every test and a test that sets it cannot affect the next
 * one.
 */
package com.calculator.app.hider.space;

import static com.calculator.app.hider.space.Fixtures.app;
import static com.calculator.app.hider.space.Fixtures.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import app.hidden.HiddenAppNames;

import com.calculator.app.hider.space.calc.CalActivity;
import com.calculator.app.hider.space.calc.CalcSettingsActivity;
import com.calculator.app.hider.space.calc.HistorySettings;
import com.calculator.app.hider.space.calc.ModeFlags;
import com.calculator.app.hider.space.core.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class CalculatorTest {

    @After
    public void resetFlags() {
        ModeFlags.launchedFromSetup = false;
    }

    /**
     * Searches the view tree depth first for the first Button whose text equals the label, and
     * returns null when none matches; press would then throw on an unknown key.
     */
    static Button key(View view, String label) {
        if (view instanceof Button && ((Button) view).getText().toString().equals(label)) {
            return (Button) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Button found = key(((ViewGroup) view).getChildAt(i), label);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Presses the keys of the expression, one character a key. */
    static void press(CalActivity calc, String keys) {
        // Each character is used as one key label, so keys with longer labels such as "Settings"
        // have to be found with key directly.
        for (char c : keys.toCharArray()) {
            key(calc.binding.getRoot(), String.valueOf(c)).performClick();
        }
        // Runs pending main-looper work so the displays are updated before anything is asserted.
        idle();
    }

    static String result(CalActivity calc) {
        return calc.binding.resultDisplay.getText().toString();
    }

    /** The live result, = into the input and history, trimmed to the limit, then clear. */
    @Test
    public void evaluatesKeepsHistoryAndClears() {
        // A limit of 2 lets the third calculation show trimming: after three presses of "=", only
        // the two newest entries remain, the newest first.
        new HistorySettings(app()).setHistoryLimit("2");
        CalActivity calc = Robolectric.buildActivity(CalActivity.class).setup().get();
        press(calc, "12+3×4");
        // Multiplication binds first: 3×4 is 12, and 12+12 gives 24, which is shown live before
        // "=" is pressed.
        assertEquals("24", result(calc));
        press(calc, "=");
        assertEquals("24", calc.binding.input.getText().toString());

        // The input is cleared by hand between calculations so that each one starts from nothing.
        calc.binding.input.setText("");
        press(calc, "(1.5+2.5)÷8=");
        assertEquals("0.5", calc.binding.input.getText().toString());
        calc.binding.input.setText("");
        press(calc, "7−10=");
        assertEquals("-3", calc.binding.input.getText().toString());
        // Three calculations were made, but with the limit of 2 only the last two are kept, and
        // "7−10" is at the top.
        assertEquals(2, calc.historyAdapter.getItemCount());
        assertEquals("7−10", calc.historyAdapter.getItems().get(0).getCalculation());

        // C empties both the input and the live result.
        press(calc, "C");
        assertEquals("", calc.binding.input.getText().toString());
        assertEquals("", result(calc));
    }

    /** Edge cases: an incomplete expression shows nothing; division by zero goes to EvaluateCoroutine. */
    @Test
    public void incompleteAndOutOfRangeShowNoResult() {
        CalActivity calc = Robolectric.buildActivity(CalActivity.class).setup().get();
        // A trailing operator leaves no result, and "=" then adds nothing to the history.
        press(calc, "5×");
        assertEquals("", result(calc));
        press(calc, "=");
        assertEquals(0, calc.historyAdapter.getItemCount());

        // With the setup flag on, 5÷0 shows the overflow text and −5÷0 shows "-Infinity"; with the
        // flag off, "=" leaves the result empty.
        ModeFlags.launchedFromSetup = true;
        calc.binding.input.setText("");
        press(calc, "5÷0");
        assertEquals("Value too large", result(calc));
        calc.binding.input.setText("");
        press(calc, "−5÷0");
        assertEquals("-Infinity", result(calc));
        ModeFlags.launchedFromSetup = false;
        press(calc, "=");
        assertEquals("", result(calc));
    }

    /** The stored password and = open the hidden space; another number is just calculated. */
    @Test
    public void passwordUnlocks() {
        HiddenAppNames.setPassword("1234");
        CalActivity calc = Robolectric.buildActivity(CalActivity.class).setup().get();
        // 1235 differs from the stored 1234 in one digit, so it is evaluated as a number, stays in
        // the input, and starts no activity.
        press(calc, "1235=");
        assertNull(shadowOf(calc).getNextStartedActivity());
        assertEquals("1235", calc.binding.input.getText().toString());

        calc.binding.input.setText("");
        press(calc, "1234=");
        assertEquals(MainActivity.class.getName(), shadowOf(calc).getNextStartedActivity().getComponent().getClassName());
    }

    /** The settings key opens the settings, which store the history limit and go back. */
    @Test
    public void settingsSetTheHistoryLimit() {
        CalActivity calc = Robolectric.buildActivity(CalActivity.class).setup().get();
        // The settings key has a label longer than one character, so it is clicked through key
        // instead of press.
        key(calc.binding.getRoot(), "Settings").performClick();
        assertEquals(CalcSettingsActivity.class.getName(), shadowOf(calc).getNextStartedActivity().getComponent().getClassName());

        ActivityController<CalcSettingsActivity> settings = Robolectric.buildActivity(CalcSettingsActivity.class).setup();
        // The field shows "-1" because no limit has been stored in this test.
        assertEquals("-1", ((EditText) settings.get().findViewById(R.id.history_limit)).getText().toString());
        ((EditText) settings.get().findViewById(R.id.history_limit)).setText("1");
        // After the back button and the pause, the activity is finishing and the stored limit
        // reads "1".
        settings.get().binding.settingsBackButton.performClick();
        settings.pause();
        assertTrue(settings.get().isFinishing());
        assertEquals("1", new HistorySettings(app()).getHistoryLimit());

        // With the limit at 1, two calculations leave a single history entry.
        press(calc, "1+1=");
        calc.binding.input.setText("");
        press(calc, "2+2=");
        assertEquals(1, calc.historyAdapter.getItemCount());
    }
}
