/*
 * Tests the Pigeon classes of the amazon_iap package. PigeonCodec and StoreInfoCodec must encode,
 * decode and re-encode each message type to the same bytes, and builders and fromList must reject
 * required fields left null. CallbackApi must send each response type on its own channel, named
 * CHANNEL plus the type name, and turn the reply into success or a FlutterError on the Reply. The
 * last test pins down the three-element list that wrapError builds.
 */
package com.velmerel.amazon_iap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import io.flutter.embedding.engine.dart.DartMessenger;
import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.MessageCodec;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PigeonTest {
  private static final String CHANNEL = "dev.flutter.pigeon.amazon_iap.AmazonIapCallbackApi.on";

  private static ByteBuffer encode(MessageCodec<Object> codec, Object value) {
    // Rewound so that ByteBuffer.equals, which compares only the remaining bytes, covers the whole
    // message.
    return (ByteBuffer) codec.encodeMessage(value).rewind();
  }

  // Decoding and writing again gives the same bytes only if every field and tag came back.
  private static Object roundTrip(MessageCodec<Object> codec, Object value) {
    Object back = codec.decodeMessage(encode(codec, value));
    assertEquals(encode(codec, value), encode(codec, back));
    return back;
  }

  private static Pigeon.UserData user() {
    return new Pigeon.UserData.Builder().setUserId("u1").setMarketplace("US").build();
  }

  private static Pigeon.Receipt receipt() {
    // A renewal date of 2^40 does not fit an int, so the round trip shows it kept as a long.
    return new Pigeon.Receipt.Builder().setReceiptId("r1").setSku("sku").setProductType(Pigeon.ProductType.SUBSCRIPTION)
        .setPurchaseDate(1700L).setRenewalDate(1L << 40).setCanceled(false).setDeferred(true).build();
  }

  private static Pigeon.PurchaseResponse purchase() {
    return new Pigeon.PurchaseResponse.Builder().setUserData(user()).setReceipt(receipt())
        .setRequestStatus(Pigeon.PurchaseStatus.NOT_SUPPORTED).build();
  }

  private static Pigeon.UserDataResponse userResponse() {
    return new Pigeon.UserDataResponse.Builder().setRequestStatus(Pigeon.RequestStatus.FAILED).setUserData(user()).build();
  }

  private static Pigeon.PurchaseUpdatesResponse updates() {
    return new Pigeon.PurchaseUpdatesResponse.Builder().setRequestStatus(Pigeon.RequestStatus.SUCCESSFUL)
        .setReceipts(Arrays.asList(receipt())).setHasMore(true).build();
  }

  private static Pigeon.ProductDataResponse products() {
    Pigeon.Product product = new Pigeon.Product.Builder().setDescription("d").setPrice("1.99")
        .setProductType(Pigeon.ProductType.ENTITLED).setSku("sku").setSmallIconUrl("icon").setTitle("t").build();
    return new Pigeon.ProductDataResponse.Builder().setUnavailableSkus(Arrays.asList("gone"))
        .setRequestStatus(Pigeon.RequestStatus.NOT_SUPPORTED).setProductData(Collections.singletonMap("sku", product)).build();
  }

  @Test
  public void codecsRoundTripEveryMessageWithEnumsAsInts() {
    List<?> back = (List<?>) roundTrip(Pigeon.PigeonCodec.INSTANCE,
        Arrays.asList(products(), updates(), purchase(), userResponse(), receipt(), user()));
    Pigeon.ProductDataResponse products = (Pigeon.ProductDataResponse) back.get(0);
    assertEquals("icon", products.productData.get("sku").smallIconUrl);
    assertEquals(Pigeon.ProductType.SUBSCRIPTION, ((Pigeon.PurchaseUpdatesResponse) back.get(1)).receipts.get(0).productType);
    assertEquals("US", ((Pigeon.PurchaseResponse) back.get(2)).userData.marketplace);
    // Enums travel as ints: NOT_SUPPORTED is written as 4 at index 2 of the purchase response's
    // list form.
    assertEquals(4, purchase().toList().get(2));

    Pigeon.StoreInfo info = new Pigeon.StoreInfo.Builder().setAmazonStoreInstalled(true).setInstalledFromAmazonStore(false).build();
    Pigeon.StoreInfo infoBack = (Pigeon.StoreInfo) roundTrip(Pigeon.StoreInfoCodec.INSTANCE, info);
    assertEquals(false, infoBack.installedFromAmazonStore);
  }

  @Test
  public void requiredFieldLeftNullFails() {
    // The Receipt is built without its product type, dates and flags, and at least one of those is
    // required.
    assertThrows(IllegalStateException.class, () -> new Pigeon.Receipt.Builder().setReceiptId("r").setSku("s").build());
    // Leaving installedFromAmazonStore unset fails the build.
    assertThrows(IllegalStateException.class, () -> new Pigeon.StoreInfo.Builder().setAmazonStoreInstalled(true).build());
    ArrayList<Object> list = userResponse().toList();
    // Nulling index 1 of the list form leaves a required field empty for fromList.
    list.set(1, null);
    assertThrows(IllegalStateException.class, () -> Pigeon.UserDataResponse.fromList(list));
  }

  /**
   * Keeps the last error and whether success ran. success never clears error, so one shared
   * Outcome with a null error shows that no send failed.
   */
  private static final class Outcome implements Pigeon.Reply<Void> {
    Throwable error;
    boolean success;

    @Override
    public void error(Throwable error) {
      this.error = error;
    }

    @Override
    public void success(Void result) {
      success = true;
    }
  }

  @Test
  public void callbackApiSendsEachResponseToItsDartHandler() {
    DartMessenger messenger = new DartMessenger();
    List<Object> received = new ArrayList<>();
    List<String> names = Arrays.asList("UserDataResponse", "PurchaseUpdatesResponse", "PurchaseResponse", "ProductDataResponse");
    for (String name : names) {
      // Handlers sit on messenger.dart and record the class name of the message's first element.
      // They reply with an empty list on the two Purchase channels and a list holding null on the
      // others, and both replies count as success.
      new BasicMessageChannel<>(messenger.dart, CHANNEL + name, Pigeon.CallbackApi.getCodec()).setMessageHandler((message, reply) -> {
        received.add(((List<?>) message).get(0).getClass().getSimpleName());
        reply.reply(name.startsWith("Purchase") ? new ArrayList<>() : Arrays.asList((Object) null));
      });
    }
    Pigeon.CallbackApi api = new Pigeon.CallbackApi(messenger);
    Outcome outcome = new Outcome();
    api.sendUserDataResponse(userResponse(), outcome);
    api.sendPurchaseUpdatesResponse(updates(), outcome);
    api.sendPurchaseResponse(purchase(), outcome);
    api.sendProductDataResponse(products(), outcome);
    // The messages arrive in send order, one per channel.
    assertEquals(names, received);
    assertTrue(outcome.success);
    assertNull(outcome.error);
  }

  @Test
  public void callbackApiReportsErrorRepliesAndChannelErrors() {
    DartMessenger messenger = new DartMessenger();
    new BasicMessageChannel<>(messenger.dart, CHANNEL + "PurchaseResponse", Pigeon.PigeonCodec.INSTANCE)
        .setMessageHandler((message, reply) -> reply.reply(Arrays.asList("denied", "no", "why")));
    new BasicMessageChannel<>(messenger.dart, CHANNEL + "UserDataResponse", Pigeon.PigeonCodec.INSTANCE)
        .setMessageHandler((message, reply) -> reply.reply("not a list"));
    Pigeon.CallbackApi api = new Pigeon.CallbackApi(messenger);
    Outcome denied = new Outcome();
    api.sendPurchaseResponse(purchase(), denied);
    Pigeon.FlutterError error = (Pigeon.FlutterError) denied.error;
    assertEquals(Arrays.asList("denied", "no", "why"), Arrays.asList(error.code, error.getMessage(), error.details));
    Outcome notList = new Outcome();
    api.sendUserDataResponse(userResponse(), notList);
    assertEquals("channel-error", ((Pigeon.FlutterError) notList.error).code);
    Outcome noHandler = new Outcome();
    // ProductDataResponse has no handler here, which also gives channel-error.
    api.sendProductDataResponse(products(), noHandler);
    assertEquals("channel-error", ((Pigeon.FlutterError) noHandler.error).code);
  }

  @Test
  public void wrapErrorListsCodeMessageAndDetails() {
    // A FlutterError is listed as its code, message and details.
    assertEquals(Arrays.asList("c", "m", 7), Pigeon.wrapError(new Pigeon.FlutterError("c", "m", 7)));
    ArrayList<Object> other = Pigeon.wrapError(new IllegalStateException("bad", new RuntimeException("root")));
    // Any other throwable gives its toString, its simple class name, and a text naming the cause
    // and the stack trace.
    assertEquals("java.lang.IllegalStateException: bad", other.get(0));
    assertEquals("IllegalStateException", other.get(1));
    assertTrue(((String) other.get(2)).startsWith("Cause: java.lang.RuntimeException: root, Stacktrace: java.lang.IllegalStateException: bad"));
  }
}
