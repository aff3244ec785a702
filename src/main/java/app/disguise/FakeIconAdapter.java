/*
 * Shows a list of ResourceItem entries as icon-and-label rows in a RecyclerView and reports taps
 * by position. Callers supply the list with setItems and register an OnIconClickListener. Each
 * bound row's layout view forwards its click to that listener with the row's position.
 */
package app.disguise;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import privacy.space.hide.app.R;

public class FakeIconAdapter extends RecyclerView.Adapter<FakeIconAdapter.IconViewHolder> {
    public OnIconClickListener clickListener;

    public List<ResourceItem> items;

    public final LayoutInflater inflater;

    public FakeIconAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
    }

    public interface OnIconClickListener {
        void onIconClick(int position);
    }

    public void setClickListener(OnIconClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public int getItemCount() {
        // setItems must be called before the RecyclerView asks for a count, since the list is read
        // directly.
        return items.size();
    }


    /**
     * Only stores the reference; nothing here notifies the adapter, so callers must trigger a
     * refresh after changing the list.
     */
    public void setItems(List<ResourceItem> items) {
        this.items = items;
    }

    public static class IconViewHolder extends RecyclerView.ViewHolder {
        public final ImageView icon;
        public final TextView name;

        public final View layout;

        public IconViewHolder(View itemView) {
            super(itemView);
            // Views are looked up once per holder so binding only has to set data.
            icon = itemView.findViewById(R.id.iv_icon);
            name = itemView.findViewById(R.id.tv_name);
            layout = itemView.findViewById(R.id.layoutItem);
        }
    }

    @Override
    public IconViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = inflater.inflate(R.layout.fake_icon_item, parent, false);
        return new IconViewHolder(view);
    }

    @Override
    public void onBindViewHolder(IconViewHolder holder, int position) {
        holder.name.setText(items.get(position).label);
        holder.icon.setImageResource(items.get(position).iconResId);
        // The listener receives the position captured when this row was bound.
        holder.layout.setOnClickListener(v -> onItemClick(position, v));
    }

    private void onItemClick(int position, View v) {
        // Taps made before a listener is set are dropped.
        if (clickListener != null) {
            clickListener.onIconClick(position);
        }
    }
}
