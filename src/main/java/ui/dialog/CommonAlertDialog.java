/*
 * Alert template with a title, a message and up to three buttons (ok, cancel, ignore) on the
 * dialog_common_alert layout. After BaseDialog inflates the layout, the constructor calls
 * loadTexts so the subclass can fill title and content. It then calls setupButtons, which copies
 * those texts into the views, binds the clicks and shows or hides each button according to the
 * shouldShow hooks. Each click dismisses the dialog and then calls the matching action hook.
 */
package ui.dialog;

import androidx.annotation.NonNull;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import privacy.space.hide.app.R;

public abstract class CommonAlertDialog extends BaseDialog {

    /**
     * Read only once, in setupButtons, so assigning it after construction does not change what is
     * shown.
     */
    public String title;
    public String content;

    public CommonAlertDialog(@NonNull Activity activity) {
        super(activity);
        // loadTexts must run before setupButtons, which copies title and content into the views.
        loadTexts();
        setupButtons();
    }

    @Override
    public void initLayout() {
        layoutRes = R.layout.dialog_common_alert;
    }

    public abstract void loadTexts();

    /**
     * Default hooks dismiss the dialog; the click handlers have already dismissed it, so overrides
     * do not need to.
     */
    public void onOkAction() {
        dismiss();
    }

    public void onCancelAction() {
        dismiss();
    }

    public void onIgnoreAction() {
        dismiss();
    }

    /**
     * With the defaults, only the OK button is visible.
     */
    public boolean shouldShowOk() {
        return true;
    }

    public boolean shouldShowCancel() {
        return false;
    }

    public boolean shouldShowIgnore() {
        return false;
    }

    public final void setupButtons() {
        ((TextView) contentView.findViewById(R.id.tvTitle)).setText(title);
        ((TextView) contentView.findViewById(R.id.tvContent)).setText(content);
        
        contentView.findViewById(R.id.btnOk).setOnClickListener(this::onOkClick);
        contentView.findViewById(R.id.btnCancel).setOnClickListener(this::onCancelClick);
        contentView.findViewById(R.id.btnIgnore).setOnClickListener(this::onIgnoreClick);
        
        // GONE rather than INVISIBLE, so hidden buttons take up no layout space.
        contentView.findViewById(R.id.btnOk).setVisibility(shouldShowOk() ? View.VISIBLE : View.GONE);
        contentView.findViewById(R.id.btnCancel).setVisibility(shouldShowCancel() ? View.VISIBLE : View.GONE);
        contentView.findViewById(R.id.btnIgnore).setVisibility(shouldShowIgnore() ? View.VISIBLE : View.GONE);
    }

    /**
     * The dialog is dismissed before the hook runs, so it is already closed when the hook starts
     * anything else.
     */
    private void onOkClick(View v) {
        dismiss();
        onOkAction();
    }

    private void onCancelClick(View view) {
        dismiss();
        onCancelAction();
    }

    private void onIgnoreClick(View view) {
        dismiss();
        onIgnoreAction();
    }
}
