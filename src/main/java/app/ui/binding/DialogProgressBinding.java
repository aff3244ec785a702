/*
 * Wraps R.layout.dialog_progress, whose LinearLayout root holds one required TextView,
 * tv_dialog_content. The inflate overloads inflate the layout and pass it to bind. bind finds the
 * text view or throws.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import app.tile.config.StringDecryptor;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import privacy.space.hide.app.R;

public final class DialogProgressBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvDialogContent;

    private DialogProgressBinding(@NonNull LinearLayout rootView,
                                  @NonNull TextView tvDialogContent) {
        this.rootView = rootView;
        this.tvDialogContent = tvDialogContent;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogProgressBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogProgressBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent gives layout params only. Attaching is done by addView, which requires a
        // non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.dialog_progress, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogProgressBinding bind(@NonNull View rootView) {
        // Only one view is required, so a plain check replaces the labelled block that the
        // multi-view bindings use.
        int id = R.id.tv_dialog_content;
        TextView tvDialogContent = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (tvDialogContent == null) {
            String missingId = StringDecryptor.decrypt(new byte[]{}, new byte[]{});
            throw new NullPointerException(missingId.concat(rootView.getResources().getResourceName(id)));
        }

        // The root must be a LinearLayout, or the cast throws ClassCastException.
        return new DialogProgressBinding((LinearLayout) rootView, tvDialogContent);
    }
}
