/*
 * Holds one purchase receipt and converts it to and from the ten-position list that
 * BillingMessageCodec writes under tag -124 and also nests inside purchase and receipts responses.
 * toList and fromList use the same positions, so a change to one must be matched in the other.
 */
package billing;

import app.store.RequestStatusMapper;

import java.util.ArrayList;

public final class Receipt {
    public String receiptId;
    public String sku;
    public String orderId;
    /**
     * Nonzero once set; 0 means unset, and toList writes it as null.
     */
    public int productType;
    /**
     * The three dates are held as Long; fromList requires purchaseDate, while cancelDate and
     * renewalDate may be null.
     */
    public Long purchaseDate;
    public Long cancelDate;
    public Long renewalDate;
    public String termSku;
    public Boolean isCanceled;
    public Boolean isDeferred;

    public final ArrayList toList() {
        ArrayList values = new ArrayList();
        values.add(this.receiptId);
        values.add(this.sku);
        values.add(this.orderId);
        int productType = this.productType;
        // The product type goes out as its ordinal, which fromList uses as an index into the table
        // that RequestStatusMapper.values(3) returns.
        values.add(productType == 0 ? null : Integer.valueOf(RequestStatusMapper.ordinal(productType)));
        values.add(this.purchaseDate);
        values.add(this.cancelDate);
        values.add(this.renewalDate);
        values.add(this.termSku);
        values.add(this.isCanceled);
        values.add(this.isDeferred);
        return values;
    }

    /**
     * Reads positions 0 to 9 in toList order and throws IllegalStateException at the first
     * required field that is null. orderId, cancelDate, renewalDate and termSku may be null. The
     * list must hold at least ten entries, or get throws IndexOutOfBoundsException.
     */
    public static Receipt fromList(ArrayList list) {
        Receipt receipt = new Receipt();
        receipt.receiptId = (String)list.get(0);
        if (receipt.receiptId == null) {
            throw new IllegalStateException("Nonnull field \"receiptId\" is null.");
        } else {
            receipt.sku = (String)list.get(1);
            if (receipt.sku == null) {
                throw new IllegalStateException("Nonnull field \"sku\" is null.");
            } else {
                receipt.orderId = (String)list.get(2);
                Object value = list.get(3);
                receipt.productType = RequestStatusMapper.values(3)[((Integer)value).intValue()];
                if (receipt.productType == 0) {
                    throw new IllegalStateException("Nonnull field \"productType\" is null.");
                } else {
                    // Dates may arrive as Integer or Long
                    Object rawDate = list.get(4);
                    // For example an Integer 1700 becomes the Long 1700, while any other non-null
                    // type that is not a Long fails the cast.
                    Long purchaseDate = rawDate == null
                        ? null
                        : Long.valueOf(rawDate instanceof Integer ? ((Integer)rawDate).intValue() : ((Long)rawDate).longValue());
                    if (purchaseDate == null) {
                        throw new IllegalStateException("Nonnull field \"purchaseDate\" is null.");
                    } else {
                        receipt.purchaseDate = purchaseDate;
                        rawDate = list.get(5);
                        receipt.cancelDate = rawDate == null
                            ? null
                            : Long.valueOf(rawDate instanceof Integer ? ((Integer)rawDate).intValue() : ((Long)rawDate).longValue());
                        rawDate = list.get(6);
                        receipt.renewalDate = rawDate == null
                            ? null
                            : Long.valueOf(rawDate instanceof Integer ? ((Integer)rawDate).intValue() : ((Long)rawDate).longValue());
                        receipt.termSku = (String)list.get(7);
                        receipt.isCanceled = (Boolean)list.get(8);
                        if (receipt.isCanceled == null) {
                            throw new IllegalStateException("Nonnull field \"isCanceled\" is null.");
                        } else {
                            receipt.isDeferred = (Boolean)list.get(9);
                            if (receipt.isDeferred == null) {
                                throw new IllegalStateException("Nonnull field \"isDeferred\" is null.");
                            }
                            return receipt;
                        }
                    }
                }
            }
        }
    }
}
