/*
 * Tests the two BillingMessageCodec instances: STORE_INFO_INSTANCE for AmazonStoreInfo and
 * BILLING_INSTANCE for the billing messages. Each value is encoded, decoded and encoded again so
 * the bytes can be compared. Required fields left null must fail, and Receipt and UserData are
 * also checked in their list forms.
 */
package billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

public class BillingMessageCodecTest {
  private static final BillingMessageCodec STORE = BillingMessageCodec.STORE_INFO_INSTANCE;
  private static final BillingMessageCodec BILLING = BillingMessageCodec.BILLING_INSTANCE;

  private static ByteBuffer encode(BillingMessageCodec codec, Object value) {
    // Rewound so that ByteBuffer.equals, which compares only the remaining bytes, sees the whole
    // message.
    return (ByteBuffer) codec.encodeMessage(value).rewind();
  }

  // Decoding and writing again gives the same bytes only if every field and tag came back.
  private static Object roundTrip(BillingMessageCodec codec, Object value) {
    Object back = codec.decodeMessage(encode(codec, value));
    assertEquals(encode(codec, value), encode(codec, back));
    return back;
  }

  private static UserData user() {
    UserData user = new UserData();
    user.userId = "u1";
    user.marketplace = "DE";
    return user;
  }

  private static Receipt receipt() {
    Receipt receipt = new Receipt();
    receipt.receiptId = "r1";
    receipt.sku = "sku";
    receipt.productType = 3;
    // 2^40 is past the int range, so the round trip shows the date kept as a long.
    receipt.purchaseDate = 1L << 40;
    receipt.isCanceled = false;
    receipt.isDeferred = true;
    return receipt;
  }

  private static ProductDetails details() {
    ProductDetails details = new ProductDetails();
    details.description = "d";
    details.price = "2.49";
    details.productType = 1;
    details.sku = "sku";
    details.smallIconUrl = "icon";
    details.title = "t";
    return details;
  }

  private static PurchaseResponse purchase(int status) {
    PurchaseResponse purchase = new PurchaseResponse();
    purchase.userData = user();
    purchase.receipt = receipt();
    purchase.requestStatus = status;
    return purchase;
  }

  @Test
  public void storeInfoTravelsUnderTag128() {
    AmazonStoreInfo info = new AmazonStoreInfo();
    info.isAmazonStoreInstalled = true;
    info.installedFromAmazonStore = false;
    // Tag 128 read back as a signed byte is -128, which is Byte.MIN_VALUE.
    assertEquals(Byte.MIN_VALUE, encode(STORE, info).get(0));
    AmazonStoreInfo back = (AmazonStoreInfo) roundTrip(STORE, info);
    assertEquals(false, back.installedFromAmazonStore);
    // A null Boolean here makes the round trip throw IllegalStateException.
    info.installedFromAmazonStore = null;
    assertThrows(IllegalStateException.class, () -> roundTrip(STORE, info));
  }

  @Test
  public void billingInstanceRoundTripsEveryMessage() {
    ProductDetailsResponse products = new ProductDetailsResponse();
    products.unavailableSkus = Arrays.asList("gone");
    products.requestStatus = 3;
    products.productData = Collections.singletonMap("sku", details());
    ReceiptsResponse receipts = new ReceiptsResponse();
    receipts.requestStatus = 2;
    receipts.receipts = Arrays.asList(receipt());
    receipts.hasMore = false;
    UserDataResponse userResponse = new UserDataResponse();
    userResponse.requestStatus = 1;
    userResponse.userData = user();
    // Seven message types travel in one list, and each must decode to its own class for the casts
    // below to pass.
    List<?> back = (List<?>) roundTrip(BILLING, Arrays.asList(details(), products, purchase(5), receipts, receipt(), user(), userResponse));
    assertEquals(1, ((ProductDetails) back.get(0)).productType);
    assertEquals(5, ((PurchaseResponse) back.get(2)).requestStatus);
    assertEquals("DE", ((PurchaseResponse) back.get(2)).userData.marketplace);
    assertEquals(3, ((Receipt) ((ReceiptsResponse) back.get(3)).receipts.get(0)).productType);
  }

  @Test
  public void requiredFieldsAndStatusesAreChecked() {
    ProductDetails details = details();
    details.title = null;
    IllegalStateException missing = assertThrows(IllegalStateException.class, () -> roundTrip(BILLING, details));
    assertEquals("Nonnull field \"title\" is null.", missing.getMessage());
    UserDataResponse userResponse = new UserDataResponse();
    userResponse.requestStatus = 2;
    // Status 2 with no userData is rejected.
    assertThrows(IllegalStateException.class, () -> roundTrip(BILLING, userResponse));
    // A purchase response with status 0 ends in NullPointerException instead.
    assertThrows(NullPointerException.class, () -> roundTrip(BILLING, purchase(0)));
  }

  @Test
  public void receiptAndUserDataListForms() {
    ArrayList list = receipt().toList();
    // productType 3 sits in the list as 2 at index 3, and fromList below turns it back into 3.
    assertEquals(2, list.get(3));
    // Integers placed at indexes 4 and 6 come back from fromList as the longs 1700 and 9.
    list.set(4, 1700);
    list.set(6, 9);
    Receipt back = Receipt.fromList(list);
    assertEquals(Arrays.asList(3, 1700L, 9L), Arrays.asList(back.productType, back.purchaseDate, back.renewalDate));
    // Clearing index 9 here, or index 1 of UserData's list, leaves a required field null, so
    // fromList throws.
    list.set(9, null);
    assertThrows(IllegalStateException.class, () -> Receipt.fromList(list));
    ArrayList userList = user().toList();
    userList.set(1, null);
    assertThrows(IllegalStateException.class, () -> UserData.fromList(userList));
  }
}
