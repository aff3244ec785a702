package app.hider.helper;

import android.app.Application;

import ads.AdsInitializer;
import app.billing.BillingManager;
import app.disguise.CoreServiceConnector;

/**
 * What the app needs at start: the ads SDK, the billing connection and the link to the hiding service.
 */
public class AppInitializer {
    public static void initialize(Application application) {
        AdsInitializer.instance.initialize(application);
        BillingManager.getInstance().connect();
        CoreServiceConnector.getInstance();
    }
}
