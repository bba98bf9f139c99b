/*
 * Purchase result; userData and receipt are optional, and requestStatus is required on decode.
 */
package billing;

public final class PurchaseResponse {
    public UserData userData;
    public Receipt receipt;
    public int requestStatus;
}
