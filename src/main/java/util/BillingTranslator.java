package util;

import billing.BillingResultData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import purchases.BillingOutcome;
import purchases.Purchase;

/**
 * Turns Play Billing's results into the values the plug-in sends to Dart.
 */
public final class BillingTranslator {
    public static BillingResultData fromBillingResult(BillingOutcome outcome) {
        final BillingResultData data = new BillingResultData();
        data.responseCode = (long)outcome.responseCode;
        data.debugMessage = outcome.debugMessage;
        return data;
    }

    /**
     * Each purchase becomes a map of its JSON and signature; no purchases give an empty list.
     */
    public static List fromPurchases(List purchases) {
        final ArrayList list = new ArrayList();
        if (purchases == null) {
            return list;
        }
        for (final Object item : purchases) {
            final Purchase purchase = (Purchase)item;
            final HashMap values = new HashMap();
            values.put("originalJson", purchase.originalJson);
            values.put("signature", purchase.signature);
            list.add(values);
        }
        return list;
    }
}
