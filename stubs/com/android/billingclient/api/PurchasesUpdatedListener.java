// Stand-in for Google Play Billing (not served by any registry here): a local store that answers unpaid.
// No product or purchase exists unless a test or example puts it there.
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesUpdatedListener {
    void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases);
}
