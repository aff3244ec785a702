/*
 * Binds the calculator layout: finds its history list, input field and result text by id below the
 * root and holds them with the root. inflate builds the view tree and hands it to bind, which
 * throws with the name of the first id it cannot find, so a returned binding never holds a missing
 * view.
 */
package app.ui.binding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import privacy.space.hide.app.R;

import app.tile.config.StringDecryptor;

public final class ActivityCalculatorBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView historyRecylcleView;

    @NonNull
    public final EditText input;

    @NonNull
    public final TextView resultDisplay;

    private ActivityCalculatorBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView historyRecylcleView,
                                      @NonNull EditText input, @NonNull TextView resultDisplay) {
        this.rootView = rootView;
        this.historyRecylcleView = historyRecylcleView;
        this.input = input;
        this.resultDisplay = resultDisplay;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityCalculatorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCalculatorBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach false lets the parent supply layout params while the view is
        // added separately below; parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_calculator, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityCalculatorBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so the error names the one that is missing.
        int id;
        // Each failed lookup breaks out of this block to the throw below; the return runs only
        // when all three views are found, looked up in the order history list, input, result.
        missingId: {
            id = R.id.historyRecylcleView;
            // findChildViewById searches the root's descendants but skips the root itself.
            RecyclerView historyRecylcleView = ViewBindings.findChildViewById(rootView, id);
            if (historyRecylcleView == null) {
                break missingId;
            }

            id = R.id.input;
            EditText input = ViewBindings.findChildViewById(rootView, id);
            if (input == null) {
                break missingId;
            }

            id = R.id.resultDisplay;
            TextView resultDisplay = ViewBindings.findChildViewById(rootView, id);
            if (resultDisplay == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the layout's root is not a LinearLayout.
            return new ActivityCalculatorBinding((LinearLayout) rootView, historyRecylcleView, input, resultDisplay);
        }
        String missingId = StringDecryptor.decrypt(new byte[]{}, new byte[]{});
        // The message ends with the full resource name of the id still held in id, i.e. the first
        // view not found.
        throw new NullPointerException(missingId.concat(rootView.getResources().getResourceName(id)));
    }
}
