/*
 * Binds one history row from R.layout.history_item: a CardView root holding three TextViews and
 * two separator views. The inflate overloads inflate the row and pass it to bind. bind looks up
 * all five children by id and fails on the first one that is missing.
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

import androidx.cardview.widget.CardView;

import privacy.space.hide.app.R;

public final class HistoryItemBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    @NonNull
    public final TextView historyItemCalculation;

    @NonNull
    public final TextView historyItemResult;

    /**
     * The separators are bound as plain View with no cast, so any view class with these ids is
     * accepted.
     */
    @NonNull
    public final View historySameDateSeparator;

    @NonNull
    public final View historySeparator;

    @NonNull
    public final TextView historyTime;

    private HistoryItemBinding(@NonNull CardView rootView,
                               @NonNull TextView historyItemCalculation, @NonNull TextView historyItemResult,
                               @NonNull View historySameDateSeparator, @NonNull View historySeparator,
                               @NonNull TextView historyTime) {
        this.rootView = rootView;
        this.historyItemCalculation = historyItemCalculation;
        this.historyItemResult = historyItemResult;
        this.historySameDateSeparator = historySameDateSeparator;
        this.historySeparator = historySeparator;
        this.historyTime = historyTime;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static HistoryItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HistoryItemBinding inflate(@NonNull LayoutInflater inflater,
                                             @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, which may be a list container, only gives layout params. The row is attached
        // only through addView when attachToParent is true.
        View root = inflater.inflate(R.layout.history_item, parent, false);
        // A true attachToParent requires a non-null parent, since addView is called on it
        // unchecked.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HistoryItemBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so the error names the one that is missing.
        int id;
        // Lookups stop at the first null. If history_separator and history_time are both absent,
        // only history_separator is reported.
        missingId: {
            id = R.id.history_item_calculation;
            TextView historyItemCalculation = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (historyItemCalculation == null) {
                break missingId;
            }

            id = R.id.history_item_result;
            TextView historyItemResult = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (historyItemResult == null) {
                break missingId;
            }

            id = R.id.history_same_date_separator;
            View historySameDateSeparator = ViewBindings.findChildViewById(rootView, id);
            if (historySameDateSeparator == null) {
                break missingId;
            }

            id = R.id.history_separator;
            View historySeparator = ViewBindings.findChildViewById(rootView, id);
            if (historySeparator == null) {
                break missingId;
            }

            id = R.id.history_time;
            TextView historyTime = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (historyTime == null) {
                break missingId;
            }

            // The root must be a CardView, or this cast throws ClassCastException.
            return new HistoryItemBinding((CardView) rootView, historyItemCalculation,
                    historyItemResult, historySameDateSeparator, historySeparator, historyTime);
        }
        // A StringDecryptor prefix is joined to the resource name of the failing id and thrown as
        // a NullPointerException.
        String missingId = StringDecryptor.decrypt(new byte[]{}, new byte[]{});
        throw new NullPointerException(missingId.concat(rootView.getResources().getResourceName(id)));
    }
}
