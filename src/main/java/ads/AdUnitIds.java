/*
 * Supplies the ad unit identifiers for the interstitial, rewarded and app-open formats. Each
 * identifier is produced at call time by StringDecryptor.decrypt. AdsInitializer starts a format's
 * manager only when its getter returns a non-empty string, and InterstitialAdManager passes its
 * identifier to each load request.
 */
package ads;

import app.tile.config.StringDecryptor;

public class AdUnitIds {

    public static String getInterstitialAdUnitId()
    {
        StringDecryptor.decrypt(
            new byte[]{},
            new byte[]{}
        );
        return StringDecryptor.decrypt(
            new byte[]{},
            new byte[]{}
        );

    }

    public static String getRewardedAdUnitId()
    {
        StringDecryptor.decrypt(
            new byte[]{},
            new byte[]{}
        );
        return StringDecryptor.decrypt(
            new byte[]{},
            new byte[]{}
        );
    }

    public static String getAppOpenAdUnitId()
    {
        StringDecryptor.decrypt(
            new byte[]{},
            new byte[]{}
        );
        return StringDecryptor.decrypt(
            new byte[]{},
            new byte[]{}
        );
    }
}
