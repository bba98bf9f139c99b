// Stand-in for Play Billing's BillingResult (Play Billing is not served): a response code (a) and
// its debug message (b).
package purchases;

public final class BillingOutcome {
  public final int a;
  public final String b;

  public BillingOutcome(int a, String b) {
    this.a = a;
    this.b = b;
  }
}
