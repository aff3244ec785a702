/*
 * Abstract base for dialogs that cannot be cancelled by back press or an outside tap and are sized
 * to 80% of the screen width. The constructor calls initLayout, where a subclass sets layoutRes,
 * and then setupWindow, which shows the dialog, inflates layoutRes into contentView, sizes the
 * window and wires an optional close view. Subclasses do their own view setup after
 * super(activity) returns, because contentView exists only from then on.
 */
package ui.dialog;

import androidx.annotation.NonNull;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import privacy.space.hide.app.R;

public abstract class BaseDialog extends androidx.appcompat.app.AppCompatDialog {

    /**
     * Must hold a valid layout id when setupWindow inflates it, so initLayout has to assign it.
     */
    public int layoutRes;
    public View contentView;
    public Activity activity;

    public BaseDialog(@NonNull Activity activity) {
        super(activity, 0);
        this.activity = activity;
        // initLayout has to run before setupWindow, or inflation would use an unset layoutRes.
        initLayout();
        setupWindow();
    }

    public abstract void initLayout();

    public void setupWindow() {
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        show();
        contentView = View.inflate(activity, layoutRes, null);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // For example, a display 1080 px wide gives (int)(1080 * 0.8) = 864 px.
        params.width = (int) (activity.getResources().getDisplayMetrics().widthPixels * 0.8);
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        // A BitmapDrawable with no bitmap draws nothing, so only the inflated layout's own
        // background shows.
        window.setBackgroundDrawable(new BitmapDrawable());
        window.setContentView(contentView);
        // Not every dialog layout has a close button
        View view = contentView.findViewById(R.id.ivClose);
        if (null != view) {
            view.setOnClickListener(this::onCloseClick);
        }
    }

    /**
     * Dismisses first, then gives subclasses a hook through onCloseAction.
     */
    private void onCloseClick(View view) {
        dismiss();
        onCloseAction();
    }

    /**
     * Does nothing by default; subclasses override it to react to the close view.
     */
    public void onCloseAction() { }

}
