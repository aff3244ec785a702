/*
 * Binds the views of R.layout.activity_calc_settings to typed final fields on a ConstraintLayout
 * root. Both inflate overloads inflate the layout and pass it to bind. bind looks up four required
 * children by id and fails on the first one it cannot find.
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
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import privacy.space.hide.app.R;

public final class CalcSettingsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout settings;

    @NonNull
    public final ImageView settingsBackButton;

    /**
     * The hitbox is kept as a plain View with no cast, so any view class that carries this id is
     * accepted.
     */
    @NonNull
    public final View settingsBackButtonHitbox;

    @NonNull
    public final TextView settingsBackButtonText;

    private CalcSettingsBinding(@NonNull ConstraintLayout rootView,
                                @NonNull FrameLayout settings, @NonNull ImageView settingsBackButton,
                                @NonNull View settingsBackButtonHitbox,
                                @NonNull TextView settingsBackButtonText) {
        this.rootView = rootView;
        this.settings = settings;
        this.settingsBackButton = settingsBackButton;
        this.settingsBackButtonHitbox = settingsBackButtonHitbox;
        this.settingsBackButtonText = settingsBackButtonText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CalcSettingsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CalcSettingsBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only gives layout params. Attaching happens through addView below, so the
        // method returns the layout's root and not the parent.
        View root = inflater.inflate(R.layout.activity_calc_settings, parent, false);
        // A true attachToParent needs a non-null parent, since addView is called on it without a
        // check.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CalcSettingsBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so the error names the one that is missing.
        int id;
        // The first null lookup ends the block. For example, if settings_back_button and its
        // hitbox are both absent, only settings_back_button is named in the error.
        missingId: {
            id = R.id.settings;
            FrameLayout settings = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (settings == null) {
                break missingId;
            }

            id = R.id.settings_back_button;
            ImageView settingsBackButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (settingsBackButton == null) {
                break missingId;
            }

            id = R.id.settings_back_button_hitbox;
            View settingsBackButtonHitbox = ViewBindings.findChildViewById(rootView, id);
            if (settingsBackButtonHitbox == null) {
                break missingId;
            }

            id = R.id.settings_back_button_text;
            TextView settingsBackButtonText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (settingsBackButtonText == null) {
                break missingId;
            }

            // The root passed in must be a ConstraintLayout, or this cast throws
            // ClassCastException even when every child was found.
            return new CalcSettingsBinding((ConstraintLayout) rootView, settings, settingsBackButton,
                    settingsBackButtonHitbox, settingsBackButtonText);
        }
        // A StringDecryptor prefix is joined to the resource name of the id that failed, and the
        // result is thrown as a NullPointerException.
        String missingId = StringDecryptor.decrypt(new byte[]{}, new byte[]{});
        throw new NullPointerException(missingId.concat(rootView.getResources().getResourceName(id)));
    }
}
