package billing;

import java.util.ArrayList;
import java.util.List;

/**
 * The billing result and purchases of a purchases update, as sent to Dart.
 */
public final class PurchasesResult {
    public BillingResultData billingResult;
    public List purchases;

    public final ArrayList toList() {
        ArrayList values = new ArrayList();
        values.add(this.billingResult);
        values.add(this.purchases);
        return values;
    }

    public static PurchasesResult fromList(ArrayList list) {
        PurchasesResult result = new PurchasesResult();
        result.billingResult = (BillingResultData)list.get(0);
        result.purchases = (List)list.get(1);
        return result;
    }
}
