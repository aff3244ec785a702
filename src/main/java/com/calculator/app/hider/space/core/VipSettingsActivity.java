/*
 * Shows a premium upgrade screen with two lists: a fixed table of feature rows that compares the
 * basic and premium tiers, and a horizontal row of purchasable products fetched through
 * BillingManager. onCreate fills the feature table, starts the product query with a
 * PurchaseCallback and registers a local receiver that closes the screen when a purchase-updated
 * broadcast arrives. The callback moves its results onto the main thread through
 * MainThreadHandler. It either builds the price cards or shows a warning and finishes. The
 * callback's selectedSku is set by card clicks and read by purchase().
 */
package com.calculator.app.hider.space.core;

import app.hider.helper.ToastUtils;
import app.hider.helper.DecimalValue;
import app.hider.helper.MainThreadHandler;

import androidx.annotation.NonNull;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calculator.app.hider.space.R;

import app.ui.binding.VipSettingsBinding;

import java.util.ArrayList;
import java.util.List;

import app.disguise.ItemConfig;
import app.disguise.VipListAdapter;
import app.disguise.VipSettingsClickListener;
import app.disguise.FeatureItem;
import app.billing.BillingManager;
import app.billing.ProductDetailsCallback;
import app.billing.ProductItemHolder;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import app.tile.config.StringDecryptor;

public class VipSettingsActivity extends AppCompatActivity  {
    /**
     * Rows of the feature comparison table; rebuilt on each populateOptions call.
     */
    public ArrayList<FeatureItem> optionItems;
    /**
     * Set in onCreate before any other method reads it; the callback's UI code also depends on it.
     */
    public VipSettingsBinding binding;
    /**
     * Price cards in PRODUCT_IDS order; adapter positions index into this list, so click handlers
     * read the product from it.
     */
    public ArrayList<ItemConfig> moneyItems;

    /**
     * The result arrives asynchronously on the callback, which switches to the main thread before
     * touching views.
     */
    public final void registerBillingListener() {
        BillingManager.getInstance().queryProductDetails(new PurchaseCallback());
    }

    public void close(View view) {
        finish();
    }

    public void activateVIP(View view) {
        ToastUtils.showWarningToast(VipSettingsActivity.this, StringDecryptor.decrypt(new byte[]{}, new byte[]{}));
    }

    /**
     * Inner class so its UI code can use the activity's binding, moneyItems and finish().
     */
    public class PurchaseCallback implements ProductDetailsCallback {


        /**
         * Null until a card is clicked or the delayed preselection runs; purchase() refuses to
         * start a flow while it is null.
         */
        public ProductItemHolder selectedSku;

        private void onButtonClick(View view) {
            purchase();
        }

        /**
         * Guards against a tap before any product is chosen, showing a toast instead of calling
         * the billing flow.
         */
        public final void purchase() {
            if (selectedSku == null) {
                ToastUtils.showWarningToast(VipSettingsActivity.this, StringDecryptor.decrypt(new byte[]{}, new byte[]{}));
                return;
            }
            BillingManager.getInstance().launchPurchaseFlow(VipSettingsActivity.this, selectedSku.getDetails());
        }

        @Override
        public void onSkuLoaded(List<? extends ProductItemHolder> productDetails) {
            // An empty or null list is treated like a failure, so the screen closes instead of
            // showing an empty picker.
            if (productDetails != null && productDetails.size() > 0) {
                MainThreadHandler.post(new Runnable() {
                    @Override public void run() {
                        showMoneyOptions(productDetails);
                    }
                });
            } else {
                StringDecryptor.decrypt(new byte[]{}, new byte[]{});
                StringDecryptor.decrypt(new byte[]{}, new byte[]{});
                onError();
            }
        }

        @Override
        public void onError() {
            MainThreadHandler.post(new Runnable() {
                @Override public void run() {
                    showErrorAndExit();
                }
            });
        }

        /**
         * Runs on the main thread via onError; hides the spinner before the warning toast, then
         * leaves the screen.
         */
        public final void showErrorAndExit() {
            findViewById(R.id.progressBar).setVisibility(View.GONE);
            ToastUtils.showWarningToast(VipSettingsActivity.this, StringDecryptor.decrypt(new byte[]{}, new byte[]{}));
            finish();
        }

        /**
         * The setup button stays inactive until products load; here it is enabled, restyled and
         * given a listener built from this callback.
         */
        public final void showMoneyOptions(List<? extends ProductItemHolder> productDetails) {
            findViewById(R.id.progressBar).setVisibility(View.GONE);
            binding.moneyContainer.setVisibility(View.VISIBLE);
            binding.setupButton.setEnabled(true);
            binding.setupButton.setTextColor(getColor(R.color.vip));
            binding.setupButton.setBackgroundResource(R.drawable.back_ground_border_vip_selected);
            binding.setupButton.setOnClickListener(new VipSettingsClickListener(this));
            // Replaced on every call, so the adapter and click handlers always see the latest
            // product set.
            moneyItems = new ArrayList<>();
            // Keep the order of the known product ids, skipping ones the store did not return
            for (String sku : BillingManager.PRODUCT_IDS) {
                ProductItemHolder productItem = null;
                // Linear scan per known id; a duplicate sku in the store result resolves to its
                // first match.
                for (ProductItemHolder pd : productDetails) {
                    if (pd.getSku().equals(sku)) {
                        productItem = pd;
                        break;
                    }
                }
                if (productItem != null) {
                    ItemConfig itemSub = new ItemConfig();

                    itemSub.title = BillingManager.productTitles.get(sku);
                    // Prices are formatted to two decimals from the store's double value.
                    itemSub.price = DecimalValue.ofDouble(productItem.getPrice()).toScaledString(2);
                    itemSub.currency = productItem.getCurrency();
                    // The struck-through reference price is 1.8 times the real one, for example
                    // 5.00 becomes 9.00.
                    itemSub.originalPrice = DecimalValue.ofDouble(productItem.getPrice() * 1.8).toScaledString(2);
                    itemSub.product = productItem;
                    moneyItems.add(itemSub);
                }
            }

            VipMoneyAdapter moneyAdapter = new VipMoneyAdapter(moneyItems);
            moneyAdapter.onItemClickListener=  new VipMoneyAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    // Records the tapped product so a later setup-button tap buys it.
                    selectedSku = moneyItems.get(position).product;
                    DecimalValue.ofDouble(Double.valueOf(moneyItems.get(position).price) / BillingManager.productMonths.get(selectedSku.getSku())).toScaledString(2);
                    binding.tvDesc.setVisibility(View.VISIBLE);
                    binding.tvDesc.setText(getResources().getString(R.string.premium_text));
                    // Full refresh so the adapter can redraw every card's selected state.
                    moneyAdapter.notifyDataSetChanged();
                }
            };
            // Horizontal, non-reversed layout so the price cards scroll sideways.
            binding.recyclerViewMoney.setLayoutManager(new LinearLayoutManager(VipSettingsActivity.this,LinearLayoutManager.HORIZONTAL,false));

            binding.recyclerViewMoney.setAdapter(moneyAdapter);
            // Adds 20 px gaps to the left, top and right of every card; bottom stays 0.
            binding.recyclerViewMoney.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                    outRect.right = 20;
                    outRect.top = 20;
                    outRect.left = 20;
                }
            });
            // The list's size does not depend on its contents here, which lets RecyclerView skip
            // re-measuring on data changes.
            binding.recyclerViewMoney.setHasFixedSize(true);
            // Preselect the first option once the list has been laid out
            MainThreadHandler.postDelayed(new Runnable() {
                @Override public void run() {
                    // If moneyItems is empty or no holder exists yet, the exception is caught and
                    // the preselection is skipped.
                    try {
                        selectedSku = moneyItems.get(0).product;
                        RecyclerView.ViewHolder vh = binding.recyclerViewMoney.findViewHolderForAdapterPosition(0);
                        // Simulating a tap routes through the adapter's click handling, so the
                        // first card shows as selected and onItemClick runs.
                        vh.itemView.performClick();
                    } catch (Throwable e) {

                    }
                }
            }, 500L);
        }
    }

    /**
     * Finishes the screen on any broadcast it receives; it is registered only for the
     * purchase-updated action.
     */
    public BroadcastReceiver closeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    };


    /**
     * Works from any Context; a non-activity context would need FLAG_ACTIVITY_NEW_TASK, which is
     * not added here.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, VipSettingsActivity.class);
        context.startActivity(intent);
    }
    /**
     * Builds five feature rows: the first three are included in both tiers and the last two in
     * premium only.
     */
    public final void populateOptions() {
        optionItems = new ArrayList<>();
        FeatureItem item = new FeatureItem();
        item.iconResId = R.drawable.icon_hide;
        item.label = StringDecryptor.decrypt(new byte[]{}, new byte[]{});
        item.premiumIconResId = R.drawable.icon_include;
        item.basicIconResId = R.drawable.icon_include;
        optionItems.add(item);

        item = new FeatureItem();
        item.iconResId = R.drawable.icon_hide;
        item.label = StringDecryptor.decrypt(new byte[]{}, new byte[]{});
        item.premiumIconResId = R.drawable.icon_include;
        item.basicIconResId = R.drawable.icon_include;
        optionItems.add(item);

        item = new FeatureItem();
        item.iconResId = R.drawable.icon_hide;
        item.label = StringDecryptor.decrypt(new byte[]{}, new byte[]{});
        item.premiumIconResId = R.drawable.icon_include;
        item.basicIconResId = R.drawable.icon_include;
        optionItems.add(item);

        // From here on basicIconResId switches to the not-included icon.
        item = new FeatureItem();
        item.iconResId = R.drawable.icon_hide;
        item.label = StringDecryptor.decrypt(new byte[]{}, new byte[]{});
        item.premiumIconResId = R.drawable.icon_include;
        item.basicIconResId = R.drawable.icon_not_include;
        optionItems.add(item);

        item = new FeatureItem();
        item.iconResId = R.drawable.icon_hide;
        item.label = StringDecryptor.decrypt(new byte[]{}, new byte[]{});
        item.premiumIconResId = R.drawable.icon_include;
        item.basicIconResId = R.drawable.icon_not_include;
        optionItems.add(item);

        // Requires binding to be set, so this runs only after onCreate's inflate.
        VipListAdapter adapter = new VipListAdapter(optionItems);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.setHasFixedSize(true);
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflation must come first because populateOptions and the billing callback read binding.
        binding = VipSettingsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        populateOptions();
        // Started after the feature list is built; the price area stays hidden until onSkuLoaded
        // reports products.
        registerBillingListener();
        LocalBroadcastManager.getInstance(this).registerReceiver(closeReceiver, new IntentFilter(BillingManager.PURCHASE_UPDATED_ACTION));
    }

    @Override
    public void onDestroy() {
        // Unregisters the receiver registered in onCreate, so a later broadcast does not reach the
        // destroyed activity.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(closeReceiver);
        super.onDestroy();
    }
}
