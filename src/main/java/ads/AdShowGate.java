package ads;

import android.app.Activity;

import app.billing.BillingManager;
import app.hider.helper.MainThreadHandler;

/**
 * Shows the interstitial or the app-open ad when one is ready, to free users only; otherwise asks for a load.
 */
public class AdShowGate {
    public static final long SHOW_DELAY_MILLIS = TimeConstants.ONE_SECOND_MILLIS;

    public static void showAdAfterDelay(Activity activity) {
        MainThreadHandler.postDelayed(() -> showAdWithRetry(activity), SHOW_DELAY_MILLIS);
    }

    public static boolean showAdWithRetry(Activity activity) {
        if (activity.isFinishing() || BillingManager.getInstance().isPremium()) {
            return false;
        }
        return InterstitialAdManager.getInstance().tryShowAd(activity)
                || AppOpenAdManager.getInstance().showAdIfAvailable(activity);
    }
}
