/*
 * Dialog on the dialog_uninstall layout whose Go button starts an activity, using an intent action
 * from StringDecryptor.decrypt. The Go listener does not dismiss the dialog.
 */
package ui.dialog;

import androidx.annotation.NonNull;

import app.tile.config.StringDecryptor;

import android.app.Activity;
import android.content.Intent;

import privacy.space.hide.app.R;

public class UninstallDialog extends BaseDialog {

    public UninstallDialog(@NonNull Activity activity) {
        super(activity);
        // Runs after super(activity), so contentView has been inflated and btnGo can be found.
        setupGoButton();
    }

    @Override
    public void initLayout() {
        layoutRes = R.layout.dialog_uninstall;
    }

    public final void setupGoButton() {
        contentView.findViewById(R.id.btnGo).setOnClickListener(v -> {
            Intent intent = new Intent(StringDecryptor.decrypt(new byte[]{},
                    new byte[]{}));
            getContext().startActivity(intent);
        });
    }
}
