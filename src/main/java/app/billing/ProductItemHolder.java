package app.billing;

import com.android.billingclient.api.ProductDetails;

/**
 * A product as the premium screen shows it.
 */
public interface ProductItemHolder {
    String getSku();

    double getPrice();

    String getAction();

    ProductDetails getDetails();

    class ProductItem implements ProductItemHolder {
        public final String sku;
        public final double price;
        public final String action;
        public final ProductDetails details;

        public ProductItem(String sku, double price, String action, ProductDetails details) {
            this.sku = sku;
            this.price = price;
            this.action = action;
            this.details = details;
        }

        @Override
        public String getSku() {
            return sku;
        }

        @Override
        public double getPrice() {
            return price;
        }

        @Override
        public String getAction() {
            return action;
        }

        @Override
        public ProductDetails getDetails() {
            return details;
        }
    }
}
