/*
 * Builds and immediately shows modal alert dialogs for an activity; every dialog is
 * non-cancellable, so back presses and outside taps do not dismiss it and the user must choose a
 * button, whose listener then runs.
 */
package app.hider.helper;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import privacy.space.hide.app.R;

public class DialogHelper {

    /**
     * Title and message are string resource ids, and the single button is labelled with the app's
     * ok string.
     */
    public static void showResourceDialog(Activity activity, int titleResourceId, int messageResourceId, DialogInterface.OnClickListener positiveClickListener) {
        new AlertDialog.Builder(activity)
                .setTitle(titleResourceId)
                .setMessage(messageResourceId)
                .setCancelable(false)
                .setPositiveButton(R.string.ok, positiveClickListener)
                .show();
    }

    /**
     * Both button labels and both listeners come from the caller, letting it offer a two-way
     * choice.
     */
    public static void showTwoButtonDialog(Activity activity, String title, String message,
                                           String positiveMessage, String negativeMessage,
                                           DialogInterface.OnClickListener positiveClickListener,
                                           DialogInterface.OnClickListener negativeClickListener) {
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(positiveMessage, positiveClickListener)
                .setNegativeButton(negativeMessage, negativeClickListener)
                .show();
    }

    /**
     * Same as showResourceDialog but takes literal title and message text instead of resource ids.
     */
    public static void showMessageDialog(Activity activity, String title, String message, DialogInterface.OnClickListener positiveClickListener) {
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(R.string.ok, positiveClickListener)
                .show();
    }
}
