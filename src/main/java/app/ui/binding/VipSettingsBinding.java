/*
 * Binds the premium settings layout: a money container, a progress bar, two RecyclerViews, a setup
 * button and a description text. inflate builds the tree from activity_vip_settings and passes the
 * root to bind, which finds each view by id below the root in field order and throws on the first
 * one absent, naming it. A returned binding therefore holds all six views plus the root.
 */
package app.ui.binding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import privacy.space.hide.app.R;

import app.tile.config.StringDecryptor;

public final class VipSettingsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout moneyContainer;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final RecyclerView recyclerViewMoney;

    @NonNull
    public final Button setupButton;

    @NonNull
    public final TextView tvDesc;

    private VipSettingsBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout moneyContainer,
                               @NonNull ProgressBar progressBar, @NonNull RecyclerView recyclerView,
                               @NonNull RecyclerView recyclerViewMoney, @NonNull Button setupButton,
                               @NonNull TextView tvDesc) {
        this.rootView = rootView;
        this.moneyContainer = moneyContainer;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.recyclerViewMoney = recyclerViewMoney;
        this.setupButton = setupButton;
        this.tvDesc = tvDesc;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static VipSettingsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VipSettingsBinding inflate(@NonNull LayoutInflater inflater,
                                             @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with the parent but without attaching gives the root the parent's layout
        // params; attaching is done by hand afterwards, so parent must be non-null when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.activity_vip_settings, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VipSettingsBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so the error names the one that is missing.
        int id;
        // Breaking out skips the return and lands on the throw with id left at the failed lookup;
        // e.g. a layout without tvDesc passes the first five checks and reports tvDesc.
        missingId: {
            id = R.id.moneyContainer;
            LinearLayout moneyContainer = ViewBindings.findChildViewById(rootView, id);
            if (moneyContainer == null) {
                break missingId;
            }

            id = R.id.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            // recyclerView and recyclerViewMoney share a type, so swapping their ids would bind
            // each list to the other's view without any error.
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.recyclerViewMoney;
            RecyclerView recyclerViewMoney = ViewBindings.findChildViewById(rootView, id);
            if (recyclerViewMoney == null) {
                break missingId;
            }

            id = R.id.setupButton;
            Button setupButton = ViewBindings.findChildViewById(rootView, id);
            if (setupButton == null) {
                break missingId;
            }

            id = R.id.tvDesc;
            TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvDesc == null) {
                break missingId;
            }

            // A root that is not a LinearLayout fails this cast with ClassCastException.
            return new VipSettingsBinding((LinearLayout) rootView, moneyContainer, progressBar, recyclerView,
                    recyclerViewMoney, setupButton, tvDesc);
        }
        String missingId = StringDecryptor.decrypt(new byte[]{}, new byte[]{});
        // The resource name of id is appended to the string returned by StringDecryptor.decrypt,
        // so the message identifies the missing view.
        throw new NullPointerException(missingId.concat(rootView.getResources().getResourceName(id)));
    }
}
