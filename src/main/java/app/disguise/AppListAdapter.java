/*
 * Shows a list of installed apps for one user id in a RecyclerView and lets the user tap,
 * long-press or multi-select rows. setApplications and setFilterQuery rebuild visibleApps from
 * allApps and always end any selection, because selections are stored as positions into
 * visibleApps. Each AppViewHolder binds a row by position, reads visibleApps, and loads icons
 * asynchronously into iconCache, which is keyed by package name and shared across rows. Taps go to
 * itemClickListener first and otherwise to actionListener; in selection mode they toggle rows
 * instead. Row order labels are derived from selectedPositions.
 */
package app.disguise;

import androidx.annotation.NonNull;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.hidden.HiddenAppNames;
import app.tile.config.StringDecryptor;

import com.calculator.app.hider.space.services.BitmapCallback;
import com.calculator.app.hider.space.util.ApplicationInfoWrapper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import privacy.space.hide.app.R;

public class AppListAdapter extends RecyclerView.Adapter<AppListAdapter.AppViewHolder> {
    /**
     * Passed to BinderFactory.getBinderByType to choose which binder loads the icons.
     */
    public int userId;
    /**
     * Only the value 2 changes anything: it picks a different action button label for rows that
     * are not hidden.
     */
    public int itemStyle;
    public Drawable placeholderDrawable;
    /**
     * True picks the home row layout, where the whole row is clickable. False picks the import
     * layout, where only btnAction takes taps and its label is set in bind.
     */
    public boolean isHomeMode;
    public List<ApplicationInfoWrapper> allApps = new ArrayList<>();
    public List<ApplicationInfoWrapper> visibleApps = new ArrayList<>();
    public String disabledText;
    /**
     * Synchronized because icon callbacks write to it from binder threads while bind reads it on
     * the main thread. It is cleared only by setApplications.
     */
    public Map<String, Bitmap> iconCache = Collections.synchronizedMap(new HashMap<>());
    public OnItemClickListener itemClickListener = null;
    public SelectionFilter selectionFilter = null;
    public OnSelectionEmptyListener emptyListener = null;
    public Handler mainHandler = new Handler(Looper.getMainLooper());
    public boolean selectionRequested = false;
    public boolean selectionMode = false;
    /**
     * Holds indices into visibleApps in the order they were tapped, and that order drives the
     * numbers shown on rows. Any rebuild of visibleApps must clear it, which refreshVisibleApps
     * does.
     */
    public List<Integer> selectedPositions = new ArrayList<>();
    /**
     * Stored lower-cased so matchesFilter can do a case-insensitive substring test. Null means no
     * filtering.
     */
    public String filterQuery = null;
    public OnItemActionListener actionListener;

    public AppListAdapter(int targetUserId, int appItemStyle, Drawable iconPlaceholder, boolean useHomeLayout) {
        userId = targetUserId;
        itemStyle = appItemStyle;
        placeholderDrawable = iconPlaceholder;
        isHomeMode = useHomeLayout;
    }

    @NonNull
    @Override
    public AppViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Loaded once from the first parent's context. It is a format string that takes the app
        // name.
        if (disabledText == null) {
            disabledText = parent.getContext().getString(R.string.list_item_disabled);
        }
        int layout = isHomeMode ? R.layout.home_app_list_item : R.layout.import_app_list_item;
        View view = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
        AppViewHolder holder = new AppViewHolder(view);
        holder.bind(viewType);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull AppViewHolder holder, int position) {
        holder.bind(position);
    }

    @Override
    public void onViewRecycled(@NonNull AppViewHolder holder) {
        super.onViewRecycled(holder);
        // Position -1 marks the holder unbound, so clicks and long clicks are ignored and late
        // icon callbacks for its old row no longer match.
        holder.bind(-1);
    }

    @Override
    public int getItemCount() {
        return visibleApps.size();
    }

    private boolean matchesFilter(ApplicationInfoWrapper wrapper) {
        // Both sides are lower-cased, so the query "Cam" becomes "cam" and matches a package such
        // as "com.android.camera".
        return wrapper.getPackageName().toLowerCase().contains(filterQuery)
                || wrapper.getAppName().toLowerCase().contains(filterQuery);
    }

    private ApplicationInfoWrapper getVisibleAppAt(Integer index) {
        return visibleApps.get(index);
    }

    public boolean isSelectionActive() {
        return selectionMode;
    }

    /**
     * The icon cache is dropped too, so icons are reloaded for the new list.
     */
    public void setApplications(List<ApplicationInfoWrapper> apps) {
        allApps.clear();
        visibleApps.clear();
        iconCache.clear();
        allApps.addAll(apps);
        refreshVisibleApps();
    }

    public void setSelectionFilter(SelectionFilter filter) {
        selectionFilter = filter;
    }

    public void setItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    public void enableSelection() {
        selectionRequested = true;
    }

    public void setFilterQuery(String query) {
        filterQuery = query == null ? null : query.toLowerCase();
        refreshVisibleApps();
    }

    public void setActionListener(OnItemActionListener listener) {
        actionListener = listener;
    }

    public void setEmptyListener(OnSelectionEmptyListener listener) {
        emptyListener = listener;
    }

    /**
     * Returns null both outside selection mode and when nothing is selected, so callers cannot
     * tell an empty selection from an inactive one. Otherwise the apps come back in tap order.
     */
    public List<ApplicationInfoWrapper> getSelectedApps() {
        if (!selectionMode) {
            return null;
        }

        if (selectedPositions.size() == 0) {
            return null;
        }

        return selectedPositions.stream()
                .map(integer -> getVisibleAppAt(integer))
                .collect(Collectors.toList());
    }

    public void clearSelection() {
        selectionMode = false;
        selectedPositions.clear();
        // A full refresh is needed because every selected row must drop its highlight and order
        // label.
        notifyDataSetChanged();
    }

    public final void refreshVisibleApps() {
        visibleApps.clear();
        visibleApps.addAll(filterQuery == null
                ? allApps
                : allApps.stream()
                .filter(wrapper -> matchesFilter(wrapper))
                .collect(Collectors.toList())
        );
        // Selected positions point into the old list, so the selection ends with it.
        clearSelection();
    }

    public class AppViewHolder extends RecyclerView.ViewHolder {
        public ImageView iconView;
        public TextView titleView;
        public TextView packageView;
        public Button actionButton;
        public TextView orderView;
        /**
         * The bound index into visibleApps, or -1 when unbound. Click handlers and async callbacks
         * compare against it.
         */
        public int position = -1;

        public AppViewHolder(View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.list_app_icon);
            titleView = itemView.findViewById(R.id.list_app_title);
            packageView = itemView.findViewById(R.id.list_app_package);
            orderView = itemView.findViewById(R.id.list_app_select_order);

            if (!isHomeMode) {
                actionButton = itemView.findViewById(R.id.btnAction);
                actionButton.setOnClickListener(btn -> onItemTapped());
            } else {
                itemView.setOnClickListener(btn -> onItemTapped());
            }

            // The row is passed as the anchor view for the long-click listener.
            itemView.setOnLongClickListener(v -> onItemLongClick(itemView));
        }

        public void bind(int position) {
            this.position = position;
            if (position < 0) {
                return;
            }

            // This stops a scale animation left over from the item this holder showed before.
            orderView.clearAnimation();
            ApplicationInfoWrapper wrapper = visibleApps.get(this.position);
            packageView.setText(wrapper.getPackageName());
            if (wrapper.isDisabled()) {
                // disabledText wraps the name, so a disabled app's title reads differently from an
                // enabled one.
                titleView.setText(String.format(disabledText, wrapper.getAppName()));
            } else {
                titleView.setText(wrapper.getAppName());
            }

            if (!isHomeMode) {
                if (wrapper.isHidden) {
                    // The label depends on whether the package is in HiddenAppNames' list;
                    // otherwise it depends on itemStyle.
                    actionButton.setText(HiddenAppNames.getHiddenAppNames().contains(wrapper.getPackageName())
                            ? StringDecryptor.decrypt(new byte[]{}, new byte[]{})
                            : StringDecryptor.decrypt(new byte[]{}, new byte[]{}));
                } else {
                    if (itemStyle == 2) {
                        actionButton.setText(StringDecryptor.decrypt(new byte[]{}, new byte[]{}));
                    } else {
                        actionButton.setText(StringDecryptor.decrypt(new byte[]{}, new byte[]{}));
                    }
                }
            }

            // Rows are only highlighted while selection mode is on. Otherwise the order label is
            // hidden and the background is reset to its disabled or plain state.
            if (selectionMode && selectedPositions.contains(position)) {
                updateSelectedState();
            } else {
                hideOrder();
            }

            if (iconCache.containsKey(wrapper.getPackageName())) {
                iconView.setImageBitmap(iconCache.get(wrapper.getPackageName()));
            } else {
                // The placeholder is shown until the callback delivers the bitmap. If the remote
                // call throws, the placeholder stays and the icon is not cached.
                iconView.setImageDrawable(placeholderDrawable);
                // 异步加载图标
                try {
                    BinderFactory.getBinderByType(userId)
                            .loadIcon(wrapper, new BitmapCallback.Stub() {

                                private void showIcon(Bitmap iconBitmap) {
                                    iconView.setImageBitmap(iconBitmap);
                                }

                                @Override
                                public void callback(Bitmap bitmap) {
                                    // Compares the position captured at bind time with the
                                    // holder's current one. If the holder was rebound (for example
                                    // from 3 to 10) or recycled (-1) before the icon arrived, the
                                    // bitmap is cached but not drawn into the wrong row.
                                    if (position == AppViewHolder.this.position) {
                                        // The callback runs on a binder thread, so the view update
                                        // is posted to the main looper.
                                        mainHandler.post(() -> showIcon(bitmap));
                                    }

                                    synchronized (AppListAdapter.class) {
                                        iconCache.put(wrapper.getPackageName(), bitmap);
                                    }
                                }
                            });
                } catch (RemoteException ignored) {
                }
            }
        }

        /**
         * Starts selection mode with this row as the first pick. It declines when the row is
         * unbound, selection is already active, no selectionFilter is set, or the filter refuses.
         */
        public boolean tryStartSelection() {
            if (this.position == -1) {
                return false;
            }

            if (isSelectionActive() || (selectionFilter == null)) {
                return false;
            }

            if (!selectionFilter.canSelect()) {
                return false;
            }

            selectionMode = true;
            selectItem();
            return true;
        }

        public void selectItem() {
            // Adds to the end, so this row's order number is the new selection size.
            selectedPositions.add(position);
            orderView.clearAnimation();
            orderView.startAnimation(AnimationUtils.loadAnimation(itemView.getContext(), R.anim.scale_appear));
            updateSelectedState();
        }

        public void updateSelectedState() {
            // 根据是否已禁用设置不同的选中状态背景色
            if (!visibleApps.get(position).isDisabled()) {
                itemView.setBackgroundResource(R.color.selectedAppBackground);
            } else {
                itemView.setBackgroundResource(R.color.selectedAndDisabledAppBackground);
            }
            orderView.setVisibility(View.VISIBLE);
            // The label is the 1-based rank in tap order: with selectedPositions [4, 1, 7], row 1
            // shows "2".
            orderView.setText(String.valueOf(selectedPositions.indexOf(position) + 1));
        }

        public void deselectItem() {
            // Boxing makes this remove by value. Passing the int would remove by index and take
            // out the wrong entry.
            selectedPositions.remove(Integer.valueOf(position));
            orderView.clearAnimation();
            updateBackground();

            Animation anim = AnimationUtils.loadAnimation(itemView.getContext(), R.anim.scale_hide);
            anim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // Fires when the last selected row has been removed, after its hide animation
                    // ends. Selection mode itself stays on until clearSelection.
                    if (emptyListener != null && selectedPositions.size() == 0) {
                        emptyListener.onSelectionEmpty();
                    }

                    // After a removal the ranks of later picks shift down by one, so all rows are
                    // rebound to renumber their labels.
                    notifyDataSetChanged();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });

            orderView.startAnimation(anim);
        }

        public void onItemTapped() {
            if (position == -1) {
                return;
            }

            // Outside selection mode, a tap opens the app through a listener. itemClickListener
            // wins when both listeners are set.
            if (!selectionMode) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(visibleApps.get(position), itemView);
                } else if (actionListener != null) {
                    try {
                        // The first argument is true in home mode or when the package is in the
                        // hidden names list. Any Throwable from the listener is printed and
                        // swallowed, so a failing listener does not crash the tap.
                        actionListener.onItemClick(isHomeMode || HiddenAppNames.getHiddenAppNames().contains(visibleApps.get(this.position).getPackageName()), visibleApps.get(this.position));
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
                return;
            }

            // Inside selection mode, a tap toggles the row in and out of the selection.
            if (!selectedPositions.contains(position)) {
                selectItem();
            } else {
                deselectItem();
            }
        }

        public void hideOrder() {
            updateBackground();
            orderView.setVisibility(View.GONE);
        }

        public void updateBackground() {
            if (!visibleApps.get(position).isDisabled()) {
                itemView.setBackground(null);
            } else {
                itemView.setBackgroundResource(R.color.disabledAppBackground);
            }
        }

        public boolean onItemLongClick(View anchorView) {
            if (position == -1) {
                return false;
            }

            if (actionListener != null) {
                actionListener.onItemLongClick(isHomeMode, visibleApps.get(position), anchorView);
            }
            // The long press is consumed on any bound row, even when no actionListener is set.
            return true;
        }
    }

    public static interface OnItemClickListener {
        void onItemClick(ApplicationInfoWrapper wrapper, View itemView);
    }

    public static interface OnItemActionListener {
        void onItemClick(boolean isHidden, ApplicationInfoWrapper wrapper);

        void onItemLongClick(boolean isHomeMode, ApplicationInfoWrapper wrapper, View anchorView);
    }

    public static interface OnSelectionEmptyListener {
        void onSelectionEmpty();
    }

    public static interface SelectionFilter {
        /**
         * Consulted only when selection would start, not for each later pick.
         */
        boolean canSelect();
    }
}
