package billing;

/**
 * productType 0 means unset; subtitle and introductoryPrice may be null.
 */
public final class ProductDetails {
    public String description;
    public String subtitle;
    public String price;
    public int productType;
    public String sku;
    public String smallIconUrl;
    public String introductoryPrice;
    public String title;
}
