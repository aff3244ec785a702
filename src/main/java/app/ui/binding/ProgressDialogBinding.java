package app.ui.binding;

import annotation.Nullable2;
import annotation.NonNull;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import privacy.space.hide.app.R;

public final class ProgressDialogBinding implements ViewBindings.ViewBinding {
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
                                                @Nullable2 ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.progress_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ProgressDialogBinding bind(@NonNull View rootView) {
        int id = R.id.progress;
        ProgressBar progress = (ProgressBar) ViewBindings.ViewBindingFinder.findChildViewById(rootView, id);
        if (progress == null) {
            String missingId = EncodedStrings.StringDecryptor.decrypt(new byte[]{}, new byte[]{});
            throw new NullPointerException(missingId.concat(rootView.getResources().getResourceName(id)));
        }

        return new ProgressDialogBinding((FrameLayout) rootView, progress);
    }
}
