/*
 * Wraps R.layout.toast_view, whose root is a single TextView. No child lookup by id takes place,
 * so bind only checks the root and exposes that same view both as getRoot and as textMessage.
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
import android.widget.TextView;

import privacy.space.hide.app.R;

public final class ToastViewBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    @NonNull
    public final TextView textMessage;

    private ToastViewBinding(@NonNull TextView rootView, @NonNull TextView textMessage) {
        this.rootView = rootView;
        this.textMessage = textMessage;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static ToastViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ToastViewBinding inflate(@NonNull LayoutInflater inflater,
                                           @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.toast_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ToastViewBinding bind(@NonNull View rootView) {
        // A null root throws here with a StringDecryptor message that carries no resource name.
        if (rootView == null) {
            throw new NullPointerException(StringDecryptor.decrypt(new byte[]{}, new byte[]{}));
        }
        // textMessage is the root view itself, not a child. Any root that is not a TextView makes
        // this cast throw ClassCastException.
        TextView textMessage = (TextView) rootView;

        return new ToastViewBinding((TextView) rootView, textMessage);
    }
}
