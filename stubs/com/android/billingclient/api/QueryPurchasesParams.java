// Stand-in for Google Play Billing (not served by any registry here): a local store that answers unpaid.
// No product or purchase exists unless a test or example puts it there.
package com.android.billingclient.api;

public final class QueryPurchasesParams {
    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        public Builder setProductType(String productType) {
            return this;
        }

        public QueryPurchasesParams build() {
            return new QueryPurchasesParams();
        }
    }
}
