/*
 * Alert asking the user to set a password first; only the OK button shows. OK launches
 * MainActivity's passLauncher with a null input when MainActivity hosts the dialog.
 */
package ui.dialog;

import androidx.annotation.NonNull;

import android.app.Activity;

import com.calculator.app.hider.space.core.MainActivity;

import privacy.space.hide.app.R;

public class SetPasswordDialog extends CommonAlertDialog {

    public SetPasswordDialog(@NonNull Activity activity) {
        super(activity);
    }

    @Override
    public void loadTexts() {
        title = getContext().getString(R.string.set_password_first_title);
        content = getContext().getString(R.string.set_password_first_content);
    }

    /**
     * Runs after the click handler has dismissed the dialog, so skipping the default dismiss
     * leaves nothing open.
     */
    @Override
    public void onOkAction() {
        if (activity instanceof MainActivity) {
            ((MainActivity) activity).passLauncher.launch(null);
        }
    }
}
