/*
 * Keeps one stored premium flag in step with Google Play subscription state and runs the purchase
 * flow for four subscription products. A caller gets the singleton from getInstance and calls
 * connect; when setup reports OK, queryPurchases checks owned subscriptions, acknowledges any not
 * yet acknowledged, and stores whether the first qualifying purchase is still inside its period.
 * Failed setup clears the flag, and failed setup or a lost connection schedules a reconnect on the
 * main-thread handler ten seconds later. queryProductDetails turns Play product details into
 * ProductItem objects, launchPurchaseFlow starts checkout, and new purchases return through
 * onPurchasesUpdated and become premium once their acknowledgement succeeds. Every premium write
 * goes through updatePremiumState, which saves the flag in PrefsStore and sends a local broadcast
 * when it turns true.
 */
package app.billing;

import app.tile.config.StringDecryptor;

import app.hider.helper.MainThreadHandler;
import app.hider.helper.PrefsStore;
import app.hider.helper.ToastUtils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;
import com.calculator.app.hider.space.PrivacyApplication;

import java.sql.Time;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * Acts as both the purchase-update listener and the connection-state listener of the BillingClient
 * it builds, so Play calls back into this same object for new purchases and for setup or
 * disconnect events.
 */
public final class BillingManager implements PurchasesUpdatedListener, BillingClientStateListener {
    /**
     * Application context taken in the constructor; it is used to build the BillingClient, to get
     * the LocalBroadcastManager and to show toasts, so it stays valid for the whole process.
     */
    public Context appContext;
    /**
     * Lazily created shared instance; getInstance is the only code shown that assigns it.
     */
    public static BillingManager instance = null;
    /**
     * Compile-time false, so logDebug and logInfo print nothing.
     */
    public static final boolean DEBUG_MODE = false;
    /**
     * Tag passed to most of the log calls in this class.
     */
    public static final String KEY_PREFIX = StringDecryptor.decrypt(new byte[]{3, -37, 58, 51, -71, -7, -84, -40, -54, 67, -108, 38, -76}, new byte[]{108, -127, 94, 71, -43, -66, -38, -72, -31, 61, -50, 2, -35, -106, -100, 83, -27, 58, -58, 71, -118, 47, -33, -62});
    /**
     * PrefsStore key of the premium flag; isPremium reads it and updatePremiumState writes it.
     */
    public static final String PREMIUM_PREF_KEY = StringDecryptor.decrypt(new byte[]{82, -38, -70, -48, 6, -15, -55, -93, 117, 56, -114, 124, 57, 81, 12, 46, -32, 58}, new byte[]{74, -75, 11, -65, 68, -100, 89, 104, 116, 78, -58, -6, 80});
    /**
     * Action of the local broadcast sent each time the premium flag is set to true.
     */
    public static final String PURCHASE_UPDATED_ACTION = StringDecryptor.decrypt(new byte[]{103, -82, 22, -68, 37, -50, 51, -104, -119, -108, -36, -24, 53, 79, -76, 83, -75, -107, -87, 79, 40, 111, -54, -19, -91, -3, -9, -81, -86, 51, 107, 57, 86, 80}, new byte[]{57, -35, 127, -53, 74, -91, 112, -5, -24, -31, -70, -111, 88, 32, -47, 62, -45, -60, -42, 39, 74, 3, -107, -108, -61, -102, -124, -18, -40});
    public static final String PRODUCT_ONE_MONTH = StringDecryptor.decrypt(new byte[]{-127, 91, -62, 2, -84, 8, -60, -94, 22, -107, -118, 123, 118}, new byte[]{-28, 46, -88, 107, -40, 98, -94, -56, 82, -11, -79, 7, 26});
    public static final String PRODUCT_THREE_MONTHS = StringDecryptor.decrypt(new byte[]{2, 29, -25, -9, 9, -51, -49, 31, 71, 62, -85, 68, -127, -109, 67, 6, -10}, new byte[]{112, 107, -119, -106, 61, -86, -66, 104, 53, 111, -34, 49, -10});
    public static final String PRODUCT_SIX_MONTHS = StringDecryptor.decrypt(new byte[]{13, -83, 31, -117, -29, 63, -60, 28, 52, -27, -90, 11, -104, -106, 84, -86, 83}, new byte[]{123, -21, 106, -15, -126, 75, -95, 115, 91, -109, -64, 110, -11});
    public static final String PRODUCT_ONE_YEAR = StringDecryptor.decrypt(new byte[]{-89, -104, 117, -33, 95, 120, -89, 88, -10, 11, -123, 116, 102}, new byte[]{-47, -11, 29, -63, 9, 25, -60, 26, -112, -113, -47, 29, 1});
    /**
     * Fixed list of the four plan IDs; product queries are built from it, and both product details
     * and purchases with any other ID are skipped.
     */
    public static List<String> PRODUCT_IDS             = Arrays.asList(PRODUCT_ONE_MONTH, PRODUCT_THREE_MONTHS, PRODUCT_SIX_MONTHS, PRODUCT_ONE_YEAR
    );
    /**
     * Plan ID to length in months, filled in the static block below.
     */
    public static HashMap<String, Integer> productMonths = new HashMap<>();

    public BillingClient billingClient;
    public RetryHelper retryHelper = null;
    /**
     * String-to-string map filled once in the static block with four entries.
     */
    public static HashMap<String, String> productTitles = new HashMap<>();
    static {
        // Runs once at class load, after the string constants above are set, so PRODUCT_ONE_MONTH
        // and the other IDs are already non-null when used as map keys.
        productTitles.put(StringDecryptor.decrypt(new byte[]{34, 5, 99, 99, 71, -66, -50, -37, 16, 8, -54, -29, 91, 56, -4, 41, 71, 98, 118, 69, 18, 122, 92, 71, 42}, new byte[]{77, 104, 7, 45, 38, -8, -126, -64, 99, 123, -104, -118, 83, 116, -100, 71, 58, 7, 3, 43, 88, 29, 42, 84, 66}), StringDecryptor.decrypt(new byte[]{14, 24, -100, 62, -53, -35, -18, -116, -9, 73, 77, -31, 23, 76, -78, -68, 58, 123, -27, 103, 41, 24, -125}, new byte[]{86, 126, -18, 82, -92, -78, -127, -31, -114, 57, 62, -108, 81, 64, -54, -61, 111, 23, -125, 55, 71, 89, -5, 32, -8, -27, 64, -77, -36, 2, -67, 100, -103, -100, 89, 6, 2, -117, 65, 14}));
        productTitles.put(StringDecryptor.decrypt(new byte[]{106, -28, -5, -23, -117, -65, 70, 79, 120, -3, 105, -111, -126, -40, 56, -61, -52, 105, -32, -7, -57, 8, -22, -22, -67}, new byte[]{89, -104, 90, 89, 106, -35, -128, -92, -51, 46, -18, -48, -49, 17, -20, 23, 85, -90}), StringDecryptor.decrypt(new byte[]{-36, 109, 39, 36, -88, 96, -12, 54, -4, -16, -96, -90, -56, 43, -59, -7, -96, -49, -51, -55, 101, 95, 120}, new byte[]{-68, 18, 69, 64, -59, 19, -111, 111, -110, -104, -94, -57, -25, 111, -11, -29, -57, -89, -88, -98, 8, 17, 19, 36, 88, 116, 21, -66, -124, -15, 122, -53, -21, -7, 75, -81, -22, -35, 45, -40}));
        productTitles.put(StringDecryptor.decrypt(new byte[]{-45, 125, 62, -109, 76, -19, 45, 20, -89, -66, -24, -72, -68, 119, 17, 5, -103}, new byte[]{2, 48, -90, 40, -46, -1, -43, -109, -51, 86, -105, -1, 1, -20, 92, 114, -25, 58, 87, 80, 11, -114, -126, -42, -54, 103, -29, -37, 75, -8, 4, -119, 23, 84, 106, -31}), StringDecryptor.decrypt(new byte[]{79, -69, 107, 113, -11, -65, 119, -35, -16, -85, -60, -109, -127, -19, 73, -122, 121, -110, 5, 122, 100, -93, -115, -37, -102, -120, -29, 118, 91, -14, -34, 45, -65, -10, -15, -92, -117}, new byte[]{37, -25, 57, 3, -125, -41, 28, -11, -72, -42, -93, -74, -24, -79, 85, -25, 18, -3, 120, 41, 22, -19, -2, -70, -19, -13, -96, 9, 31, -114}));
        productTitles.put(StringDecryptor.decrypt(new byte[]{82, 108, -56, 27, 116, 50, 99, -63, -33, -65, 101, -36, -22, -88, -91, 110}, new byte[]{8, 7, -116, 104, 21, 11, -44, -34, -56, -59, -35, -2, 50, 22, 115, -22, -93, -71, 30, 74, 59, -67, -37, -67, 125, 68, -111, -63, -4}), StringDecryptor.decrypt(new byte[]{52, 98, 77, -17, -30, -39, -9, -79, -42, 108, 26, 108, 94, -28, -39, -32, -121, -19, 86, 60, 30, 113, 107, -4, 99, 56, -75, -113, -66, -118, -108, 80, 16, -24, -8, -108}, new byte[]{75, 1, 54, -44, -6, -19, 87, -113, -31, -80, -81, -53, -10, 118, 66, 42, 89, 26, 78, -69, 8, -87, -16, -97, 7, 114, 67, -31, 59, -12, 50, 40}));
        productMonths.put(PRODUCT_ONE_MONTH, 1);
        productMonths.put(PRODUCT_THREE_MONTHS, 3);
        productMonths.put(PRODUCT_SIX_MONTHS, 6);
        productMonths.put(PRODUCT_ONE_YEAR, 12);
    }

    /**
     * Writes to logcat only when DEBUG_MODE is true; logInfo below follows the same rule at info
     * level.
     */
    public static void logDebug(String tag, String debugMessage) {
        if (DEBUG_MODE)
            Log.d(tag, debugMessage);
    }

    public static void logInfo(String tag, String debugMessage) {
        if (DEBUG_MODE)
            Log.i(tag, debugMessage);
    }

    /**
     * Static pass-through used from the acknowledgement callback so the inner class reaches
     * updatePremiumState through an explicit instance.
     */
    public static void setPremiumStatus(BillingManager billingManager, boolean status) {
        billingManager.updatePremiumState(status);
    }

    /**
     * Double-checked creation: the unlocked null test skips the lock once the instance exists, and
     * the second test inside the lock stops two threads that both saw null from each building an
     * instance.
     */
    public static BillingManager getInstance() {
        if (instance == null) {
            synchronized (BillingManager.class) {
                if (instance == null) {
                    instance = new BillingManager();
                }
            }
        }
        return instance;
    }

    /**
     * Reads the application from PrivacyApplication.getInstance, so the first getInstance call
     * must come after that application object exists.
     */
    public BillingManager() {
        this.retryHelper = new RetryHelper(this);
        appContext = PrivacyApplication.getInstance();
    }

    /**
     * Static pass-through to connect, used by the reconnect runnable.
     */
    public static boolean connectClient(BillingManager billingManager) {
        return billingManager.connect();
    }

    /**
     * Returns false and does nothing when a client exists and is already ready; otherwise it shuts
     * down any old client, builds a new one and starts connecting, returning true. The result
     * arrives later in onBillingSetupFinished or onBillingServiceDisconnected.
     */
    public final boolean connect() {
        if (billingClient != null) {
            if (billingClient.isReady()) {
                return false;
            }
            try {
                // A client that exists but is not ready is closed before it is replaced; any
                // exception from closing it is swallowed so the new client is still built.
                billingClient.endConnection();
            } catch (Throwable ignored) {
            }
        }
        // Registers this object as the purchase listener, so every purchase result for this client
        // is delivered to onPurchasesUpdated.
        billingClient = BillingClient.newBuilder(appContext).enablePendingPurchases().setListener(this).build();
        billingClient.startConnection(this);
        return true;
    }

    /**
     * Static pass-through used from the purchase-query callback to reach isPurchaseStillValid.
     */
    public static boolean isPurchaseActive(BillingManager billingManager, Purchase purchase) {
        return billingManager.isPurchaseStillValid(purchase);
    }

    /**
     * Reads only the stored flag and does not contact Play, so the value may lag until
     * queryPurchases or an acknowledgement updates it; with nothing stored it is false.
     */
    public boolean isPremium() {
        return PrefsStore.getBoolean(PREMIUM_PREF_KEY, false);
    }

    /**
     * Asks Play for details of every ID in PRODUCT_IDS and reports the outcome to the callback on
     * the response thread. If connect has not yet created a client, onError is called at once.
     */
    public void queryProductDetails(final ProductDetailsCallback callback) {
        if (billingClient == null) {
            callback.onError();
            return;
        }

        // Builds one query entry per plan ID, all with the same product type string.
        List<QueryProductDetailsParams.Product> productList = new ArrayList<>();
        for (String productId : PRODUCT_IDS) {
            productList.add(
                    QueryProductDetailsParams.Product.newBuilder()
                            .setProductId(productId)
                            .setProductType(StringDecryptor.decrypt(new byte[]{6, 78, 33, -2, 126, 56}, new byte[]{108, 40, 65, -119, 30, 76, -5, -84, 26, -41, 78, 15, 57}))
                            .build()
            );
        }
        QueryProductDetailsParams params = QueryProductDetailsParams.newBuilder()
                .setProductList(productList)
                .build();
        billingClient.queryProductDetailsAsync(
                params, new ProductDetailsResponseListener() {
                    @Override
                    public void onProductDetailsResponse(@NonNull BillingResult billingResult, @NonNull List<ProductDetails> list) {
                        handleProductDetails(callback, billingResult, list);
                    }
                }
        );
    }

    /**
     * Calls onError when the list is null or empty, when the response code is not OK, or when no
     * detail matches a plan ID; otherwise it passes the ProductItem list to onSkuLoaded.
     */
    public void handleProductDetails(ProductDetailsCallback callback, @NonNull BillingResult billingResult, @NonNull List<ProductDetails> list) {
        logDebug(StringDecryptor.decrypt(new byte[]{16, -8, -16, -100, 33, -114, -63, -69}, new byte[]{41, (byte) 155, -108, -15, 108, -100, -50, -72, -122, 8, 24, 115, -42}), StringDecryptor.decrypt(new byte[]{-77, -101, -19, 78, 17, -85, 93, -126, -88, 57, 82, -107, -14}, new byte[]{-67, -9, -127, 58, 75, -49, 8, -36}) + list);
        logDebug(
                StringDecryptor.decrypt(new byte[]{-110, -124, 18, -104, -3, -70, 1, 86, 109, -97, -76, 70, -4}, new byte[]{-27, -62, 76, -66, 107, 9, -101, 43, -42, -26, -39, -99, -60, 9, -63, 14, -74, 77, 43}),
                String.valueOf(billingResult.getResponseCode())
        );
        logDebug(StringDecryptor.decrypt(new byte[]{-20, -102, 66, -116, -4, -65, 85, 39, 89, -10, -10, 108, -35}, new byte[]{-123, -11, 44, -32, 112, 31, 40, 77, 58, -95, -99, 33, -119, 123, -87, 35, -7, 28, 50, 81}), billingResult.getDebugMessage());
        // The empty-list check runs before the response code check, so an OK response with no
        // products still ends in onError.
        if (null == list || list.size() <= 0) {
            logDebug(KEY_PREFIX, StringDecryptor.decrypt(new byte[]{47, -49, 105, 93, -57, 62, 18, 26, -113, 97, -10, -58, -2, -104, -45, -25, 86, 15, -41, -108}, new byte[]{103, -78, 5, 49, -81, 87, 111, 60, -89, 75, -25, -85, -48, -26, 107, 50, 80, -30, 42, 83, 26, -120, -85, 36}));
            callback.onError();
            return;
        }
        if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
            callback.onError();
        } else {
            ArrayList products = new ArrayList<>();
            for (ProductDetails productDetail : list) {
                String productId = productDetail.getProductId();
                if (PRODUCT_IDS.contains(productId)) {
                    // Uses only the first pricing phase of the first subscription offer, so later
                    // phases and other offers never reach the ProductItem.
                    ProductDetails.PricingPhase pricing = productDetail.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(0);
                    double customer_amount = pricing.getPriceAmountMicros();
                    // Play gives prices in micros, so dividing by one million yields the currency
                    // amount; for example 4990000 micros becomes 4.99.
                    double numAmountMicros = customer_amount / 1000000.0d;
                    String currencyCode = pricing.getPriceCurrencyCode();
                    products.add(new ProductItemHolder.ProductItem(productId, numAmountMicros, currencyCode, productDetail));
                }
            }
            // All returned details can have IDs outside PRODUCT_IDS; in that case nothing is added
            // and the caller gets onError.
            if (products.size() <= 0) {
                callback.onError();
            } else {
                callback.onSkuLoaded(products);
            }
        }
    }

    /**
     * Starts Play checkout for one product using its first offer; the outcome is delivered to
     * onPurchasesUpdated, not returned here.
     */
    public void launchPurchaseFlow(Activity activity, ProductDetails productDetails) {
        try {
            ArrayList arrayList = new ArrayList();
            // The offer token must come from the same offer shown to the user, and here that is
            // always offer 0, the same one handleProductDetails priced.
            String offerToken = productDetails.getSubscriptionOfferDetails().get(0).getOfferToken();
            arrayList.add(BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(productDetails).setOfferToken(offerToken).build());
            BillingFlowParams billingFlowParamsBuild = BillingFlowParams.newBuilder().setProductDetailsParamsList(arrayList).build();
            billingClient.launchBillingFlow(activity, billingFlowParamsBuild);
        } catch (Throwable e) {
            e.printStackTrace();
            ToastUtils.showWarningToast(appContext, StringDecryptor.decrypt(new byte[]{28, -60, 41, 39, 110, 52, -55, 49, -119, -39, 54, -44, -97, -82, -127, -9, 92, 15, 118, 51, -91, 122, -62, -16}, new byte[]{-44, -30, -93, -21, -94, -36, -104, -39, 46, 96, -63, -28, 2, 26, -98, 27, -1, 12, -77, -90, -88, 123, -35, -59, 33}) + e);
        }
    }


    /**
     * Logs at info level and then calls connect, which does nothing if the client is already
     * ready.
     */
    public void retryConnection() {
        logInfo(KEY_PREFIX, StringDecryptor.decrypt(new byte[]{116, 26, 73, -27, 18, -99, -18, -44, -88, -50}, new byte[]{-65, 29, 23, -115, -60, 62, 105, 89, 49, 30, 32, 19, -120, -2, -74, -46, -10, 76, 41}));
        connect();
    }

    /**
     * Removing the pending runnable before posting keeps at most one reconnect queued; a second
     * call inside the delay pushes the reconnect back by the full delay again.
     */
    public final void scheduleReconnect(long delayMillis) {
        MainThreadHandler.mainHandler.removeCallbacks(reconnectRunnable);
        MainThreadHandler.mainHandler.postDelayed(reconnectRunnable, delayMillis);
    }


    /**
     * Posted on the main-thread handler by scheduleReconnect; exceptions from connect are printed
     * so they do not escape into the handler.
     */
    public Runnable reconnectRunnable = new Runnable() {
        public void run() {
            try {
                connectClient(BillingManager.this);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    };


    /**
     * On OK, checks existing purchases at once. On any other code, it clears the premium flag and
     * retries after ten seconds.
     */
    @Override
    public void onBillingSetupFinished(@NonNull BillingResult billingResult) {
        logDebug(StringDecryptor.decrypt(new byte[]{-27, -107, -48, -45, -16, -20, 87, -122, 102, 94, -60, 96, 6, -23, -11, 104, -57, -41, 68, -126, 95, -26, 119, -11, -73, -110, 115, 32, 28, -102, -104, -59, -42, 65, 48, -29, -39, -64}, new byte[]{76, -8, -68, -115, -123, -126, 59, -12}), String.valueOf(billingResult.getResponseCode()));
        logDebug(StringDecryptor.decrypt(new byte[]{-94, -108, -62, 52, 118, -58, -37, 100, 78, 39, -10, 64, -78}, new byte[]{-59, -25, -92, 92, 3, -76, -72, 33, 26, 74, -109, 38, -46, -101, 29, 62, 25, 92, -39, 12}), billingResult.getDebugMessage());
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            queryPurchases();
            return;
        }
        // Failed setup means ownership cannot be checked, so the stored flag is cleared until a
        // later setup succeeds.
        updatePremiumState(false);
        final int responseCode = billingResult.getResponseCode();
        // These two codes only add one more log line; they still fall through to the same
        // ten-second retry as every other failure.
        if (responseCode == BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED || responseCode == BillingClient.BillingResponseCode.BILLING_UNAVAILABLE) {
            logDebug(StringDecryptor.decrypt(new byte[]{113, 53, -104, -91, -25, -86, -119, -92, -27, 35, 31, -81, -66, -102, -75, 24, 97, 8, -107, -48, -47, -26, -24, -46}, new byte[]{-113, 103, -24, -24, -105, -55, -85, -126}), billingResult.getDebugMessage());
        }
        scheduleReconnect(10000L);
    }

    /**
     * Unlike failed setup, a lost connection leaves the stored premium flag unchanged and only
     * schedules a reconnect.
     */
    @Override
    public void onBillingServiceDisconnected() {
        logDebug(KEY_PREFIX, StringDecryptor.decrypt(new byte[]{-126, 56, 71, 116, 126, 87, -98, -13, 89, 39, -11, 111, 17, 16, -121, 46, -29, 52, 4, 50, 77, 63, 74, -67, 10}, new byte[]{-98, 94, -36, 36, -9, -107, 67, 25, -54, -83}));
        scheduleReconnect(10000L);
    }

    /**
     * Queries owned subscriptions and sets the premium flag from them. It relies on billingClient
     * already existing, which holds when it is called from a successful onBillingSetupFinished.
     */
    public final void queryPurchases() {
        PurchasesResponseListener p2 =
                new PurchasesResponseListener() {
                    @Override
                    public void onQueryPurchasesResponse(@NonNull BillingResult billingResult, @NonNull List<Purchase> list) {
                        logDebug(StringDecryptor.decrypt(new byte[]{-23, 7, 63, -107, -15, 109, -43, 62, 5, 7, 122, 88, -75, 110, -17, 11, -64, 114, 124, -35, 104, 119, 9, -28, -26}, new byte[]{-81, 96, 75, -65, -83, 3, -19, 80}), StringDecryptor.decrypt(new byte[]{-62, -24, -21, -19, 74, -107, -104, -43, 47, 70, 88, -115}, new byte[]{-126, -115, -127, -115, 42, -5, -8, -115, -13, 24, 46, 58, -96, 25, -111, -107}) + billingResult.getResponseCode());
                        // A non-OK response returns before updatePremiumState, so the stored flag
                        // keeps its previous value.
                        if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
                            return;
                        }
                        boolean premium = false;

                        // Only the first product ID of each purchase is checked. Purchases that
                        // are not PURCHASED, or whose ID is not a plan ID, are skipped.
                        for (Purchase purchase : list) {
                            logInfo(StringDecryptor.decrypt(new byte[]{92, 16, -26, 45, 96, -93, 118, 110, -3, -22, -92, 29, -58, -1, 66, 40}, new byte[]{50, 121, -124, 69, 65, -63, 23, 11, -78, -44, -28, 116, -55, -64, 52, 45}), purchase.toString());
                            String productId = purchase.getProducts().get(0);
                            logInfo(StringDecryptor.decrypt(new byte[]{-2, -114, -110, 20, -44, -42, -8, 76, -110, -83, -7, -52}, new byte[]{-18, -51, -20, 74, -72, -71, -84, 52, -26, -53, -125, -84, 20, -76, 39, -87}), productId);
                            if (purchase.getPurchaseState() != Purchase.PurchaseState.PURCHASED || !PRODUCT_IDS.contains(productId))
                                continue;
                            // The first qualifying purchase is acknowledged if needed; a
                            // successful acknowledgement also sets premium to true through its own
                            // callback, separate from the result computed here.
                            if (!purchase.isAcknowledged()) {
                                acknowledgePurchase(purchase);
                            }
                            logDebug(KEY_PREFIX, StringDecryptor.decrypt(new byte[]{91, -56, 112, -7, -5, 5, -24, 104, 115, -66, -45, -28, -84, 106, 94, 48}, new byte[]{59, -75, 17, -110, -108, 110, -116, 10, 31, -12, -66, -96, -54, 127, 46, 119, 36, -100, -84, 123, -115, 52, 18, 54}));
                            logInfo(KEY_PREFIX, StringDecryptor.decrypt(new byte[]{44, 88, 79, 68, -119, 53, -70, 3, 14, 110, 9, 71, 91, -104, -68, -71, 45, 58, 83, 77, -99, 116, -30, -14, 3, 59, 117, 78, 3, -106, -78, -21, 19, 49, 111}, new byte[]{72, 8, 58, 35, -16, 71, -46, 109, 13, -80, 26, 23, 38, -20, -118, -8}));
                            // The loop stops at the first qualifying purchase, so its validity
                            // alone decides premium and later purchases are not examined.
                            premium = isPurchaseActive(BillingManager.this, purchase);
                            break;
                        }

                        logInfo(KEY_PREFIX, StringDecryptor.decrypt(new byte[]{1, -25, -37, 52, -20, -110, 106, -87, -92, -85, 19, 108, 118, 65, 105, -43, -12, -42, 116}, new byte[]{107, 52, 18, -107, 120, -23, -42, 123}));
                        logDebug(KEY_PREFIX, StringDecryptor.decrypt(new byte[]{-124, -13, 0, -43, -102, -29, 78, -93, 20, 35, 102, 49, -113, -52, -21, 9, -94, 33, 109, -81, -102, 70, 117, -60, -121}, new byte[]{60, 34, -118, -110, -123, 53, -81, -36}) + premium);
                        // Runs even when the list is empty, so with no qualifying purchase the
                        // flag is written as false.
                        updatePremiumState(premium);
                    }
                };
        // Uses the same product type string as the product-details query.
        QueryPurchasesParams queryPurchasesParamsBuild = QueryPurchasesParams.newBuilder().setProductType(StringDecryptor.decrypt(new byte[]{9, 118, -96, 93, 106, -114}, new byte[]{-44, -98, -32, -27, -105, -28, -106, 64, -61, -87, 28, -22, -42})).build();
        billingClient.queryPurchasesAsync(queryPurchasesParamsBuild, p2);
    }

    /**
     * A non-OK restore result clears the premium flag; an OK result only logs and leaves the flag
     * unchanged.
     */
    public void handleRestoreResult(BillingResult billingResult) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            logDebug(KEY_PREFIX, StringDecryptor.decrypt(new byte[]{86, 32, 8, 67, 99, -86, 39, -33, 58, 124, 95, -120, -106, 106, -106, -6, -52, 29}, new byte[]{40, 77, 77, 43, 5, -61, 68, -120, 86, 15, 13, -62, -59, 79, -24, -118}));
        } else {
            logDebug(KEY_PREFIX, StringDecryptor.decrypt(new byte[]{118, 125, -63, 62, -23, 101, -1, -53, -85, -41, -11, -107, -5, 106, -37, 116, -120, -11, 3, 29, 69, 106, -114, -46, 64, -100, 82, -111}, new byte[]{34, 26, -79, 77, -120, 74, -60, -117, (byte) -536, 72, 22, 118, -68, 81, 86, 50, 86, -91, -72, -85}));
            updatePremiumState(false);
        }
    }

    /**
     * The only method shown that writes the premium flag.
     */
    public final void updatePremiumState(boolean status) {
        // Broadcasts only on true, so listeners hear when premium is granted but not when it is
        // cleared.
        if (status) {
            Intent messageIntent = new Intent(PURCHASE_UPDATED_ACTION);
            LocalBroadcastManager.getInstance(appContext)
                    .sendBroadcast(messageIntent);
        }
        // Stored for every value, true or false, after any broadcast has been sent.
        PrefsStore.put(PREMIUM_PREF_KEY, status);
    }


    /**
     * ITEM_ALREADY_OWNED sets premium at once without checking dates. OK with a list acknowledges
     * each purchase, and premium is set only when an acknowledgement succeeds; any other code does
     * nothing.
     */
    @Override
    public void onPurchasesUpdated(@NonNull BillingResult billingResult, @Nullable List<Purchase> purchases) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            updatePremiumState(true);
            return;
        }
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && null != purchases) {
            for (Purchase purchase : purchases) {
                acknowledgePurchase(purchase);
            }
            return;
        }
    }


    /**
     * Sends an acknowledgement only for a PURCHASED purchase that is not acknowledged yet; in any
     * other case nothing is sent and the callback never runs.
     */
    public void acknowledgePurchase(Purchase purchase) {
        AcknowledgePurchaseResponseListener p1 =
                new AcknowledgePurchaseResponseListener() {
                    // Only an OK acknowledgement sets premium to true; a failed acknowledgement
                    // changes nothing.
                    public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
                        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                            setPremiumStatus(BillingManager.this, true);
                            return;
                        }
                    }
                };
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            if (!purchase.isAcknowledged()) {
                AcknowledgePurchaseParams params = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build();
                billingClient.acknowledgePurchase(params, p1);
            }
        }
    }

    /**
     * Expiry is estimated from the purchase time, not read from Play: the grace days are added
     * first and then the plan length, and the purchase is active while the current time is before
     * that point.
     */
    public final boolean isPurchaseStillValid(Purchase purchase) {
        boolean isActive = false;

        try {
            long purchaseTime = purchase.getPurchaseTime();
            // java.sql.Time extends Date, so calendar.setTime takes the full purchase timestamp in
            // milliseconds.
            Time time = new Time(purchaseTime);

            Calendar calendar = Calendar.getInstance();
            calendar.setTime(time);

            // Expiry is the purchase time plus the plan length and a few extra days.
            String productId = purchase.getProducts().get(0);
            // Example: a one-month plan bought on day 10 of a month becomes day 17, then the same
            // day of the next month. Because the days are added before the month, day 24 of a
            // 31-day month becomes day 31, and adding a month into a 30-day month clamps it to day
            // 30.
            if (productId.equals(PRODUCT_ONE_MONTH)) {
                calendar.add(Calendar.DAY_OF_MONTH, 7);
                calendar.add(Calendar.MONTH, 1);
            } else if (productId.equals(PRODUCT_THREE_MONTHS)) {
                calendar.add(Calendar.DAY_OF_MONTH, 7);
                calendar.add(Calendar.MONTH, 3);
            } else if (productId.equals(PRODUCT_SIX_MONTHS)) {
                calendar.add(Calendar.DAY_OF_MONTH, 7);
                calendar.add(Calendar.MONTH, 6);
            } else if (productId.equals(PRODUCT_ONE_YEAR)) {
                // The yearly plan gets 14 extra days instead of 7. An ID that matches none of the
                // four branches gets no addition, so its expiry equals its purchase time and the
                // result is false.
                calendar.add(Calendar.DAY_OF_MONTH, 14);
                calendar.add(Calendar.YEAR, 1);
            }
            Date expiryDate = calendar.getTime();
            long expiryTimeMillis = expiryDate.getTime();
            logDebug(KEY_PREFIX, StringDecryptor.decrypt(new byte[]{-105, 99, 94, 97, -52, 36, -22, 124, -120, -104, -74, -92, 60, 25, 40, -111, -7, -31, -57, -73, 99, -21, -23, -48}, new byte[]{85, -46, -87, 62, -76, 89, -127, 119}) + expiryTimeMillis);
            logDebug(KEY_PREFIX, StringDecryptor.decrypt(new byte[]{-66, -98, -110, -70, -102, -49, 54, 45, 25, -101, 85, -87, 1, -78, -4, 35, -23, 119, 66, 19}, new byte[]{114, -45, 66, 46, 110, -47, -47, -16}) + System.currentTimeMillis());
            // Compares against the device clock, so changing the device time changes the result.
            isActive = System.currentTimeMillis() < expiryTimeMillis;
        } catch (Throwable e) {
            e.printStackTrace();
            // If anything in the try block throws, the method returns true and the caller treats
            // the purchase as active.
            return true;
        }
        return isActive;
    }


}
