/*
 * RecyclerView adapter that shows FeatureItem rows, each with a label, a feature icon and two
 * icons for the premium and basic tiers. onCreateViewHolder inflates the row layout and caches its
 * four views in a VipViewHolder. onBindViewHolder then copies the item at the given position into
 * those cached views.
 */
package app.disguise;

import app.tile.config.StringDecryptor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import privacy.space.hide.app.R;

/**
 * VIP功能列表适配器，用于展示会员功能项
 * 继承自RecyclerView.Adapter，实现列表项的创建和数据绑定
 */
public class VipListAdapter extends RecyclerView.Adapter<VipListAdapter.VipViewHolder> {

    /**
     * Decrypted once, when the class is first loaded, and shared by every instance.
     */
    public static final String ENCODED_KEY = StringDecryptor.decrypt(new byte[]{}, new byte[]{});

    // 功能项数据列表
    public List<FeatureItem> items;
    public int selectedIndex = 0;

    /**
     * 内部类：VIP功能列表项的ViewHolder
     * 负责缓存列表项视图组件
     */
    public class VipViewHolder extends RecyclerView.ViewHolder {
        public final ImageView iconView;     // 功能图标
        public final TextView titleView;     // 功能标题
        public final ImageView premiumView;  // 高级版标识
        public final ImageView basicView;    // 基础版标识

        /**
         * 构造方法，初始化视图组件
         * @param itemView 列表项视图
         */
        public VipViewHolder(View itemView) {
            // Each view is looked up once per holder, so rebinding a recycled row skips
            // findViewById. An id absent from the row layout leaves its field null.
            super(itemView);
            iconView = itemView.findViewById(R.id.iv_icon);
            titleView = itemView.findViewById(R.id.tv_content);
            premiumView = itemView.findViewById(R.id.ivPremium);
            basicView = itemView.findViewById(R.id.ivBasic);
        }
    }

    /**
     * 构造方法，初始化数据列表
     * @param items 功能项数据列表
     */
    public VipListAdapter(List<FeatureItem> items) {
        // The list is kept as passed, so later edits to it appear only after the caller notifies
        // the adapter.
        this.items =  items;
    }

    /**
     * 获取列表项总数
     * @return 功能项数量
     */
    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be created before data arrives and shows
        // no rows.
        return items == null ? 0 : items.size();
    }

    /**
     * 创建列表项ViewHolder
     * @param viewGroup 父容器
     * @param i 视图类型
     * @return 新创建的ViewHolder
     */
    @Override
    public VipListAdapter.VipViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Passing the parent lets the item XML's layout params apply, and attachToRoot is false
        // because RecyclerView adds the row itself.
        return new VipListAdapter.VipViewHolder(LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.vip_list_item, viewGroup, false));
    }

    /**
     * 绑定数据到列表项视图
     * @param vipViewHolder 列表项ViewHolder
     * @param i 数据位置
     */
    @Override
    public void onBindViewHolder(VipListAdapter.VipViewHolder vipViewHolder, int i) {
        // 设置功能标题
        vipViewHolder.titleView.setText(items.get(i).label);
        // 设置功能图标
        vipViewHolder.iconView.setImageResource(items.get(i).iconResId);
        // 设置高级版标识
        vipViewHolder.premiumView.setImageResource(items.get(i).premiumIconResId);
        // 设置基础版标识
        vipViewHolder.basicView.setImageResource(items.get(i).basicIconResId);
    }
}
