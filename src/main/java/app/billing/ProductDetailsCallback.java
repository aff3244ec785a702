/*
 * Receives the result of a product query: the loaded products, or an error.
 */
package app.billing;

import java.util.List;

public interface ProductDetailsCallback {
    void onSkuLoaded(List<? extends ProductItemHolder> productDetails);

    void onError();
}
