package app.billing;

/**
 * Holds the billing manager whose connection is retried.
 */
public class RetryHelper {
    public final BillingManager billingManager;

    public RetryHelper(BillingManager billingManager) {
        this.billingManager = billingManager;
    }
}
