/*
 * Plain data holder pairing a product with its display currency, title and prices.
 */
package app.disguise;

import app.billing.ProductItemHolder;

public class ItemConfig {
    public ProductItemHolder product;
    public String currency;
    public String title;
    public String price;
    public String originalPrice;
}
