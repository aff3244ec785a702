/*
 * Keeps one app-open ad loaded through the Google Mobile Ads SDK and shows it while it is still
 * fresh. getInstance lazily creates the shared manager, and start schedules a repeating refresh on
 * the main looper and begins the first load. showAdIfAvailable either shows the cached ad or calls
 * loadAd, and the show callbacks clear the ad and load the next one. The fields appOpenAd,
 * isLoading and loadTimeMillis are the shared state: load callbacks write them and the
 * availability checks read them.
 */
package ads;

import androidx.annotation.NonNull;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.calculator.app.hider.space.PrivacyApplication;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.appopen.AppOpenAd;

import java.util.Date;
import java.util.Objects;

public class AppOpenAdManager {

    public static final String logTag = app.tile.config.StringDecryptor.decrypt(new byte[]{}, new byte[]{});

    public interface Callback {
        void onSuccess();
        void onFailure();
    }


    /**
     * Posts work to the main thread; refreshTask is scheduled and rescheduled through this
     * handler.
     */
    public static Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Two hours, which is 7,200,000 ms. refreshTask drops and reloads any ad older than this,
     * which is sooner than the four-hour window isAdUsable allows.
     */
    public static final long adExpiryMillis = 2 * TimeConstants.ONE_HOUR_MILLIS;
    public static AppOpenAdManager instance = null;
    /**
     * Checks once without a lock, then again under the class lock, so concurrent first callers
     * construct only one manager.
     */
    public static AppOpenAdManager getInstance() {
        if (instance == null) {
            synchronized (AppOpenAdManager.class) {
                if (instance == null) {
                    instance = new AppOpenAdManager();
                }
            }
        }
        return instance;
    }

    public AppOpenAdManager() {
    }

    public static Handler getMainHandler() {
        return mainHandler;
    }

    /**
     * Null when no ad has loaded, when a load failed, or after an ad was dismissed or failed to
     * show.
     */
    public AppOpenAd appOpenAd;
    /**
     * True from the moment a request is sent until one of its load callbacks runs.
     */
    public boolean isLoading;
    /**
     * Stays 0 until the first successful load, so every age check fails before then.
     */
    public long loadTimeMillis = 0;

    /**
     * Works on the shared instance rather than on this. Returns true only when a show was
     * attempted; otherwise it starts a load and returns false, and any exception is printed and
     * also yields false.
     */
    public boolean showAdIfAvailable(final Activity activity) {
        try {
        if (AppOpenAdManager.getInstance().isAdAvailable() && AppOpenAdManager.getInstance().isAdUsable()) {
            AppOpenAdManager.getInstance().showAd(activity);
                return true;
            } else {
                app.tile.config.StringDecryptor.decrypt(new byte[]{}, new byte[]{});
                AppOpenAdManager.getInstance().loadAd(activity);
                return false;
            }
        }catch (Exception e){e.printStackTrace();}
        return false;
    }

    public final void showAd(final Activity activity) {
        if (appOpenAd == null) {
            app.tile.config.StringDecryptor.decrypt(new byte[]{}, new byte[]{});
            return;
        }
        // A stale ad is not shown; it triggers a load instead.
        if (!isAdUsable()) {
            loadAd(activity);
            return;
        }
        // The callback is attached before show so that dismissal and show failures are always
        // caught.
        appOpenAd.setFullScreenContentCallback(
                new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        app.tile.config.StringDecryptor.decrypt(new byte[]{}, new byte[]{});
                        app.tile.config.StringDecryptor.decrypt(new byte[]{}, new byte[]{});
                        // Clearing the ad first is required, because loadAd returns early while a
                        // usable ad is still held.
                        AppOpenAdManager.this.appOpenAd = null;

                        // Try to load the next ad.
                        AppOpenAdManager.this.loadAd(activity);


                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        app.tile.config.StringDecryptor.decrypt(new byte[]{}, new byte[]{});
                        app.tile.config.StringDecryptor.decrypt(new byte[]{}, new byte[]{});

                        Objects.toString(adError);

                        // Same reset as on dismissal, so the next load is not blocked by the ad
                        // that failed.
                        AppOpenAdManager.this.appOpenAd = null;

                        // Try to load the next ad.
                        AppOpenAdManager.this.loadAd(activity);
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {

                        app.tile.config.StringDecryptor.decrypt(new byte[]{}, new byte[]{});
                        app.tile.config.StringDecryptor.decrypt(new byte[]{}, new byte[]{});

                    }
                });
        appOpenAd.show(activity);
        app.tile.config.StringDecryptor.decrypt(new byte[]{}, new byte[]{});
    }

    public void start(){
        // The first refresh runs after 30,000 ms (30 s), and each later one after 8 minutes.
        // Loading uses the application context.
        mainHandler.postDelayed(refreshTask,30000);
        loadAd(PrivacyApplication.getInstance());
    }

    /**
     * Receives every paid event from a loaded ad; the body is empty.
     */
    public void onAdPaid(AdValue adValue){

    }

    public boolean isAdAvailable() {
        // Does not check the ad's age, so showAdIfAvailable also calls isAdUsable.
        return appOpenAd != null && !isLoading;
    }

    /**
     * Synchronized so the check and set of isLoading happen together. Because the SDK answers
     * later, isLoading stays true until a callback clears it, and that blocks duplicate requests.
     */
    public synchronized void loadAd(final Context context) {
        // Do not load ad if there is an unused ad that is still usable or one is already loading.
        if ((appOpenAd != null && isAdUsable()) || isLoading) {
            return;
        }
        isLoading = true;
        AdRequest request = new AdRequest.Builder().build();
        AppOpenAd.load(
                context, AdUnitIds.getAppOpenAdUnitId(), request,
                AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT,
                new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull AppOpenAd ad) {
                        appOpenAd = ad;
                        appOpenAd.setOnPaidEventListener(new OnPaidEventListener() {
                            @Override
                            public void onPaidEvent(@NonNull AdValue adValue) {
                                onAdPaid(adValue);
                            }
                        });
                        app.tile.config.StringDecryptor.decrypt(new byte[]{}, new byte[]{});
                       app.tile.config.StringDecryptor.decrypt(new byte[]{}, new byte[]{});
                        isLoading = false;
                        // Freshness checks measure the ad's age from this timestamp.
                        loadTimeMillis = System.currentTimeMillis();
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {

                        app.tile.config.StringDecryptor.decrypt(new byte[]{}, new byte[]{});
                        app.tile.config.StringDecryptor.decrypt(new byte[]{}, new byte[]{});
                        loadAdError.getMessage();
                        // Clearing both fields lets the next loadAd call retry.
                        appOpenAd = null;
                        isLoading = false;
                    }
                });
    }

    public final boolean isAdUsable() {
        // Example: an ad loaded at time t is usable at t+3h, because 10,800,000 < 14,400,000, but
        // not at t+5h.
        return appOpenAd != null && isWithinHours(4);
    }

    public final boolean isWithinHours(long numHours) {
        // When loadTimeMillis is 0, the difference is the whole epoch time, which is far beyond
        // any hour window, so the result is false.
        long dateDifference = (new Date()).getTime() - this.loadTimeMillis;
        return (dateDifference < (TimeConstants.ONE_HOUR_MILLIS * numHours));
    }

    /**
     * Static accessors over the instance fields; the setters return the value they wrote.
     */
    public static AppOpenAd getAppOpenAd(AppOpenAdManager obj) {
        return obj.appOpenAd;
    }

    public static long getLoadTime(AppOpenAdManager obj) {
        return obj.loadTimeMillis;
    }

    public static long setLoadTime(AppOpenAdManager obj, long loadTime) {
        obj.loadTimeMillis = loadTime;
        return loadTime;
    }

    public static AppOpenAd setAppOpenAd(AppOpenAdManager obj, AppOpenAd ad) {
        obj.appOpenAd = ad;
        return ad;
    }

    public static Runnable getRefreshTask(AppOpenAdManager obj) {
        return obj.refreshTask;
    }

    /**
     * Example: for an ad loaded at t, a run at t+2h+1ms clears it and reloads. On both the normal
     * path and the error path, the task removes any pending copy of itself and then reposts after
     * 480,000 ms, so only one copy stays queued.
     */
    public Runnable refreshTask = new Runnable() {
        @Override
        public void run() {

            try {
                if (AppOpenAdManager.getLoadTime(AppOpenAdManager.this) + adExpiryMillis < System.currentTimeMillis()) {
                    AppOpenAdManager.this.appOpenAd = null;
                    AppOpenAdManager.this.loadAd(PrivacyApplication.getInstance());
                }
            }catch (Throwable throwable){

                AppOpenAdManager.getMainHandler().removeCallbacks(AppOpenAdManager.this.refreshTask);
                mainHandler.postDelayed(AppOpenAdManager.this.refreshTask, 8 * TimeConstants.ONE_MINUTE_MILLIS);
                return;
            }
            AppOpenAdManager.getMainHandler().removeCallbacks(AppOpenAdManager.this.refreshTask);
            mainHandler.postDelayed(AppOpenAdManager.this.refreshTask, 8 * TimeConstants.ONE_MINUTE_MILLIS);
        }
    };
}
