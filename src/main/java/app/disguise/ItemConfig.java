package app.disguise;

import app.billing.ProductItemHolder;

public class ItemConfig {
    public ProductItemHolder product;
    public String action;
    public String title;
    public String subtitle;
    public String summary;
}
