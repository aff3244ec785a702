/*
 * Binds the views of R.layout.layout_title_common: a RelativeLayout holding two ImageViews and one
 * TextView. The inflate overloads inflate the layout and pass it to bind. bind looks up each child
 * by id in a fixed order and throws on the first one missing.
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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import privacy.space.hide.app.R;

public final class TitleCommonBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final TextView tvTitle;

    private TitleCommonBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivBack,
                               @NonNull ImageView ivClose, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.ivClose = ivClose;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TitleCommonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TitleCommonBinding inflate(@NonNull LayoutInflater inflater,
                                             @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent gives layout params only. When attachToParent is true, addView attaches the
        // root and needs a non-null parent.
        View root = inflater.inflate(R.layout.layout_title_common, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TitleCommonBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so the error names the one that is missing.
        int id;
        // Lookups stop at the first null. If ivClose and tvTitle are both absent, only ivClose is
        // named.
        missingId: {
            id = R.id.ivBack;
            ImageView ivBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.ivClose;
            ImageView ivClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The root must be a RelativeLayout, or this cast throws ClassCastException.
            return new TitleCommonBinding((RelativeLayout) rootView, ivBack, ivClose, tvTitle);
        }
        // A StringDecryptor prefix is joined to the resource name of the failing id and thrown as
        // a NullPointerException.
        String missingId = StringDecryptor.decrypt(new byte[]{}, new byte[]{});
        throw new NullPointerException(missingId.concat(rootView.getResources().getResourceName(id)));
    }
}
