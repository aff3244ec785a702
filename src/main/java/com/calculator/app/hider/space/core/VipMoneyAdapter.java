/*
 * RecyclerView adapter that shows a list of ItemConfig price options, one row each, and tracks a
 * single selected row. onBindViewHolder fills the title, price, currency and struck-through
 * original price. It paints the row selected or plain by comparing its position with
 * selectedPosition. A row tap stores that position and passes it to the registered
 * OnItemClickListener. MoneyViewHolder looks up the row's views once, so every bind reuses them.
 */
package com.calculator.app.hider.space.core;

import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calculator.app.hider.space.PrivacyApplication;
import com.calculator.app.hider.space.R;

import java.util.List;

import app.disguise.ItemConfig;
import app.tile.config.StringDecryptor;

public class VipMoneyAdapter extends RecyclerView.Adapter<VipMoneyAdapter.MoneyViewHolder> {

    public static final String TEXT = StringDecryptor.decrypt(new byte[]{}, new byte[]{});
    public OnItemClickListener onItemClickListener;
    /**
     * Starts at 0, so the first row is drawn selected before any tap.
     */
    public int selectedPosition = 0;
    /**
     * May be null, in which case getItemCount returns 0 and no row is bound.
     */
    public List<ItemConfig> items;

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public VipMoneyAdapter(final List<ItemConfig> items) {
        this.items = items;
    }

    public static OnItemClickListener listenerOf(final VipMoneyAdapter adapter) {
        return adapter.onItemClickListener;
    }

    /**
     * Returns the position it stored, so the call can also be used as a value.
     */
    public static int setSelectedPosition(final VipMoneyAdapter adapter, final int position) {
        adapter.selectedPosition = position;
        return position;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public void setOnItemClickListener(final OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    @Override
    public MoneyViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.vip_money_list_item, parent, false);
        return new MoneyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MoneyViewHolder holder, final int position) {
        MoneyViewHolder.titleTextOf(holder).setText(items.get(position).title);
        holder.moneyText.setText(items.get(position).price);
        holder.moneyTypeText.setText(items.get(position).currency);
        holder.originalMoneyText.setText(items.get(position).originalPrice);

        // The listener captures the position of this bind, so a tap reports the index the row had
        // when it was last bound.
        holder.layoutMoney.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // Nothing here tells the adapter its data changed, so the new highlight appears
                // only when rows are bound again, for example after the listener triggers a
                // refresh.
                VipMoneyAdapter.setSelectedPosition(VipMoneyAdapter.this, position);
                // Called with no null check, so setOnItemClickListener has to be called before any
                // row can be tapped.
                VipMoneyAdapter.this.onItemClickListener.onItemClick(position);
            }
        });

        // Both branches set the background and all four text colors because holders are recycled.
        // A row that was last drawn selected has to be fully reset when it shows an unselected
        // item.
        if (selectedPosition == position) {
            holder.layoutMoney.setBackgroundResource(R.drawable.back_ground_border_vip_selected);
            holder.titleText.setTextColor(PrivacyApplication.getInstance().getColor(R.color.vip));
            holder.moneyText.setTextColor(PrivacyApplication.appContext.getColor(R.color.vip));
            holder.moneyTypeText.setTextColor(PrivacyApplication.appContext.getColor(R.color.vip));
            holder.originalMoneyText.setTextColor(PrivacyApplication.appContext.getColor(R.color.vip));
        } else {
            holder.layoutMoney.setBackgroundResource(R.drawable.back_ground_border);
            holder.titleText.setTextColor(PrivacyApplication.getInstance().getColor(R.color.colorTextSecondary));
            holder.moneyText.setTextColor(PrivacyApplication.appContext.getColor(R.color.colorTextSecondary));
            holder.moneyTypeText.setTextColor(PrivacyApplication.appContext.getColor(R.color.colorTextSecondary));
            holder.originalMoneyText.setTextColor(PrivacyApplication.appContext.getColor(R.color.colorTextSecondary));
        }
        // 添加删除线
        holder.originalMoneyText.setPaintFlags(holder.originalMoneyText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
    }

    /**
     * Inner class, not static, so each holder belongs to an adapter instance. The five views are
     * found once in the constructor and reused on every bind.
     */
    public class MoneyViewHolder extends RecyclerView.ViewHolder {
        public final View layoutMoney;
        public final TextView titleText;
        public final TextView moneyText;
        public final TextView moneyTypeText;
        public final TextView originalMoneyText;

        public MoneyViewHolder(final View itemView) {
            super(itemView);
            layoutMoney = itemView.findViewById(R.id.layoutMoney);
            titleText = itemView.findViewById(R.id.tvTitle);
            moneyText = itemView.findViewById(R.id.tvMoney);
            moneyTypeText = itemView.findViewById(R.id.tvMoneyType);
            originalMoneyText = itemView.findViewById(R.id.tvOriMoney);
        }

        /**
         * Static accessors return the same views as the public fields; onBindViewHolder uses
         * titleTextOf and the fields interchangeably.
         */
        public static TextView originalMoneyTextOf(final MoneyViewHolder holder) {
            return holder.originalMoneyText;
        }

        public static TextView moneyTextOf(final MoneyViewHolder holder) {
            return holder.moneyText;
        }

        public static TextView titleTextOf(final MoneyViewHolder holder) {
            return holder.titleText;
        }

        public static TextView moneyTypeTextOf(final MoneyViewHolder holder) {
            return holder.moneyTypeText;
        }

        public static View layoutMoneyOf(final MoneyViewHolder holder) {
            return holder.layoutMoney;
        }
    }
}
