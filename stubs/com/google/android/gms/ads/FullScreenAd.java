// Stand-in for Google Mobile Ads (not served by any registry here): no network, no ad content.
// Initialization completes; a load with an empty unit id fails through its callback, any other loads a blank ad.
package com.google.android.gms.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.function.Consumer;

/** What the stand-in's full-screen ads share: loading by unit id and showing with the callbacks. */
public abstract class FullScreenAd {
    private static final Handler handler = new Handler(Looper.getMainLooper());
    private FullScreenContentCallback contentCallback;

    public static <T extends FullScreenAd> void load(String adUnitId, T ad, Consumer<T> onLoaded, Consumer<LoadAdError> onFailed) {
        handler.post(() -> {
            if (TextUtils.isEmpty(adUnitId)) {
                onFailed.accept(new LoadAdError("empty ad unit id"));
            } else {
                onLoaded.accept(ad);
            }
        });
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        contentCallback = callback;
    }

    public void setOnPaidEventListener(OnPaidEventListener listener) {
    }

    /** A blank ad has nothing to show: it is shown and dismissed at once. */
    public void show(Activity activity) {
        if (contentCallback == null) {
            return;
        }
        if (activity.isFinishing()) {
            contentCallback.onAdFailedToShowFullScreenContent(new AdError("activity is finishing"));
            return;
        }
        contentCallback.onAdShowedFullScreenContent();
        contentCallback.onAdDismissedFullScreenContent();
    }
}
