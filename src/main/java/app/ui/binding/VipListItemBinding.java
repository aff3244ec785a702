/*
 * Binds one vip_list_item row: a LinearLayout root with three images (basic, icon, premium) and a
 * content text. inflate inflates the layout detached, optionally adds it to a parent, and passes
 * the root to bind. bind resolves the four children in order and throws as soon as one is absent.
 */
package app.ui.binding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.tile.config.StringDecryptor;
import privacy.space.hide.app.R;

public final class VipListItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivBasic;

    @NonNull
    public final ImageView ivIcon;

    @NonNull
    public final ImageView ivPremium;

    @NonNull
    public final TextView tvContent;

    private VipListItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBasic,
            @NonNull ImageView ivIcon, @NonNull ImageView ivPremium, @NonNull TextView tvContent) {
        this.rootView = rootView;
        this.ivBasic = ivBasic;
        this.ivIcon = ivIcon;
        this.ivPremium = ivPremium;
        this.tvContent = tvContent;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static VipListItemBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout_ attributes from the XML are not applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VipListItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attach false so that bind receives the row root rather than the parent.
        // The manual addView needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.vip_list_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VipListItemBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        missingId: {
            id = R.id.ivBasic;
            ImageView ivBasic = ViewBindings.findChildViewById(rootView, id);
            if (ivBasic == null) {
                break missingId;
            }

            // The layout ids mix styles (ivBasic, iv_icon, ivPremium, tv_content), while the
            // fields use camelCase throughout. Renaming an id in the layout means updating the
            // matching R.id reference here.
            id = R.id.iv_icon;
            ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) {
                break missingId;
            }

            // Example: if ivBasic and iv_icon are found but ivPremium is not, id stays
            // R.id.ivPremium and tv_content is never searched.
            id = R.id.ivPremium;
            ImageView ivPremium = ViewBindings.findChildViewById(rootView, id);
            if (ivPremium == null) {
                break missingId;
            }

            id = R.id.tv_content;
            TextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            // Reached only after all four lookups succeed. A root that is not a LinearLayout
            // throws ClassCastException here.
            return new VipListItemBinding((LinearLayout) rootView, ivBasic, ivIcon, ivPremium,
                    tvContent);
        }
        // The message is StringDecryptor.decrypt's result followed by the full resource name of
        // the first missing id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringDecryptor.decrypt(new byte[] {}, new byte[] {}).concat(missingId));
    }
}
