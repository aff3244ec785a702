/*
 * Binds the views of R.layout.activity_app_choose to typed final fields, so callers get them
 * without doing their own lookups. Both inflate overloads build the tree and pass it to bind. bind
 * finds each required child by id, casts it to its widget class and hands them all to the private
 * constructor. bind can also wrap a tree that was inflated elsewhere.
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
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import privacy.space.hide.app.R;

public final class AppChooseBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final AppCompatImageView back;

    @NonNull
    public final RelativeLayout layoutTitle;

    @NonNull
    public final BottomNavigationView mainBottomNavigation;

    @NonNull
    public final ViewPager2 mainPager;

    @NonNull
    public final AppCompatTextView tvTitle;

    private AppChooseBinding(@NonNull RelativeLayout rootView, @NonNull AppCompatImageView back,
                             @NonNull RelativeLayout layoutTitle,
                             @NonNull BottomNavigationView mainBottomNavigation,
                             @NonNull ViewPager2 mainPager, @NonNull AppCompatTextView tvTitle) {
        this.rootView = rootView;
        this.back = back;
        this.layoutTitle = layoutTitle;
        this.mainBottomNavigation = mainBottomNavigation;
        this.mainPager = mainPager;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AppChooseBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent, so nothing is attached and the root gets no layout params from a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AppChooseBinding inflate(@NonNull LayoutInflater inflater,
                                           @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here. Attaching is left to addView below, so the
        // returned root is the layout's own root and not the parent.
        View root = inflater.inflate(R.layout.activity_app_choose, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AppChooseBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so the error names the one that is missing.
        int id;
        // Lookups run in this order and stop at the first null. If both main_pager and tvTitle are
        // absent, only main_pager is reported.
        missingId: {
            id = R.id.back;
            AppCompatImageView back = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (back == null) {
                break missingId;
            }

            id = R.id.layout_title;
            RelativeLayout layoutTitle = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (layoutTitle == null) {
                break missingId;
            }

            id = R.id.main_bottom_navigation;
            BottomNavigationView mainBottomNavigation = (BottomNavigationView) ViewBindings.findChildViewById(rootView, id);
            if (mainBottomNavigation == null) {
                break missingId;
            }

            id = R.id.main_pager;
            ViewPager2 mainPager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
            if (mainPager == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            AppCompatTextView tvTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The bound root must itself be a RelativeLayout. Any other root class fails here with
            // ClassCastException, not with the missing-view error.
            return new AppChooseBinding((RelativeLayout) rootView, back, layoutTitle,
                    mainBottomNavigation, mainPager, tvTitle);
        }
        // This is reached only through a break. A StringDecryptor prefix is joined to the full
        // resource name of id, so a layout that lacks a required view fails at bind time instead
        // of at first use.
        String missingId = StringDecryptor.decrypt(new byte[]{}, new byte[]{});
        throw new NullPointerException(missingId.concat(rootView.getResources().getResourceName(id)));
    }
}
