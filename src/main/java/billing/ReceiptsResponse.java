/*
 * Receipt listing result; requestStatus, receipts and hasMore are required on decode.
 */
package billing;

import java.util.List;

public final class ReceiptsResponse {
    public UserData userData;
    public int requestStatus;
    public List receipts;
    public Boolean hasMore;
}
