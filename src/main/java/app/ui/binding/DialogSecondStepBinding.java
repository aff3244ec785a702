/*
 * Wraps the dialog_second_step layout so callers get its RelativeLayout root, cancel text, close
 * image and message text as typed fields. Both inflate methods inflate the layout and pass its
 * root to bind, which finds each child once and builds an immutable binding. bind can also be
 * called directly on a view that was inflated elsewhere.
 */
package app.ui.binding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.tile.config.StringDecryptor;
import privacy.space.hide.app.R;

public final class DialogSecondStepBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView btnCancel;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final TextView tvMessage;

    private DialogSecondStepBinding(@NonNull RelativeLayout rootView, @NonNull TextView btnCancel,
            @NonNull ImageView ivClose, @NonNull TextView tvMessage) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.ivClose = ivClose;
        this.tvMessage = tvMessage;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogSecondStepBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the layout_ attributes on the XML root are not turned into layout
        // params, so callers that know the container should use the three-argument form.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogSecondStepBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates detached because, with attach set, LayoutInflater returns the parent
        // rather than the layout root, and bind needs the root. The view is then added by hand, so
        // parent must be non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.dialog_second_step, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogSecondStepBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        missingId: {
            id = R.id.btnCancel;
            TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
            if (btnCancel == null) {
                break missingId;
            }

            id = R.id.ivClose;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.tvMessage;
            TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
            if (tvMessage == null) {
                break missingId;
            }

            // Reached only when all three lookups succeed, so no field is ever null. A root that
            // is not a RelativeLayout throws ClassCastException here.
            return new DialogSecondStepBinding((RelativeLayout) rootView, btnCancel, ivClose,
                    tvMessage);
        }
        // getResourceName expands the saved id to its full name. For example, if btnCancel and
        // ivClose were found, the name has the form package:id/tvMessage.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringDecryptor.decrypt(new byte[] {}, new byte[] {}).concat(missingId));
    }
}
