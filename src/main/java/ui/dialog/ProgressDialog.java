/*
 * Non-cancelable progress dialog on the dialog_progress layout with an optional message;
 * setContent can replace the message while it is showing.
 */
package ui.dialog;

import androidx.annotation.NonNull;

import android.app.Activity;
import android.widget.TextView;

import privacy.space.hide.app.R;

public class ProgressDialog extends BaseDialog {

    public ProgressDialog(@NonNull Activity activity) {
        super(activity);
    }

    /**
     * The message is set after super(activity), because the text view exists only once BaseDialog
     * has inflated the layout.
     */
    public ProgressDialog(@NonNull Activity activity, String content) {
        super(activity);
        setContent(content);
    }

    @Override
    public void initLayout() {
        layoutRes = R.layout.dialog_progress;
    }

    public void setContent(String content) {
        ((TextView) contentView.findViewById(R.id.tv_dialog_content)).setText(content);
    }
}
