/*
 * Keeps one loaded interstitial ad, loads a replacement when it is used up, and refreshes it on a
 * two-hour timer. startRefreshing begins the first load and the repeating refreshTask on
 * MainThreadHandler. loadAd fills interstitialAd through the SDK callback, and showAd or tryShowAd
 * use that ad up. interstitialAd, isLoading and lastLoadTime are shared by these paths: a held ad
 * or a true isLoading blocks new loads, and the callbacks reset them so the next load can start.
 */
package ads;

import app.hider.helper.MainThreadHandler;

import androidx.annotation.NonNull;

import android.app.Activity;
import android.content.Context;

import app.tile.config.StringDecryptor;

import com.calculator.app.hider.space.PrivacyApplication;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.util.Objects;

public class InterstitialAdManager {

    public static final String logTag = StringDecryptor.decrypt(
new byte[]{},
            new byte[]{}
    );

    /**
     * Created on the first getInstance call.
     */
    public static InterstitialAdManager instance = null;
    public InterstitialAd interstitialAd;

    /**
     * Time of the last successful load in milliseconds; it stays 0 until a load succeeds, so the
     * refresh check passes before then.
     */
    public long lastLoadTime = 0;

    /**
     * True from the moment loadAd sends a request until either load callback runs; while it is
     * true, loadAd returns at once and isAdReady is false.
     */
    public boolean isLoading;

    /**
     * Two hours, used both as the ad's maximum age and as the delay between refresh runs.
     */
    public static final long refreshInterval = 2 * TimeConstants.ONE_HOUR_MILLIS;
    // Drops and reloads the cached ad once it is older than refreshInterval, then reschedules itself.
    public Runnable refreshTask = new Runnable() {
        @Override
        public void run() {
            try {
                // Example: an ad loaded at 10,000 ms with the task running at 7,205,000 ms gives
                // 10,000 + 7,200,000 = 7,210,000, which is later, so the ad is kept until the next
                // run.
                if (lastLoadTime + refreshInterval <= System.currentTimeMillis()) {
                    // The ad must be cleared first, because loadAd does nothing while an ad is
                    // still held.
                    interstitialAd = null;
                    loadAd(PrivacyApplication.getInstance());
                }
            } catch (Throwable t) {
                // An error during the reload still reposts the task, so one failure does not end
                // the loop.
                MainThreadHandler.removeCallbacks(refreshTask);
                MainThreadHandler.postDelayed(refreshTask, refreshInterval);
                return;
            }

            MainThreadHandler.removeCallbacks(refreshTask);
            MainThreadHandler.postDelayed(refreshTask, refreshInterval);
        }
    };

    public static InterstitialAdManager getInstance() {
        if (instance == null) {
            synchronized (InterstitialAdManager.class) {
                if (instance == null) {
                    instance = new InterstitialAdManager();
                }
            }
        }

        return instance;
    }

    /**
     * Returns false during a load even if an older ad is held.
     */
    public boolean isAdReady() {
        return interstitialAd != null && !isLoading;
    }

    public void onAdPaid(AdValue value) {
    }

    /**
     * Returns true once show has been called, not once the ad appears. The callback is attached
     * before show, so a dismissal or a failure to show clears the used ad and starts the next
     * load.
     */
    public final boolean showAd(Activity activity) {
        if (interstitialAd == null) {
            StringDecryptor.decrypt(
new byte[]{},
                    new byte[]{}
            );
            return false;
        } else {
            interstitialAd.setFullScreenContentCallback(
                new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        StringDecryptor.decrypt(
new byte[]{},
                                new byte[]{}
                        );
                        StringDecryptor.decrypt(
new byte[]{},
                                new byte[]{}
                        );
                        // Set the ad reference to null so you don't show the ad a second time.
                        interstitialAd = null;
                        loadAd(activity);
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        StringDecryptor.decrypt(
new byte[]{},
                                new byte[]{}
                        );
                        StringDecryptor.decrypt(
new byte[]{},
                                new byte[]{}
                        );
                        Objects.toString(adError);
                        // Set the ad reference to null so you don't show the ad a second time.
                        interstitialAd = null;
                        loadAd(activity);
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        StringDecryptor.decrypt(
new byte[]{},
                                new byte[]{}
                        );
                        StringDecryptor.decrypt(
new byte[]{},
                                new byte[]{}
                        );
                    }
                }
            );
            interstitialAd.show(activity);
            StringDecryptor.decrypt(
new byte[]{},
                    new byte[]{}
            );
            return true;
        }
    }

    /**
     * Works on the shared instance from getInstance rather than this. When no ad is ready, it
     * requests a load and returns false. Any exception is printed and also gives false.
     */
    public boolean tryShowAd(Activity activity) {
        try {
            if (InterstitialAdManager.getInstance().isAdReady()) {
                return InterstitialAdManager.getInstance().showAd(activity);
            }

            StringDecryptor.decrypt(
new byte[]{},
                    new byte[]{}
            );
            InterstitialAdManager.getInstance().loadAd(activity);
            return false;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }


    /**
     * Called by AdsInitializer once the SDK is ready. The first refresh runs two hours later, and
     * the immediate load uses the application instance as Context.
     */
    public void startRefreshing() {
        MainThreadHandler.postDelayed(refreshTask, refreshInterval);
        loadAd(PrivacyApplication.getInstance());
    }

    /**
     * Synchronized so that checking interstitialAd and isLoading and then setting isLoading happen
     * as one step, which lets only one request start at a time.
     */
    public synchronized void loadAd(Context context) {
        if (interstitialAd != null || isLoading) {
            return;
        }

        isLoading = true;
        AdRequest adRequest = new AdRequest.Builder().build();

        InterstitialAd.load(
            context,
            AdUnitIds.getInterstitialAdUnitId(),
            adRequest,
            new InterstitialAdLoadCallback() {
                @Override
                public void onAdLoaded(@NonNull InterstitialAd ad) {
                    // isLoading is cleared only after the ad and its listener are set, so
                    // isAdReady stays false until setup is done.
                    interstitialAd = ad;

                    interstitialAd.setOnPaidEventListener(
                        new OnPaidEventListener() {
                            @Override
                            public void onPaidEvent(@NonNull AdValue adValue) {
                                InterstitialAdManager.this.onAdPaid(adValue);
                            }
                        }
                    );

                    StringDecryptor.decrypt(
new byte[]{},
                            new byte[]{}
                    );
                    StringDecryptor.decrypt(
new byte[]{},
                            new byte[]{}
                    );

                    isLoading = false;
                    // Only a success updates the timestamp, so the refresh task measures age from
                    // the ad actually held.
                    lastLoadTime = System.currentTimeMillis();
                }

                @Override
                public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                    StringDecryptor.decrypt(
new byte[]{},
                            new byte[]{}
                    );
                    StringDecryptor.decrypt(
new byte[]{},
                            new byte[]{}
                    );
                    loadAdError.getMessage();
                    // Clearing both fields lets the next tryShowAd or refresh run start a new
                    // request.
                    interstitialAd = null;
                    isLoading = false;
                }
            }
        );
    }

    public interface AdCallback {
        void onSuccess();
        void onFailure();
    }

}
