/*
 * Shows custom-styled toasts from any thread. Each public variant either passes a string or first
 * resolves a string resource, then goes through showToastOnUiThread with a fixed short duration
 * and a background drawable. That method runs the toast directly on the main thread and otherwise
 * posts it to a shared handler bound to the main looper. showToastDirect inflates the toast
 * layout, sets the text and background on its message view and shows it.
 */
package app.hider.helper;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import privacy.space.hide.app.R;

public class ToastUtils {
    /**
     * Created when the class loads and bound to the main looper, so it works whichever thread
     * first touches the class.
     */
    public static Handler mainHandler = new Handler(Looper.getMainLooper());
    public static void showErrorToastRes(Context context, int resId) {
        ToastUtils.showToastFromRes(context, resId, Toast.LENGTH_SHORT, R.drawable.bg_toast_errow);
    }

    public static void showToastFromRes(final Context context, int resId, final int duration, final int backgroundResource) {
        // The resource is resolved on the calling thread; only showing the toast is moved to the
        // main thread.
        final String text = context.getString(resId);

        showToastOnUiThread(context, text, duration, backgroundResource);
    }

    public static void showToastOnUiThread(final Context context, final String text, final int duration, final int backgroundResource) {
        // Compares against the main looper's thread so that a call already on the UI thread shows
        // the toast at once instead of waiting for a posted message.
        if (Thread.currentThread() == mainHandler.getLooper().getThread()) {
            showToastDirect(context, text, duration, backgroundResource);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    showToast(context, text, duration, backgroundResource);
                }
            });
        }
    }

    /**
     * Only forwards to showToastDirect; the posted runnable above goes through it.
     */
    public static void showToast(final Context context, final String text, final int duration, final int backgroundResource) {
        showToastDirect(context, text, duration, backgroundResource);
    }

    public static void showToastDirect(final Context context, final String text, final int duration, final int backgroundResource) {
        Toast toast = new Toast(context);
        // Inflated with a null root, so layout parameters from the root element of toast_view are
        // not applied.
        View v = LayoutInflater.from(context).inflate(R.layout.toast_view, null);
        TextView tv = v.findViewById(R.id.text_message);
        tv.setText(text);
        // The background goes on the message TextView rather than on the toast's root view.
        tv.setBackgroundResource(backgroundResource);
        toast.setView(v);
        toast.setDuration(duration);
        toast.show();
    }

    public static void showWarningToast(Context context, String text) {
        ToastUtils.showToastOnUiThread(context, text, Toast.LENGTH_SHORT, R.drawable.bg_toast_warning);
    }

    public static void showSuccessToast(Context context, String text) {
        ToastUtils.showToastOnUiThread(context, text, Toast.LENGTH_SHORT, R.drawable.bg_toast_success);
    }

    public static void showWarningToastRes(Context context, int resId) {
        ToastUtils.showToastFromRes(context, resId, Toast.LENGTH_SHORT, R.drawable.bg_toast_warning);
    }

    public static void showSuccessToastRes(Context context, int resId) {
        ToastUtils.showToastFromRes(context, resId, Toast.LENGTH_SHORT, R.drawable.bg_toast_success);
    }

    public static void showErrorToast(Context context, String text) {
        ToastUtils.showToastOnUiThread(context, text, Toast.LENGTH_SHORT, R.drawable.bg_toast_errow);
    }
}
