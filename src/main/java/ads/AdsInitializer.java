/*
 * Starts the Google Mobile Ads SDK. Once the SDK reports that initialization is complete, it
 * starts the interstitial, rewarded and app-open ad managers, each only if AdUnitIds gives a
 * non-empty identifier for that format.
 */
package ads;

import android.content.Context;
import android.text.TextUtils;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class AdsInitializer {

    /**
     * Eagerly created shared instance; the class holds no fields of its own, so calls differ only
     * in the Context passed.
     */
    public static AdsInitializer instance = new AdsInitializer();

    public void initialize(Context context)
    {
        // wait for ads sdk to complete initialization before loading ads
        MobileAds.initialize(context, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
                if(!TextUtils.isEmpty(AdUnitIds.getInterstitialAdUnitId())) {
                    InterstitialAdManager.getInstance().startRefreshing();
                }

                if(!TextUtils.isEmpty(AdUnitIds.getRewardedAdUnitId())) {
                    RewardedAdManager.getInstance().startRefreshing();
                }

                if(!TextUtils.isEmpty(AdUnitIds.getAppOpenAdUnitId())) {
                    AppOpenAdManager.getInstance().start();
                }
            }
        });
    }
}
