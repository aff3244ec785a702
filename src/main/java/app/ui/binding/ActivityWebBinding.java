/*
 * Binds the web screen layout: a search button and field, error and normal containers, the
 * included title bar, a progress bar and the WebView. inflate builds the tree and bind looks each
 * id up below the root in that order, throwing on the first one missing, so a returned binding
 * holds every view. The title bar comes from an included layout, so it is located as a plain View
 * and wrapped in its own TitleCommonBinding.
 */
package app.ui.binding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import privacy.space.hide.app.R;

import app.tile.config.StringDecryptor;

public final class ActivityWebBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnSearch;

    @NonNull
    public final EditText etSearch;

    @NonNull
    public final LinearLayout layoutError;

    @NonNull
    public final FrameLayout layoutNormal;

    @NonNull
    public final TitleCommonBinding layoutTitle;

    @NonNull
    public final ProgressBar loading;

    @NonNull
    public final WebView webView;

    private ActivityWebBinding(@NonNull LinearLayout rootView, @NonNull Button btnSearch,
                               @NonNull EditText etSearch, @NonNull LinearLayout layoutError,
                               @NonNull FrameLayout layoutNormal, @NonNull TitleCommonBinding layoutTitle,
                               @NonNull ProgressBar loading, @NonNull WebView webView) {
        this.rootView = rootView;
        this.btnSearch = btnSearch;
        this.etSearch = etSearch;
        this.layoutError = layoutError;
        this.layoutNormal = layoutNormal;
        this.layoutTitle = layoutTitle;
        this.loading = loading;
        this.webView = webView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater,
                                             @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, if given, only supplies layout params here; the view joins it just below
        // when attachToParent is true, which needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_web, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityWebBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so the error names the one that is missing.
        int id;
        // A null lookup breaks to the throw after this block with id still holding the id that
        // failed; the return is reached only after all seven lookups succeed.
        missingId: {
            id = R.id.btnSearch;
            // findChildViewById looks in the root's descendants, skipping the root itself.
            Button btnSearch = ViewBindings.findChildViewById(rootView, id);
            if (btnSearch == null) {
                break missingId;
            }

            id = R.id.etSearch;
            EditText etSearch = ViewBindings.findChildViewById(rootView, id);
            if (etSearch == null) {
                break missingId;
            }

            id = R.id.layoutError;
            LinearLayout layoutError = ViewBindings.findChildViewById(rootView, id);
            if (layoutError == null) {
                break missingId;
            }

            id = R.id.layoutNormal;
            FrameLayout layoutNormal = ViewBindings.findChildViewById(rootView, id);
            if (layoutNormal == null) {
                break missingId;
            }

            id = R.id.layoutTitle;
            // Found as a plain View and handed to TitleCommonBinding.bind; any exception that call
            // throws leaves this method before loading and webView are looked up.
            View layoutTitle = ViewBindings.findChildViewById(rootView, id);
            if (layoutTitle == null) {
                break missingId;
            }
            TitleCommonBinding binding_layoutTitle = TitleCommonBinding.bind(layoutTitle);

            id = R.id.loading;
            ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
            if (loading == null) {
                break missingId;
            }

            id = R.id.webView;
            WebView webView = ViewBindings.findChildViewById(rootView, id);
            if (webView == null) {
                break missingId;
            }

            // The root must be a LinearLayout or this cast throws ClassCastException.
            return new ActivityWebBinding((LinearLayout) rootView, btnSearch, etSearch, layoutError,
                    layoutNormal, binding_layoutTitle, loading, webView);
        }
        String missingId = StringDecryptor.decrypt(new byte[]{}, new byte[]{});
        // The exception text ends with the resource name of the missing id, resolved through the
        // root's resources.
        throw new NullPointerException(missingId.concat(rootView.getResources().getResourceName(id)));
    }
}
