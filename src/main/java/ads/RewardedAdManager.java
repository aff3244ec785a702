/*
 * Keeps at most one loaded rewarded ad in the shared instance and reloads it on a fixed cycle.
 * startRefreshing loads at once and posts refreshTask to the main thread; each run discards the ad
 * if it was loaded at least refreshInterval ago, asks for another and reposts itself. loadAd sends
 * a request only when no ad is cached and none is pending, and its callbacks clear isLoading and,
 * on success, set lastLoadTime.
 */
package ads;

import android.content.Context;

import androidx.annotation.NonNull;

import app.hider.helper.MainThreadHandler;

import com.calculator.app.hider.space.PrivacyApplication;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

public class RewardedAdManager {

    public static RewardedAdManager instance = null;
    public RewardedAd rewardedAd;

    /**
     * Set only when a load succeeds; while it is 0 the first refresh check always passes and the
     * ad is reloaded.
     */
    public long lastLoadTime = 0;

    public boolean isLoading;

    public static final long refreshInterval = 2 * TimeConstants.ONE_HOUR_MILLIS;
    // Drops and reloads the cached ad once it is older than refreshInterval, then reschedules itself.
    public Runnable refreshTask = new Runnable() {
        @Override
        public void run() {
            if (lastLoadTime + refreshInterval <= System.currentTimeMillis()) {
                rewardedAd = null;
                loadAd(PrivacyApplication.getInstance());
            }
            // Removing before posting drops any other queued copy, so after a run exactly one copy
            // is pending even if startRefreshing was called more than once.
            MainThreadHandler.removeCallbacks(refreshTask);
            MainThreadHandler.postDelayed(refreshTask, refreshInterval);
        }
    };

    public static RewardedAdManager getInstance() {
        if (instance == null) {
            synchronized (RewardedAdManager.class) {
                if (instance == null) {
                    instance = new RewardedAdManager();
                }
            }
        }

        return instance;
    }

    public void startRefreshing() {
        MainThreadHandler.postDelayed(refreshTask, refreshInterval);
        loadAd(PrivacyApplication.getInstance());
    }

    public synchronized void loadAd(Context context) {
        // A cached ad or a pending request turns the call into a no-op, so repeated calls never
        // stack requests.
        if (rewardedAd != null || isLoading) {
            return;
        }

        isLoading = true;
        RewardedAd.load(context, AdUnitIds.getRewardedAdUnitId(), new AdRequest.Builder().build(),
            new RewardedAdLoadCallback() {
                @Override
                public void onAdLoaded(@NonNull RewardedAd ad) {
                    rewardedAd = ad;
                    isLoading = false;
                    lastLoadTime = System.currentTimeMillis();
                }

                @Override
                public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                    rewardedAd = null;
                    isLoading = false;
                }
            }
        );
    }
}
