/*
 * Binds one vip_money_list_item entry: a ConstraintLayout root, also exposed as layoutMoney,
 * holding money, money-type, original-money and title texts. inflate inflates the layout detached,
 * optionally adds it to a parent, and passes the root to bind. bind checks the root type first,
 * then resolves the four texts in order, throwing on the first missing one.
 */
package app.ui.binding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.tile.config.StringDecryptor;
import privacy.space.hide.app.R;

public final class VipMoneyListItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Same view as rootView, since bind takes it from the root without any child lookup.
     */
    @NonNull
    public final ConstraintLayout layoutMoney;

    @NonNull
    public final TextView tvMoney;

    @NonNull
    public final TextView tvMoneyType;

    @NonNull
    public final TextView tvOriMoney;

    @NonNull
    public final TextView tvTitle;

    private VipMoneyListItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout layoutMoney, @NonNull TextView tvMoney,
            @NonNull TextView tvMoneyType, @NonNull TextView tvOriMoney,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.layoutMoney = layoutMoney;
        this.tvMoney = tvMoney;
        this.tvMoneyType = tvMoneyType;
        this.tvOriMoney = tvOriMoney;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static VipMoneyListItemBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent leaves the XML root's layout_ attributes unapplied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VipMoneyListItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is handled after inflation so the inflater returns the entry root, not
        // the parent. A true flag with a null parent fails at addView.
        View root = inflater.inflate(R.layout.vip_money_list_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VipMoneyListItemBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        missingId: {
            // This cast runs before any lookup. A root that is not a ConstraintLayout fails with
            // ClassCastException even if every text view exists.
            ConstraintLayout layoutMoney = (ConstraintLayout) rootView;

            id = R.id.tvMoney;
            TextView tvMoney = ViewBindings.findChildViewById(rootView, id);
            if (tvMoney == null) {
                break missingId;
            }

            id = R.id.tvMoneyType;
            TextView tvMoneyType = ViewBindings.findChildViewById(rootView, id);
            if (tvMoneyType == null) {
                break missingId;
            }

            // Example: if tvMoney and tvMoneyType are found but tvOriMoney is missing, id stays
            // R.id.tvOriMoney and tvTitle is skipped.
            id = R.id.tvOriMoney;
            TextView tvOriMoney = ViewBindings.findChildViewById(rootView, id);
            if (tvOriMoney == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The same root object fills both rootView and layoutMoney, so getRoot() and
            // layoutMoney return the same view.
            return new VipMoneyListItemBinding((ConstraintLayout) rootView, layoutMoney, tvMoney,
                    tvMoneyType, tvOriMoney, tvTitle);
        }
        // Only reached by a break. The missing id's full resource name is appended to
        // StringDecryptor.decrypt's result to form the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringDecryptor.decrypt(new byte[] {}, new byte[] {}).concat(missingId));
    }
}
