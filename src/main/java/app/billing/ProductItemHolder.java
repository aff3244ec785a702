/*
 * Gives the premium screen one product's id, price and currency together with the billing
 * library's ProductDetails it came from. ProductItem is an immutable holder whose getters return
 * exactly what its constructor was given.
 */
package app.billing;

import com.android.billingclient.api.ProductDetails;

/**
 * A product as the premium screen shows it.
 */
public interface ProductItemHolder {
    String getSku();

    double getPrice();

    String getCurrency();

    ProductDetails getDetails();

    class ProductItem implements ProductItemHolder {
        public final String sku;
        public final double price;
        public final String currency;
        public final ProductDetails details;

        /**
         * No argument is checked; a null sku or details is stored and returned as given.
         */
        public ProductItem(String sku, double price, String currency, ProductDetails details) {
            this.sku = sku;
            this.price = price;
            this.currency = currency;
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
        public String getCurrency() {
            return currency;
        }

        @Override
        public ProductDetails getDetails() {
            return details;
        }
    }
}
