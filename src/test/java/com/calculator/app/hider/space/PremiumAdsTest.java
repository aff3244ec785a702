/*
 * Drives billing and ads against a test BillingClient whose static storeProducts, storePurchases
 * and launchedFlows lists act as the store, and against the ad managers, which are static
 * singletons. connectBilling gives each test a fresh, connected BillingManager; clearStore empties
 * the store lists, the one-month title and the ad manager singletons so nothing carries into the
 * next test. Premium state is read back through BillingManager after queryPurchases runs over
 * storePurchases, and both the premium screen and AdShowGate react to it.
 */
package com.calculator.app.hider.space;

import static com.calculator.app.hider.space.Fixtures.app;
import static com.calculator.app.hider.space.Fixtures.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ads.AdShowGate;
import ads.AdsInitializer;
import ads.AppOpenAdManager;
import ads.InterstitialAdManager;
import ads.RewardedAdManager;
import app.billing.BillingManager;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.calculator.app.hider.space.core.VipSettingsActivity;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.time.Duration;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class PremiumAdsTest {

    @Before
    public void connectBilling() {
        // Clearing instance first forces a new manager, so premium state from an earlier test
        // cannot carry over.
        BillingManager.instance = null;
        BillingManager.getInstance().connect();
        // Connection callbacks are posted to the main looper; idle lets them finish before the
        // test body runs.
        idle();
    }

    @After
    public void clearStore() {
        BillingClient.storeProducts.clear();
        BillingClient.storePurchases.clear();
        BillingClient.launchedFlows.clear();
        BillingManager.productTitles.remove(BillingManager.PRODUCT_ONE_MONTH);
        InterstitialAdManager.instance = null;
        AppOpenAdManager.instance = null;
        RewardedAdManager.instance = null;
    }

    /** The features, the products with title, price and ×1.8 original price, description, purchase flow, close. */
    @Test
    public void premiumScreenListsProductsAndLaunchesPurchase() {
        // Prices are in micros: 2_990_000 is 2.99 and 19_990_000 is 19.99, both in EUR.
        BillingClient.storeProducts.add(new ProductDetails(BillingManager.PRODUCT_ONE_MONTH, 2_990_000, "EUR", "offer-1"));
        BillingClient.storeProducts.add(new ProductDetails(BillingManager.PRODUCT_ONE_YEAR, 19_990_000, "EUR", "offer-12"));
        BillingManager.productTitles.put(BillingManager.PRODUCT_ONE_MONTH, "One month");
        VipSettingsActivity vip = Robolectric.buildActivity(VipSettingsActivity.class).setup().get();
        idle();
        // Five rows in the features list.
        assertEquals(5, vip.binding.recyclerView.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, vip.binding.moneyContainer.getVisibility());
        assertEquals(2, vip.moneyItems.size());
        assertEquals("2.99", vip.moneyItems.get(0).price);
        // originalPrice is price times 1.8: 2.99 × 1.8 = 5.382, shown with two places as 5.38.
        assertEquals("5.38", vip.moneyItems.get(0).originalPrice);
        assertEquals("EUR", vip.moneyItems.get(1).currency);
        // The title comes from productTitles; only the one-month product has one set.
        assertEquals("One month", vip.moneyItems.get(0).title);

        RecyclerView money = vip.binding.recyclerViewMoney;
        // Measuring and laying out makes the RecyclerView create and bind its rows, so
        // getChildAt(0) exists below.
        money.measure(1080, 1920);
        money.layout(0, 0, 1080, 1920);
        // Moves the clock on half a second so work posted with a delay runs before tvDesc is
        // checked.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(View.VISIBLE, vip.binding.tvDesc.getVisibility());
        assertEquals("One month", ((TextView) money.getChildAt(0).findViewById(R.id.tvTitle)).getText().toString());

        vip.binding.setupButton.performClick();
        // The flow is launched with offer-1, the one-month product's offer token, so that product
        // is the selected one when setup is clicked.
        assertEquals("offer-1", BillingClient.launchedFlows.get(0).productDetailsParams.get(0).offerToken);
        idle();
        // Launching the purchase flow alone does not make the user premium.
        assertFalse(BillingManager.getInstance().isPremium());

        BillingClient.storePurchases.add(new Purchase(BillingManager.PRODUCT_ONE_MONTH, "paid", System.currentTimeMillis(), true));
        BillingManager.getInstance().queryPurchases();
        idle();
        // Once the query finds a valid purchase, the premium screen finishes.
        assertTrue(vip.isFinishing());
    }

    /** Without products: a warning toast and the screen closes. */
    @Test
    public void premiumScreenWithoutProductsCloses() {
        VipSettingsActivity vip = Robolectric.buildActivity(VipSettingsActivity.class).setup().get();
        idle();
        assertTrue(vip.isFinishing());
        // A toast was shown, since toastText gives null when none was, but its message reads as
        // empty.
        assertEquals("", Fixtures.toastText());
    }

    /** Purchase check: an expired purchase leaves the app unpaid, a current one is acknowledged and paid. */
    @Test
    public void premiumFollowsPurchaseValidity() {
        // Sixty days ago is well past one month, so this purchase is treated as expired and
        // premium stays off.
        long longAgo = System.currentTimeMillis() - TimeUnit.DAYS.toMillis(60);
        BillingClient.storePurchases.add(new Purchase(BillingManager.PRODUCT_ONE_MONTH, "old", longAgo, true));
        BillingManager.getInstance().queryPurchases();
        idle();
        assertFalse(BillingManager.getInstance().isPremium());

        BillingClient.storePurchases.clear();
        // false marks the purchase as not yet acknowledged; the query is expected to acknowledge
        // it.
        Purchase current = new Purchase(BillingManager.PRODUCT_ONE_MONTH, "new", System.currentTimeMillis(), false);
        BillingClient.storePurchases.add(current);
        BillingManager.getInstance().queryPurchases();
        idle();
        assertTrue(current.isAcknowledged());
        assertTrue(BillingManager.getInstance().isPremium());
    }

    /** Empty unit ids start no manager; a ready ad is kept from a premium user, shown to a free one, then a failed reload. */
    @Test
    public void adsInitializeShowAndReload() {
        // The unit ids are empty here, so initialize creates none of the three managers.
        AdsInitializer.instance.initialize(app());
        idle();
        assertNull(InterstitialAdManager.instance);
        assertNull(RewardedAdManager.instance);
        assertNull(AppOpenAdManager.instance);

        Activity activity = Robolectric.buildActivity(com.calculator.app.hider.space.core.CoreSettingsActivity.class).setup().get();
        // No ad is loaded, so the gate returns false. After idle, neither manager is still
        // loading.
        assertFalse(AdShowGate.showAdWithRetry(activity));
        idle();
        assertFalse(InterstitialAdManager.getInstance().isLoading);
        assertFalse(AppOpenAdManager.getInstance().isLoading);

        // The ad is loaded directly and stored in the manager, which makes isAdReady true without
        // the manager's own load.
        InterstitialAd.load(app(), "unit", new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd ad) {
                InterstitialAdManager.getInstance().interstitialAd = ad;
            }
        });
        idle();
        assertTrue(InterstitialAdManager.getInstance().isAdReady());
        BillingClient.storePurchases.add(new Purchase(BillingManager.PRODUCT_ONE_MONTH, "paid", System.currentTimeMillis(), true));
        BillingManager.getInstance().queryPurchases();
        idle();
        // With the one-month purchase active, the gate refuses and the ad stays ready.
        assertFalse(AdShowGate.showAdWithRetry(activity));
        assertTrue(InterstitialAdManager.getInstance().isAdReady());

        BillingClient.storePurchases.clear();
        // Querying an empty store takes premium away again.
        BillingManager.getInstance().queryPurchases();
        idle();
        assertTrue(AdShowGate.showAdWithRetry(activity));
        idle();
        // Showing uses up the ad, leaving the field null.
        assertNull(InterstitialAdManager.getInstance().interstitialAd);

        RewardedAdManager.getInstance().startRefreshing();
        idle();
        // The refresh load fails here, so no rewarded ad is kept and loading ends.
        assertNull(RewardedAdManager.getInstance().rewardedAd);
        assertFalse(RewardedAdManager.getInstance().isLoading);
    }
}
