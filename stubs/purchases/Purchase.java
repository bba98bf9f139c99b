// Stand-in for Play Billing's Purchase (Play Billing is not served): a purchase as the billing
// service reports it, its JSON and that JSON's signature.
package purchases;

public final class Purchase {
  public final String originalJson;
  public final String signature;

  public Purchase(String originalJson, String signature) {
    this.originalJson = originalJson;
    this.signature = signature;
  }
}
