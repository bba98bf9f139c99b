// Stand-in for Play Billing's QueryProductDetailsParams.Product (Play Billing is not served): a
// product of one type ("inapp", "subs" or "play_pass_subs").
package purchases;

public final class ProductEntry {
  public final String productType;

  public ProductEntry(String productType) {
    this.productType = productType;
  }
}
