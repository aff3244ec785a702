/*
 * Wraps R.layout.progress_dialog, a FrameLayout root that holds one required ProgressBar. The
 * inflate overloads inflate the layout and pass it to bind, which finds the bar or throws.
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
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import privacy.space.hide.app.R;

public final class ProgressDialogBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ProgressBar progress;

    private ProgressDialogBinding(@NonNull FrameLayout rootView,
                                  @NonNull ProgressBar progress) {
        this.rootView = rootView;
        this.progress = progress;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ProgressDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ProgressDialogBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent gives layout params only. addView below does the attaching and needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.progress_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ProgressDialogBinding bind(@NonNull View rootView) {
        // With a single required child, one null check does the work of the labelled block used
        // elsewhere.
        int id = R.id.progress;
        ProgressBar progress = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
        if (progress == null) {
            String missingId = StringDecryptor.decrypt(new byte[]{}, new byte[]{});
            throw new NullPointerException(missingId.concat(rootView.getResources().getResourceName(id)));
        }

        // The root must be a FrameLayout, or the cast throws ClassCastException.
        return new ProgressDialogBinding((FrameLayout) rootView, progress);
    }
}
