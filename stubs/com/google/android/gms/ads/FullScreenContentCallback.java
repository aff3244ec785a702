// Stand-in for Google Mobile Ads (not served by any registry here): no network, no ad content.
// Initialization completes; a load with an empty unit id fails through its callback, any other loads a blank ad.
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {
    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    public void onAdShowedFullScreenContent() {
    }
}
