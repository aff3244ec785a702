/*
 * Alert reporting a failed setup that shows only an OK button. OK starts an activity whose intent
 * action comes from StringDecryptor.decrypt.
 */
package ui.dialog;

import androidx.annotation.NonNull;

import app.tile.config.StringDecryptor;

import android.app.Activity;
import android.content.Intent;

import privacy.space.hide.app.R;

public class SetupFailedDialog extends CommonAlertDialog {

    public SetupFailedDialog(@NonNull Activity activity) {
        super(activity);
    }

    @Override
    public void loadTexts() {
        title = getContext().getString(R.string.setup_failed_title);
        content = getContext().getString(R.string.setup_failed_content);
    }

    /**
     * The dialog has already been dismissed by the click handler when this runs; the decrypted
     * string is used as the Intent action.
     */
    @Override
    public void onOkAction() {
        activity.startActivity(new Intent(StringDecryptor.decrypt(new byte[]{},
                new byte[]{})));
    }
}
