/*
 * Encodes and decodes the billing message objects on a Flutter StandardMessageCodec channel. Each
 * object is written as a one-byte tag followed by a standard list of its fields in fixed
 * positions. The mode given at construction picks the set of types, so tag -128 means
 * AmazonStoreInfo in mode 0 and ProductDetails in any other mode, and the reader must use the
 * writer's mode. writeValue turns an object into a tag and a list, and the list then falls through
 * to the superclass. readValueOfType reads that list back with readValue, rebuilds the object and
 * throws on required fields that are null.
 */
package billing;

import io.flutter.plugin.common.StandardMessageCodec;

import app.store.RequestStatusMapper;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class BillingMessageCodec extends StandardMessageCodec {
    /**
     * Shared codec for the store info messages, the mode 0 branch of both methods.
     */
    public static final BillingMessageCodec STORE_INFO_INSTANCE = new BillingMessageCodec(0);
    /**
     * Shared codec for the billing messages; 1 takes the default branch, as any nonzero mode
     * would.
     */
    public static final BillingMessageCodec BILLING_INSTANCE = new BillingMessageCodec(1);
    // 0 handles the store info messages, any other value the billing messages
    public final int mode;

    public BillingMessageCodec(int mode) {
        this.mode = mode;
    }

    /**
     * readValue calls this after it has read a tag byte. Each branch first reads the whole field
     * list, so a list shorter than the positions used throws IndexOutOfBoundsException, and an
     * element of the wrong type throws ClassCastException.
     */
    @Override // StandardMessageCodec
    public final Object readValueOfType(byte type, ByteBuffer buffer) {
        switch (this.mode) {
            case 0:
                switch (type) {
                    // Tag -128 in mode 0: positions 0 and 1 hold the two flags, and a null at
                    // either throws IllegalStateException.
                    case Byte.MIN_VALUE:
                        ArrayList values = (ArrayList)readValue(buffer);
                        AmazonStoreInfo storeInfo = new AmazonStoreInfo();
                        storeInfo.isAmazonStoreInstalled = (Boolean)values.get(0);
                        if (storeInfo.isAmazonStoreInstalled == null) {
                            throw new IllegalStateException("Nonnull field \"isAmazonStoreInstalled\" is null.");
                        }

                        storeInfo.installedFromAmazonStore = (Boolean)values.get(1);
                        if (storeInfo.installedFromAmazonStore == null) {
                            throw new IllegalStateException("Nonnull field \"installedFromAmazonStore\" is null.");
                        }

                        return storeInfo;
                    default:
                        // Other tags go to StandardMessageCodec, which throws on tags it does not
                        // define.
                        return super.readValueOfType(type, buffer);
                }
            default:
                switch (type) {
                    // Tag -128 in billing mode: eight positions in the order writeValue emits
                    // them, and subtitle and introductoryPrice are the only ones allowed to be
                    // null.
                    case Byte.MIN_VALUE: {
                        ArrayList values = (ArrayList)readValue(buffer);
                        ProductDetails details = new ProductDetails();
                        details.description = (String)values.get(0);
                        if (details.description == null) {
                            throw new IllegalStateException("Nonnull field \"description\" is null.");
                        } else {
                            details.subtitle = (String)values.get(1);
                            details.price = (String)values.get(2);
                            if (details.price == null) {
                                throw new IllegalStateException("Nonnull field \"price\" is null.");
                            } else {
                                Object value = values.get(3);
                                // The wire value is an ordinal used as an index into the table
                                // that RequestStatusMapper.values(3) returns, so ordinal 2 picks
                                // element 2. An index past the end throws
                                // ArrayIndexOutOfBoundsException, and a null throws
                                // NullPointerException at the unboxing, before the zero check
                                // runs.
                                details.productType = RequestStatusMapper.values(3)[((Integer)value).intValue()];
                                // A looked-up value of 0 counts as unset, the same value that
                                // writeValue turns into null.
                                if (details.productType == 0) {
                                    throw new IllegalStateException("Nonnull field \"productType\" is null.");
                                } else {
                                    details.sku = (String)values.get(4);
                                    if (details.sku == null) {
                                        throw new IllegalStateException("Nonnull field \"sku\" is null.");
                                    } else {
                                        details.smallIconUrl = (String)values.get(5);
                                        if (details.smallIconUrl == null) {
                                            throw new IllegalStateException("Nonnull field \"smallIconUrl\" is null.");
                                        } else {
                                            details.introductoryPrice = (String)values.get(6);
                                            details.title = (String)values.get(7);
                                            if (details.title == null) {
                                                throw new IllegalStateException("Nonnull field \"title\" is null.");
                                            }
                                            return details;
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // Tag -127: the unavailable skus list, the status ordinal looked up in the
                    // same table as productType, and the product map, all required. The superclass
                    // decodes the map's entries through this method, so values written as
                    // ProductDetails come back as ProductDetails.
                    case -127: {
                        ArrayList values = (ArrayList)readValue(buffer);
                        ProductDetailsResponse productResponse = new ProductDetailsResponse();
                        productResponse.unavailableSkus = (List)values.get(0);
                        if (productResponse.unavailableSkus == null) {
                            throw new IllegalStateException("Nonnull field \"unavailableSkus\" is null.");
                        } else {
                            Object value = values.get(1);
                            productResponse.requestStatus = RequestStatusMapper.values(3)[((Integer)value).intValue()];
                            if (productResponse.requestStatus == 0) {
                                throw new IllegalStateException("Nonnull field \"requestStatus\" is null.");
                            } else {
                                productResponse.productData = (Map)values.get(2);
                                if (productResponse.productData == null) {
                                    throw new IllegalStateException("Nonnull field \"productData\" is null.");
                                }
                                return productResponse;
                            }
                        }
                    }
                    // Tag -126: userData and receipt are optional nested lists and are rebuilt
                    // with fromList only when they are present. Only the status is required, and
                    // its ordinal is looked up in the table for argument 5, not 3.
                    case -126: {
                        ArrayList values = (ArrayList)readValue(buffer);
                        PurchaseResponse purchaseResponse = new PurchaseResponse();
                        Object value = values.get(0);
                        purchaseResponse.userData = value == null ? null : UserData.fromList((ArrayList)value);
                        value = values.get(1);
                        purchaseResponse.receipt = value == null ? null : Receipt.fromList((ArrayList)value);
                        value = values.get(2);
                        purchaseResponse.requestStatus = RequestStatusMapper.values(5)[((Integer)value).intValue()];
                        if (purchaseResponse.requestStatus == 0) {
                            throw new IllegalStateException("Nonnull field \"requestStatus\" is null.");
                        }
                        return purchaseResponse;
                    }
                    // Tag -125: userData is optional, while the status, the receipts list and
                    // hasMore are required. Each element of the receipts list was written under
                    // tag -124, so it comes back as a Receipt.
                    case -125: {
                        ArrayList values = (ArrayList)readValue(buffer);
                        ReceiptsResponse receiptsResponse = new ReceiptsResponse();
                        Object value = values.get(0);
                        receiptsResponse.userData = value == null ? null : UserData.fromList((ArrayList)value);
                        value = values.get(1);
                        receiptsResponse.requestStatus = RequestStatusMapper.values(3)[((Integer)value).intValue()];
                        if (receiptsResponse.requestStatus == 0) {
                            throw new IllegalStateException("Nonnull field \"requestStatus\" is null.");
                        } else {
                            receiptsResponse.receipts = (List)values.get(2);
                            if (receiptsResponse.receipts == null) {
                                throw new IllegalStateException("Nonnull field \"receipts\" is null.");
                            } else {
                                receiptsResponse.hasMore = (Boolean)values.get(3);
                                if (receiptsResponse.hasMore == null) {
                                    throw new IllegalStateException("Nonnull field \"hasMore\" is null.");
                                }
                                return receiptsResponse;
                            }
                        }
                    }
                    // Tags -124 to -122 each carry one object whose fields make up the whole list,
                    // so Receipt.fromList or UserData.fromList does all the checking.
                    case -124: {
                        ArrayList values = (ArrayList)readValue(buffer);
                        Receipt receipt = Receipt.fromList(values);
                        return receipt;
                    }
                    case -123: {
                        ArrayList values = (ArrayList)readValue(buffer);
                        UserData data = UserData.fromList(values);
                        return data;
                    }
                    // Tag -122 decodes exactly as -123 does.
                    case -122: {
                        ArrayList values = (ArrayList)readValue(buffer);
                        UserData data = UserData.fromList(values);
                        return data;
                    }
                    // Tag -121: the status comes first, then userData, and both are required.
                    case -121: {
                        ArrayList values = (ArrayList)readValue(buffer);
                        UserDataResponse userDataResponse = new UserDataResponse();
                        Object value = values.get(0);
                        userDataResponse.requestStatus = RequestStatusMapper.values(3)[((Integer)value).intValue()];
                        if (userDataResponse.requestStatus == 0) {
                            throw new IllegalStateException("Nonnull field \"requestStatus\" is null.");
                        } else {
                            value = values.get(1);
                            userDataResponse.userData = value == null ? null : UserData.fromList((ArrayList)value);
                            if (userDataResponse.userData == null) {
                                throw new IllegalStateException("Nonnull field \"userData\" is null.");
                            }
                            return userDataResponse;
                        }
                    }
                    default:
                        return super.readValueOfType(type, buffer);
                }
        }
    }

    /**
     * Called for every value the channel sends, including each element of the lists built here,
     * because the superclass writes a list one element at a time through this override. Each known
     * type writes its tag and then a list of its fields in the positions readValueOfType reads;
     * that list is not a known type, so it goes to super.writeValue. The superclass rejects values
     * it does not support, such as billing objects sent through the mode 0 codec.
     */
    @Override // StandardMessageCodec
    public final void writeValue(ByteArrayOutputStream stream, Object value) {
        switch (this.mode) {
            case 0:
                if (value instanceof AmazonStoreInfo) {
                    // write(int) keeps only the low 8 bits, so -128 goes out as 0x80 and reads
                    // back as the byte -128 that readValueOfType matches as Byte.MIN_VALUE.
                    stream.write(-128);
                    ArrayList values = new ArrayList();
                    values.add(((AmazonStoreInfo)value).isAmazonStoreInstalled);
                    values.add(((AmazonStoreInfo)value).installedFromAmazonStore);
                    this.writeValue(stream, values);
                } else {
                    super.writeValue(stream, value);
                }
                break;
            default:
                if (value instanceof ProductDetails) {
                    // Null fields are written as they are and only the reader enforces which ones
                    // are required, so a ProductDetails with a null sku encodes without error but
                    // fails to decode.
                    stream.write(-128);
                    ArrayList values = new ArrayList();
                    values.add(((ProductDetails)value).description);
                    values.add(((ProductDetails)value).subtitle);
                    values.add(((ProductDetails)value).price);
                    ProductDetails details = (ProductDetails)value;
                    // An unset productType (0) is written as null. Otherwise its ordinal is
                    // written, which is the index readValueOfType looks up. It requires a value at
                    // this position.
                    Integer productType = details.productType == 0 ? null : Integer.valueOf(RequestStatusMapper.ordinal(details.productType));
                    values.add(productType);
                    values.add(((ProductDetails)value).sku);
                    values.add(((ProductDetails)value).smallIconUrl);
                    values.add(((ProductDetails)value).introductoryPrice);
                    values.add(((ProductDetails)value).title);
                    this.writeValue(stream, values);
                } else if (value instanceof ProductDetailsResponse) {
                    // Tag -127 goes out as byte 0x81, and the status ordinal sits between the skus
                    // list and the product map.
                    stream.write(-127);
                    ArrayList values = new ArrayList();
                    values.add(((ProductDetailsResponse)value).unavailableSkus);
                    ProductDetailsResponse productResponse = (ProductDetailsResponse)value;
                    // RequestStatusMapper.ordinal gives the index the reader looks up; a status of
                    // 0 means unset and is written as null.
                    Integer requestStatus = productResponse.requestStatus == 0 ? null : Integer.valueOf(RequestStatusMapper.ordinal(productResponse.requestStatus));
                    values.add(requestStatus);
                    values.add(((ProductDetailsResponse)value).productData);
                    this.writeValue(stream, values);
                } else if (value instanceof PurchaseResponse) {
                    // Tag -126: the nested UserData and Receipt are written as their plain toList
                    // output, not tagged, because readValueOfType rebuilds them with fromList at
                    // positions 0 and 1.
                    stream.write(-126);
                    ArrayList values = new ArrayList();
                    PurchaseResponse purchaseResponse = (PurchaseResponse)value;
                    ArrayList userDataList = purchaseResponse.userData == null ? null : purchaseResponse.userData.toList();
                    values.add(userDataList);
                    purchaseResponse = (PurchaseResponse)value;
                    ArrayList receiptList = purchaseResponse.receipt == null ? null : purchaseResponse.receipt.toList();
                    values.add(receiptList);
                    PurchaseResponse purchase = (PurchaseResponse)value;
                    // The status goes out as its ordinal, and readValueOfType looks it up in table 5
                    // for this tag.
                    Integer requestStatus = purchase.requestStatus == 0 ? null : Integer.valueOf(RequestStatusMapper.ordinal(purchase.requestStatus));
                    values.add(requestStatus);
                    this.writeValue(stream, values);
                } else if (value instanceof ReceiptsResponse) {
                    stream.write(-125);
                    ArrayList values = new ArrayList();
                    ReceiptsResponse receiptsResponse = (ReceiptsResponse)value;
                    // Position order is userData, requestStatus, receipts, hasMore, matching
                    // readValueOfType for tag -125.
                    values.add(receiptsResponse.userData == null ? null : receiptsResponse.userData.toList());
                    receiptsResponse = (ReceiptsResponse)value;
                    Integer requestStatus = receiptsResponse.requestStatus == 0 ? null : Integer.valueOf(RequestStatusMapper.ordinal(receiptsResponse.requestStatus));
                    values.add(requestStatus);
                    // Each element of this list is written through this method, so every Receipt
                    // in it gets tag -124.
                    values.add(((ReceiptsResponse)value).receipts);
                    values.add(((ReceiptsResponse)value).hasMore);
                    this.writeValue(stream, values);
                } else if (value instanceof Receipt) {
                    // A standalone Receipt or UserData is tagged and written as its toList output,
                    // which the reader passes straight to fromList.
                    stream.write(-124);
                    ArrayList array = ((Receipt)value).toList();
                    this.writeValue(stream, array);
                } else if (value instanceof UserData) {
                    stream.write(-123);
                    ArrayList array = ((UserData)value).toList();
                    this.writeValue(stream, array);
                } else if (value instanceof UserData) {
                    stream.write(-122);
                    ArrayList array = ((UserData)value).toList();
                    this.writeValue(stream, array);
                } else if (value instanceof UserDataResponse) {
                    // Tag -121: unlike the other responses, the status goes first here.
                    stream.write(-121);
                    ArrayList values = new ArrayList();
                    UserDataResponse userDataResponse = (UserDataResponse)value;
                    Integer requestStatus = userDataResponse.requestStatus == 0 ? null : Integer.valueOf(RequestStatusMapper.ordinal(userDataResponse.requestStatus));
                    values.add(requestStatus);
                    UserData userData = ((UserDataResponse)value).userData;
                    // readValueOfType rejects a null userData at this position.
                    values.add(userData == null ? null : userData.toList());
                    this.writeValue(stream, values);
                } else {
                    super.writeValue(stream, value);
                }
        }
    }
}
