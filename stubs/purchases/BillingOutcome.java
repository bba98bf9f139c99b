// Stand-in for Play Billing's BillingResult (Play Billing is not served): a response code and its
// debug message.
package purchases;

public final class BillingOutcome {
  public final int responseCode;
  public final String debugMessage;

  public BillingOutcome(int responseCode, String debugMessage) {
    this.responseCode = responseCode;
    this.debugMessage = debugMessage;
  }
}
