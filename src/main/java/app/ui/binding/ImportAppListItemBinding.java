/*
 * Binds one import_app_list_item row: a LinearLayout root with an action button, an icon, and
 * package, select-order and title texts. The root is also exposed as layoutItem. inflate builds
 * the row detached, adds it to a parent if asked, then calls bind. bind finds the children in a
 * fixed order and either returns a complete binding or throws on the first missing view.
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

import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.tile.config.StringDecryptor;
import privacy.space.hide.app.R;

public final class ImportAppListItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppCompatButton btnAction;

    /**
     * Same object as rootView, because bind assigns the root here without a lookup. It can never
     * be the missing view.
     */
    @NonNull
    public final LinearLayout layoutItem;

    @NonNull
    public final ImageView listAppIcon;

    @NonNull
    public final TextView listAppPackage;

    @NonNull
    public final TextView listAppSelectOrder;

    @NonNull
    public final TextView listAppTitle;

    private ImportAppListItemBinding(@NonNull LinearLayout rootView, @NonNull AppCompatButton btnAction,
            @NonNull LinearLayout layoutItem, @NonNull ImageView listAppIcon,
            @NonNull TextView listAppPackage, @NonNull TextView listAppSelectOrder,
            @NonNull TextView listAppTitle) {
        this.rootView = rootView;
        this.btnAction = btnAction;
        this.layoutItem = layoutItem;
        this.listAppIcon = listAppIcon;
        this.listAppPackage = listAppPackage;
        this.listAppSelectOrder = listAppSelectOrder;
        this.listAppTitle = listAppTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ImportAppListItemBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means the XML root's layout_ attributes are not converted to layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ImportAppListItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is never passed to the inflater, so the returned view is always the row
        // root that bind expects. Attaching afterwards requires a non-null parent.
        View root = inflater.inflate(R.layout.import_app_list_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ImportAppListItemBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        missingId: {
            id = R.id.btnAction;
            // findChildViewById searches below rootView. If a view with this id exists but is not
            // an AppCompatButton, this assignment throws ClassCastException instead of yielding
            // null.
            AppCompatButton btnAction = ViewBindings.findChildViewById(rootView, id);
            if (btnAction == null) {
                break missingId;
            }

            // The cast runs after the button check. A missing btnAction is therefore reported as
            // NullPointerException before a non-LinearLayout root can raise ClassCastException.
            LinearLayout layoutItem = (LinearLayout) rootView;

            id = R.id.list_app_icon;
            ImageView listAppIcon = ViewBindings.findChildViewById(rootView, id);
            if (listAppIcon == null) {
                break missingId;
            }

            id = R.id.list_app_package;
            TextView listAppPackage = ViewBindings.findChildViewById(rootView, id);
            if (listAppPackage == null) {
                break missingId;
            }

            id = R.id.list_app_select_order;
            TextView listAppSelectOrder = ViewBindings.findChildViewById(rootView, id);
            if (listAppSelectOrder == null) {
                break missingId;
            }

            // Last lookup. If it fails, id holds R.id.list_app_title, and the message ends with a
            // name of the form package:id/list_app_title.
            id = R.id.list_app_title;
            TextView listAppTitle = ViewBindings.findChildViewById(rootView, id);
            if (listAppTitle == null) {
                break missingId;
            }

            // rootView is passed both as the root and as layoutItem, so getRoot() and layoutItem
            // return the same view.
            return new ImportAppListItemBinding((LinearLayout) rootView, btnAction, layoutItem,
                    listAppIcon, listAppPackage, listAppSelectOrder, listAppTitle);
        }
        // Reached only by a break, with id set to the first missing child. getResourceName turns
        // that id into the name that follows StringDecryptor.decrypt's result in the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringDecryptor.decrypt(new byte[] {}, new byte[] {}).concat(missingId));
    }
}
