package billing;

import java.util.ArrayList;

/**
 * A billing result as the Play billing plug-in sends it to Dart.
 */
public final class BillingResultData {
    public Long responseCode;
    public String debugMessage;

    public final ArrayList toList() {
        ArrayList values = new ArrayList();
        values.add(this.responseCode);
        values.add(this.debugMessage);
        return values;
    }

    public static BillingResultData fromList(ArrayList list) {
        BillingResultData data = new BillingResultData();
        data.responseCode = (Long)list.get(0);
        data.debugMessage = (String)list.get(1);
        return data;
    }
}
