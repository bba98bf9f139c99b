/*
 * Defines the message classes, enums and binary codecs that carry in-app purchase data between
 * Android Java code and Flutter, plus the interface for requests coming from Flutter and the class
 * that sends responses back to it. Each message class turns into a fixed-order ArrayList with
 * toList and is rebuilt from one with fromList, and each enum travels as its integer code.
 * PigeonCodec and StoreInfoCodec extend the standard Flutter codec: they write a tag byte and then
 * the object's list form, and reverse that on read. CallbackApi opens a channel for each send,
 * wraps the response in a one-element list, and turns Flutter's reply into success or a
 * FlutterError.
 */
package com.velmerel.amazon_iap;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MessageCodec;
import io.flutter.plugin.common.StandardMessageCodec;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Generated class from Pigeon. */
@SuppressWarnings({"unused", "unchecked", "CodeBlock2Expr", "RedundantSuppression"})
public class Pigeon {

  /** Error with a code and details that is passed back to Flutter. */
  public static class FlutterError extends RuntimeException {

    /** The error code. */
    public final String code;

    /** The error details. Must be a datatype supported by the api codec. */
    public final Object details;

    /**
     * The message goes to RuntimeException, so getMessage returns it later, for example in
     * wrapError; code and details are kept as given in the public final fields.
     */
    public FlutterError(@NonNull String code, @Nullable String message, @Nullable Object details) {
      super(message);
      this.code = code;
      this.details = details;
    }

  }

  // Builds the three-element error list of code, message and details. For example, new
  // IllegalStateException("x") becomes ["java.lang.IllegalStateException: x",
  // "IllegalStateException", "Cause: null, Stacktrace: ..."], because toString puts the class name
  // before the message and a missing cause concatenates as "null".
  @NonNull
  public static ArrayList<Object> wrapError(@NonNull Throwable exception) {
    ArrayList<Object> errorList = new ArrayList<Object>(3);
    // A FlutterError already carries its own code, message and details, so they are copied into
    // the three positions unchanged.
    if (exception instanceof FlutterError) {
      FlutterError error = (FlutterError) exception;
      errorList.add(error.code);
      errorList.add(error.getMessage());
      errorList.add(error.details);
    } else {
      // Any other Throwable has no error code, so its toString fills the code slot, its simple
      // class name fills the message slot, and the cause plus full stack trace fill details.
      errorList.add(exception.toString());
      errorList.add(exception.getClass().getSimpleName());
      errorList.add(
        "Cause: " + exception.getCause() + ", Stacktrace: " + Log.getStackTraceString(exception));
    }
    return errorList;
  }

  // Every fromList here decodes this enum with RequestStatus.values()[code], so each constant's
  // code must equal its declared position. For example, code 2 gives values()[2], which is
  // NOT_SUPPORTED. An out-of-range integer throws ArrayIndexOutOfBoundsException, and a null
  // throws NullPointerException when it is unboxed to int.
  public enum RequestStatus {
    SUCCESSFUL(0),
    FAILED(1),
    NOT_SUPPORTED(2);

    public final int code;

    private RequestStatus(final int index) {
      this.code = index;
    }

    /**
     * Returns the constants in declared order, which is the same order values() uses for decoding.
     */
    public static RequestStatus[] allValues() { return new RequestStatus[] { SUCCESSFUL, FAILED, NOT_SUPPORTED }; }
  }

  // Sent as code 0, 1 or 2 at index 3 of Product and Receipt lists and decoded by position, so
  // CONSUMABLE travels as 0 and 1 comes back as ENTITLED.
  public enum ProductType {
    CONSUMABLE(0),
    ENTITLED(1),
    SUBSCRIPTION(2);

    public final int code;

    private ProductType(final int index) {
      this.code = index;
    }

    public static ProductType[] allValues() { return new ProductType[] { CONSUMABLE, ENTITLED, SUBSCRIPTION }; }
  }

  // PurchaseResponse uses this enum rather than RequestStatus for its status, and decodes it with
  // PurchaseStatus.values(); for example, code 3 decodes to ALREADY_PURCHASED. As with the other
  // enums, each code must match its position.
  public enum PurchaseStatus {
    SUCCESSFUL(0),
    FAILED(1),
    INVALID_SKU(2),
    ALREADY_PURCHASED(3),
    NOT_SUPPORTED(4);

    public final int code;

    private PurchaseStatus(final int index) {
      this.code = index;
    }

    public static PurchaseStatus[] allValues() { return new PurchaseStatus[] { SUCCESSFUL, FAILED, INVALID_SKU, ALREADY_PURCHASED, NOT_SUPPORTED }; }
  }

  // The fulfilment outcome passed to HostApi.notifyFulfillment; FULFILLED has code 0 and
  // UNAVAILABLE code 1, matching their positions.
  public enum FulfillmentResult {
    FULFILLED(0),
    UNAVAILABLE(1);

    public final int code;

    private FulfillmentResult(final int index) {
      this.code = index;
    }

    public static FulfillmentResult[] allValues() { return new FulfillmentResult[] { FULFILLED, UNAVAILABLE }; }
  }

  /** Generated class from Pigeon that represents data sent in messages. */
  public static final class Product {
    /**
     * The builder fields are unchecked and may stay null. The checks run only in build, through
     * the Product setters, so build throws IllegalStateException when description, price,
     * productType, sku, smallIconUrl or title is unset, while subtitle and subscriptionPeriod may
     * stay null.
     */
    public static final class Builder {
      public @Nullable String description;
      public Builder setDescription(@Nullable String setterArg) {
        this.description = setterArg;
        return this;
      }
      public @Nullable String subtitle;
      public Builder setSubtitle(@Nullable String setterArg) {
        this.subtitle = setterArg;
        return this;
      }
      public @Nullable String price;
      public Builder setPrice(@Nullable String setterArg) {
        this.price = setterArg;
        return this;
      }
      public @Nullable ProductType productType;
      public Builder setProductType(@Nullable ProductType setterArg) {
        this.productType = setterArg;
        return this;
      }
      public @Nullable String sku;
      public Builder setSku(@Nullable String setterArg) {
        this.sku = setterArg;
        return this;
      }
      public @Nullable String smallIconUrl;
      public Builder setSmallIconUrl(@Nullable String setterArg) {
        this.smallIconUrl = setterArg;
        return this;
      }
      public @Nullable String subscriptionPeriod;
      public Builder setSubscriptionPeriod(@Nullable String setterArg) {
        this.subscriptionPeriod = setterArg;
        return this;
      }
      public @Nullable String title;
      public Builder setTitle(@Nullable String setterArg) {
        this.title = setterArg;
        return this;
      }
      /**
       * Fields are copied in declaration order through the checking setters, so when several
       * required fields are missing, the error names the first one, description before price.
       */
      public Product build() {
        Product pigeonReturn = new Product();
        pigeonReturn.setDescription(description);
        pigeonReturn.setSubtitle(subtitle);
        pigeonReturn.setPrice(price);
        pigeonReturn.setProductType(productType);
        pigeonReturn.setSku(sku);
        pigeonReturn.setSmallIconUrl(smallIconUrl);
        pigeonReturn.setSubscriptionPeriod(subscriptionPeriod);
        pigeonReturn.setTitle(title);
        return pigeonReturn;
      }
    }
    /**
     * The field is public and can be assigned directly, which skips the null check; the check runs
     * only through setDescription, Builder.build and fromList.
     */
    public @NonNull String description;
    public void setDescription(@NonNull String setterArg) {
      if (setterArg == null) {
        throw new IllegalStateException("Nonnull field \"description\" is null.");
      }
      this.description = setterArg;
    }

    public @Nullable String subtitle;
    public void setSubtitle(@Nullable String setterArg) {
      this.subtitle = setterArg;
    }

    public @NonNull String price;
    public void setPrice(@NonNull String setterArg) {
      if (setterArg == null) {
        throw new IllegalStateException("Nonnull field \"price\" is null.");
      }
      this.price = setterArg;
    }

    /**
     * Kept as the enum here; toList sends only its integer code.
     */
    public @NonNull ProductType productType;
    public void setProductType(@NonNull ProductType setterArg) {
      if (setterArg == null) {
        throw new IllegalStateException("Nonnull field \"productType\" is null.");
      }
      this.productType = setterArg;
    }

    public @NonNull String sku;
    public void setSku(@NonNull String setterArg) {
      if (setterArg == null) {
        throw new IllegalStateException("Nonnull field \"sku\" is null.");
      }
      this.sku = setterArg;
    }

    /**
     * Required, unlike subtitle and subscriptionPeriod, so a product without an icon URL cannot be
     * built or decoded.
     */
    public @NonNull String smallIconUrl;
    public void setSmallIconUrl(@NonNull String setterArg) {
      if (setterArg == null) {
        throw new IllegalStateException("Nonnull field \"smallIconUrl\" is null.");
      }
      this.smallIconUrl = setterArg;
    }

    public @Nullable String subscriptionPeriod;
    public void setSubscriptionPeriod(@Nullable String setterArg) {
      this.subscriptionPeriod = setterArg;
    }

    public @NonNull String title;
    public void setTitle(@NonNull String setterArg) {
      if (setterArg == null) {
        throw new IllegalStateException("Nonnull field \"title\" is null.");
      }
      this.title = setterArg;
    }

    /**
     * Positions 0 to 7 form the wire layout that fromList reads by index, so any reordering must
     * be made on both sides together. The productType null check only matters when the field was
     * never set, because the setter rejects null.
     */
    @NonNull
    public ArrayList<Object> toList() {
      ArrayList<Object> toListResult = new ArrayList<Object>(8);
      toListResult.add(description);
      toListResult.add(subtitle);
      toListResult.add(price);
      toListResult.add((productType == null) ? null : productType.code);
      toListResult.add(sku);
      toListResult.add(smallIconUrl);
      toListResult.add(subscriptionPeriod);
      toListResult.add(title);
      return toListResult;
    }

    /**
     * Reads each field by fixed index: a list shorter than eight elements throws
     * IndexOutOfBoundsException, and a null in any required position throws IllegalStateException
     * from its setter.
     */
    public static @NonNull Product fromList(@NonNull ArrayList<Object> list) {
      Product pigeonResult = new Product();
      Object description = list.get(0);
      pigeonResult.setDescription((String) description);
      Object subtitle = list.get(1);
      pigeonResult.setSubtitle((String) subtitle);
      Object price = list.get(2);
      pigeonResult.setPrice((String) price);
      Object productType = list.get(3);
      // The element arrives as a boxed integer code; for example, 2 gives ProductType.values()[2],
      // which is SUBSCRIPTION.
      pigeonResult.setProductType(ProductType.values()[(int) productType]);
      Object sku = list.get(4);
      pigeonResult.setSku((String) sku);
      Object smallIconUrl = list.get(5);
      pigeonResult.setSmallIconUrl((String) smallIconUrl);
      Object subscriptionPeriod = list.get(6);
      pigeonResult.setSubscriptionPeriod((String) subscriptionPeriod);
      Object title = list.get(7);
      pigeonResult.setTitle((String) title);
      return pigeonResult;
    }
  }

  /** Generated class from Pigeon that represents data sent in messages. */
  public static final class UserDataResponse {
    /**
     * Although annotated NonNull, these builder fields are not checked until build calls the
     * UserDataResponse setters, which throw if either one was left null.
     */
    public static final class Builder {
      public @NonNull RequestStatus requestStatus;
      public Builder setRequestStatus(@NonNull RequestStatus setterArg) {
        this.requestStatus = setterArg;
        return this;
      }
      public @NonNull UserData userData;
      public Builder setUserData(@NonNull UserData setterArg) {
        this.userData = setterArg;
        return this;
      }
      public UserDataResponse build() {
        UserDataResponse pigeonReturn = new UserDataResponse();
        pigeonReturn.setRequestStatus(requestStatus);
        pigeonReturn.setUserData(userData);
        return pigeonReturn;
      }
    }
    public @NonNull RequestStatus requestStatus;
    public void setRequestStatus(@NonNull RequestStatus setterArg) {
      if (setterArg == null) {
        throw new IllegalStateException("Nonnull field \"requestStatus\" is null.");
      }
      this.requestStatus = setterArg;
    }

    public @NonNull UserData userData;
    public void setUserData(@NonNull UserData setterArg) {
      if (setterArg == null) {
        throw new IllegalStateException("Nonnull field \"userData\" is null.");
      }
      this.userData = setterArg;
    }

    /**
     * The nested UserData is put in as its own plain two-element list, not as a tagged UserData
     * object, so the result looks like [0, [userId, marketplace]] for a successful response.
     * fromList rebuilds it with UserData.fromList.
     */
    @NonNull
    public ArrayList<Object> toList() {
      ArrayList<Object> toListResult = new ArrayList<Object>(2);
      toListResult.add((requestStatus == null) ? null : requestStatus.code);
      toListResult.add((userData == null) ? null : userData.toList());
      return toListResult;
    }

    /**
     * Both positions are required: a null status fails to unbox, and a null userData reaches
     * setUserData, which throws IllegalStateException.
     */
    public static @NonNull UserDataResponse fromList(@NonNull ArrayList<Object> list) {
      UserDataResponse pigeonResult = new UserDataResponse();
      Object requestStatus = list.get(0);
      pigeonResult.setRequestStatus(RequestStatus.values()[(int) requestStatus]);
      Object userData = list.get(1);
      // The element is the untagged list that toList produced, so it is decoded here directly
      // rather than by the codec.
      pigeonResult.setUserData((userData == null) ? null : UserData.fromList((ArrayList<Object>)userData));
      return pigeonResult;
    }
  }

  /** Generated class from Pigeon that represents data sent in messages. */
  public static final class Receipt {
    /**
     * Required at build time are receiptId, sku, productType, purchaseDate, isCanceled and
     * isDeferred; itemId, cancelDate, renewalDate and purchaseToken may stay null.
     */
    public static final class Builder {
      public @NonNull String receiptId;
      public Builder setReceiptId(@NonNull String setterArg) {
        this.receiptId = setterArg;
        return this;
      }
      public @NonNull String sku;
      public Builder setSku(@NonNull String setterArg) {
        this.sku = setterArg;
        return this;
      }
      public @Nullable String itemId;
      public Builder setItemId(@Nullable String setterArg) {
        this.itemId = setterArg;
        return this;
      }
      public @NonNull ProductType productType;
      public Builder setProductType(@NonNull ProductType setterArg) {
        this.productType = setterArg;
        return this;
      }
      public @NonNull Long purchaseDate;
      public Builder setPurchaseDate(@NonNull Long setterArg) {
        this.purchaseDate = setterArg;
        return this;
      }
      public @Nullable Long cancelDate;
      public Builder setCancelDate(@Nullable Long setterArg) {
        this.cancelDate = setterArg;
        return this;
      }
      public @Nullable Long renewalDate;
      public Builder setRenewalDate(@Nullable Long setterArg) {
        this.renewalDate = setterArg;
        return this;
      }
      public @Nullable String purchaseToken;
      public Builder setPurchaseToken(@Nullable String setterArg) {
        this.purchaseToken = setterArg;
        return this;
      }
      /**
       * The boolean fields keep their "is" names, while their setters drop the prefix, so
       * setCanceled fills isCanceled.
       */
      public @NonNull Boolean isCanceled;
      public Builder setCanceled(@NonNull Boolean setterArg) {
        this.isCanceled = setterArg;
        return this;
      }
      public @NonNull Boolean isDeferred;
      public Builder setDeferred(@NonNull Boolean setterArg) {
        this.isDeferred = setterArg;
        return this;
      }
      /**
       * Each field goes through the checking Receipt setters, so a missing required field throws
       * IllegalStateException here, with receiptId checked first.
       */
      public Receipt build() {
        Receipt pigeonReturn = new Receipt();
        pigeonReturn.setReceiptId(receiptId);
        pigeonReturn.setSku(sku);
        pigeonReturn.setItemId(itemId);
        pigeonReturn.setProductType(productType);
        pigeonReturn.setPurchaseDate(purchaseDate);
        pigeonReturn.setCancelDate(cancelDate);
        pigeonReturn.setRenewalDate(renewalDate);
        pigeonReturn.setPurchaseToken(purchaseToken);
        pigeonReturn.setCanceled(isCanceled);
        pigeonReturn.setDeferred(isDeferred);
        return pigeonReturn;
      }
    }
    public @NonNull String receiptId;
    public void setReceiptId(@NonNull String setterArg) {
      if (setterArg == null) {
        throw new IllegalStateException("Nonnull field \"receiptId\" is null.");
      }
      this.receiptId = setterArg;
    }

    public @NonNull String sku;
    public void setSku(@NonNull String setterArg) {
      if (setterArg == null) {
        throw new IllegalStateException("Nonnull field \"sku\" is null.");
      }
      this.sku = setterArg;
    }

    public @Nullable String itemId;
    public void setItemId(@Nullable String setterArg) {
      this.itemId = setterArg;
    }

    public @NonNull ProductType productType;
    public void setProductType(@NonNull ProductType setterArg) {
      if (setterArg == null) {
        throw new IllegalStateException("Nonnull field \"productType\" is null.");
      }
      this.productType = setterArg;
    }

    /**
     * A boxed Long, so that a missing value can be detected and rejected; cancelDate and
     * renewalDate below are optional and accept null.
     */
    public @NonNull Long purchaseDate;
    public void setPurchaseDate(@NonNull Long setterArg) {
      if (setterArg == null) {
        throw new IllegalStateException("Nonnull field \"purchaseDate\" is null.");
      }
      this.purchaseDate = setterArg;
    }

    public @Nullable Long cancelDate;
    public void setCancelDate(@Nullable Long setterArg) {
      this.cancelDate = setterArg;
    }

    public @Nullable Long renewalDate;
    public void setRenewalDate(@Nullable Long setterArg) {
      this.renewalDate = setterArg;
    }

    public @Nullable String purchaseToken;
    public void setPurchaseToken(@Nullable String setterArg) {
      this.purchaseToken = setterArg;
    }

    /**
     * A boxed Boolean so that an unset value is null and caught by the setter rather than silently
     * becoming false.
     */
    public @NonNull Boolean isCanceled;
    public void setCanceled(@NonNull Boolean setterArg) {
      if (setterArg == null) {
        throw new IllegalStateException("Nonnull field \"isCanceled\" is null.");
      }
      this.isCanceled = setterArg;
    }

    public @NonNull Boolean isDeferred;
    public void setDeferred(@NonNull Boolean setterArg) {
      if (setterArg == null) {
        throw new IllegalStateException("Nonnull field \"isDeferred\" is null.");
      }
      this.isDeferred = setterArg;
    }

    /**
     * Ten fixed positions, 0 to 9, read back by index in fromList; only productType is converted,
     * to its code, and the other values go in as stored.
     */
    @NonNull
    public ArrayList<Object> toList() {
      ArrayList<Object> toListResult = new ArrayList<Object>(10);
      toListResult.add(receiptId);
      toListResult.add(sku);
      toListResult.add(itemId);
      toListResult.add((productType == null) ? null : productType.code);
      toListResult.add(purchaseDate);
      toListResult.add(cancelDate);
      toListResult.add(renewalDate);
      toListResult.add(purchaseToken);
      toListResult.add(isCanceled);
      toListResult.add(isDeferred);
      return toListResult;
    }

    /**
     * A list shorter than ten elements throws IndexOutOfBoundsException, and a null in any
     * required position throws IllegalStateException from its setter.
     */
    public static @NonNull Receipt fromList(@NonNull ArrayList<Object> list) {
      Receipt pigeonResult = new Receipt();
      Object receiptId = list.get(0);
      pigeonResult.setReceiptId((String) receiptId);
      Object sku = list.get(1);
      pigeonResult.setSku((String) sku);
      Object itemId = list.get(2);
      pigeonResult.setItemId((String) itemId);
      Object productType = list.get(3);
      pigeonResult.setProductType(ProductType.values()[(int) productType]);
      Object purchaseDate = list.get(4);
      // The standard codec can hand over a small number as an Integer instead of a Long, so both
      // boxes are accepted. The conditional widens the int to long; for example, Integer 1000
      // becomes Long 1000. A null passes through and is then rejected by setPurchaseDate.
      pigeonResult.setPurchaseDate((purchaseDate == null) ? null : ((purchaseDate instanceof Integer) ? (Integer) purchaseDate : (Long) purchaseDate));
      Object cancelDate = list.get(5);
      // Same Integer-or-Long widening as purchaseDate, but null is kept because cancelDate is
      // optional.
      pigeonResult.setCancelDate((cancelDate == null) ? null : ((cancelDate instanceof Integer) ? (Integer) cancelDate : (Long) cancelDate));
      Object renewalDate = list.get(6);
      // Optional as well; an Integer value is widened to Long in the same way.
      pigeonResult.setRenewalDate((renewalDate == null) ? null : ((renewalDate instanceof Integer) ? (Integer) renewalDate : (Long) renewalDate));
      Object purchaseToken = list.get(7);
      pigeonResult.setPurchaseToken((String) purchaseToken);
      Object isCanceled = list.get(8);
      // Cast only, without conversion, so the element must already be a Boolean; a null is
      // rejected by setCanceled.
      pigeonResult.setCanceled((Boolean) isCanceled);
      Object isDeferred = list.get(9);
      pigeonResult.setDeferred((Boolean) isDeferred);
      return pigeonResult;
    }
  }

  /** Generated class from Pigeon that represents data sent in messages. */
  public static final class ProductDataResponse {
    /**
     * All three fields are required by ProductDataResponse, so build throws IllegalStateException
     * if any of them is left null, checking unavailableSkus first.
     */
    public static final class Builder {
      public @NonNull List<String> unavailableSkus;
      public Builder setUnavailableSkus(@NonNull List<String> setterArg) {
        this.unavailableSkus = setterArg;
        return this;
      }
      public @NonNull RequestStatus requestStatus;
      public Builder setRequestStatus(@NonNull RequestStatus setterArg) {
        this.requestStatus = setterArg;
        return this;
      }
      public @NonNull Map<String, Product> productData;
      public Builder setProductData(@NonNull Map<String, Product> setterArg) {
        this.productData = setterArg;
        return this;
      }
      public ProductDataResponse build() {
        ProductDataResponse pigeonReturn = new ProductDataResponse();
        pigeonReturn.setUnavailableSkus(unavailableSkus);
        pigeonReturn.setRequestStatus(requestStatus);
        pigeonReturn.setProductData(productData);
        return pigeonReturn;
      }
    }
    public @NonNull List<String> unavailableSkus;
    public void setUnavailableSkus(@NonNull List<String> setterArg) {
      if (setterArg == null) {
        throw new IllegalStateException("Nonnull field \"unavailableSkus\" is null.");
      }
      this.unavailableSkus = setterArg;
    }

    public @NonNull RequestStatus requestStatus;
    public void setRequestStatus(@NonNull RequestStatus setterArg) {
      if (setterArg == null) {
        throw new IllegalStateException("Nonnull field \"requestStatus\" is null.");
      }
      this.requestStatus = setterArg;
    }

    /**
     * Holds Product objects as values. The list and map are stored as given, not copied.
     */
    public @NonNull Map<String, Product> productData;
    public void setProductData(@NonNull Map<String, Product> setterArg) {
      if (setterArg == null) {
        throw new IllegalStateException("Nonnull field \"productData\" is null.");
      }
      this.productData = setterArg;
    }

    /**
     * The list and the map are put in unchanged. When the codec writes them, the standard codec
     * calls writeValue for every element and entry, and since that call reaches the PigeonCodec
     * override, each Product value is written with its own tag 128.
     */
    @NonNull
    public ArrayList<Object> toList() {
      ArrayList<Object> toListResult = new ArrayList<Object>(3);
      toListResult.add(unavailableSkus);
      toListResult.add((requestStatus == null) ? null : requestStatus.code);
      toListResult.add(productData);
      return toListResult;
    }

    /**
     * The list and map arrive already decoded by the codec, with Product values rebuilt through
     * the tag 128 branch. The generic casts are unchecked, so element types are not verified here.
     */
    public static @NonNull ProductDataResponse fromList(@NonNull ArrayList<Object> list) {
      ProductDataResponse pigeonResult = new ProductDataResponse();
      Object unavailableSkus = list.get(0);
      pigeonResult.setUnavailableSkus((List<String>) unavailableSkus);
      Object requestStatus = list.get(1);
      pigeonResult.setRequestStatus(RequestStatus.values()[(int) requestStatus]);
      Object productData = list.get(2);
      pigeonResult.setProductData((Map<String, Product>) productData);
      return pigeonResult;
    }
  }

  /** Generated class from Pigeon that represents data sent in messages. */
  public static final class StoreInfo {
    /**
     * Both builder fields are nullable, but StoreInfo requires both, so build throws
     * IllegalStateException when either is null; because isAmazonStoreInstalled is set first, it
     * is the one named when both are missing.
     */
    public static final class Builder {
      public @Nullable Boolean installedFromAmazonStore;
      public Builder setInstalledFromAmazonStore(@Nullable Boolean setterArg) {
        this.installedFromAmazonStore = setterArg;
        return this;
      }
      public @Nullable Boolean isAmazonStoreInstalled;
      public Builder setAmazonStoreInstalled(@Nullable Boolean setterArg) {
        this.isAmazonStoreInstalled = setterArg;
        return this;
      }
      public StoreInfo build() {
        StoreInfo pigeonReturn = new StoreInfo();
        pigeonReturn.setAmazonStoreInstalled(isAmazonStoreInstalled);
        pigeonReturn.setInstalledFromAmazonStore(installedFromAmazonStore);
        return pigeonReturn;
      }
    }
    /**
     * Required; rejected by setInstalledFromAmazonStore if null.
     */
    public @NonNull Boolean installedFromAmazonStore;
    public void setInstalledFromAmazonStore(@NonNull Boolean setterArg) {
      if (setterArg == null) {
        throw new IllegalStateException("Nonnull field \"installedFromAmazonStore\" is null.");
      }
      this.installedFromAmazonStore = setterArg;
    }

    public @NonNull Boolean isAmazonStoreInstalled;
    public void setAmazonStoreInstalled(@NonNull Boolean setterArg) {
      if (setterArg == null) {
        throw new IllegalStateException("Nonnull field \"isAmazonStoreInstalled\" is null.");
      }
      this.isAmazonStoreInstalled = setterArg;
    }

    /**
     * On the wire isAmazonStoreInstalled comes first and installedFromAmazonStore second, the
     * reverse of their declaration order; fromList reads the same order, so the two methods must
     * change together.
     */
    @NonNull
    public ArrayList<Object> toList() {
      ArrayList<Object> toListResult = new ArrayList<Object>(2);
      toListResult.add(isAmazonStoreInstalled);
      toListResult.add(installedFromAmazonStore);
      return toListResult;
    }

    /**
     * Index 0 is isAmazonStoreInstalled and index 1 is installedFromAmazonStore, matching toList;
     * an unset or non-Boolean element fails in the setter or the cast.
     */
    public static @NonNull StoreInfo fromList(@NonNull ArrayList<Object> list) {
      StoreInfo pigeonResult = new StoreInfo();
      Object isAmazonStoreInstalled = list.get(0);
      pigeonResult.setAmazonStoreInstalled((Boolean) isAmazonStoreInstalled);
      Object installedFromAmazonStore = list.get(1);
      pigeonResult.setInstalledFromAmazonStore((Boolean) installedFromAmazonStore);
      return pigeonResult;
    }
  }

  /** Generated class from Pigeon that represents data sent in messages. */
  public static final class PurchaseUpdatesResponse {
    /**
     * Here userData is optional, unlike in UserDataResponse; requestStatus, receipts and hasMore
     * are required when build runs.
     */
    public static final class Builder {
      public @Nullable UserData userData;
      public Builder setUserData(@Nullable UserData setterArg) {
        this.userData = setterArg;
        return this;
      }
      public @NonNull RequestStatus requestStatus;
      public Builder setRequestStatus(@NonNull RequestStatus setterArg) {
        this.requestStatus = setterArg;
        return this;
      }
      public @NonNull List<Receipt> receipts;
      public Builder setReceipts(@NonNull List<Receipt> setterArg) {
        this.receipts = setterArg;
        return this;
      }
      public @NonNull Boolean hasMore;
      public Builder setHasMore(@NonNull Boolean setterArg) {
        this.hasMore = setterArg;
        return this;
      }
      public PurchaseUpdatesResponse build() {
        PurchaseUpdatesResponse pigeonReturn = new PurchaseUpdatesResponse();
        pigeonReturn.setUserData(userData);
        pigeonReturn.setRequestStatus(requestStatus);
        pigeonReturn.setReceipts(receipts);
        pigeonReturn.setHasMore(hasMore);
        return pigeonReturn;
      }
    }
    /**
     * May stay null, so a purchase-updates response can be built and decoded without user data.
     */
    public @Nullable UserData userData;
    public void setUserData(@Nullable UserData setterArg) {
      this.userData = setterArg;
    }

    public @NonNull RequestStatus requestStatus;
    public void setRequestStatus(@NonNull RequestStatus setterArg) {
      if (setterArg == null) {
        throw new IllegalStateException("Nonnull field \"requestStatus\" is null.");
      }
      this.requestStatus = setterArg;
    }

    /**
     * Each element is a Receipt; the codec tags it 132 when written and rebuilds it through the
     * tag 132 branch when read.
     */
    public @NonNull List<Receipt> receipts;
    public void setReceipts(@NonNull List<Receipt> setterArg) {
      if (setterArg == null) {
        throw new IllegalStateException("Nonnull field \"receipts\" is null.");
      }
      this.receipts = setterArg;
    }

    /**
     * A boxed Boolean checked for null by its setter, so a missing value is an error rather than
     * false.
     */
    public @NonNull Boolean hasMore;
    public void setHasMore(@NonNull Boolean setterArg) {
      if (setterArg == null) {
        throw new IllegalStateException("Nonnull field \"hasMore\" is null.");
      }
      this.hasMore = setterArg;
    }

    /**
     * The result looks like [userData list or null, status code, receipts, hasMore]. userData is
     * flattened to its plain list here, while receipts stays a list of Receipt objects that the
     * codec tags one by one.
     */
    @NonNull
    public ArrayList<Object> toList() {
      ArrayList<Object> toListResult = new ArrayList<Object>(4);
      toListResult.add((userData == null) ? null : userData.toList());
      toListResult.add((requestStatus == null) ? null : requestStatus.code);
      toListResult.add(receipts);
      toListResult.add(hasMore);
      return toListResult;
    }

    /**
     * A null userData is allowed and skipped; otherwise the untagged list is rebuilt with
     * UserData.fromList.
     */
    public static @NonNull PurchaseUpdatesResponse fromList(@NonNull ArrayList<Object> list) {
      PurchaseUpdatesResponse pigeonResult = new PurchaseUpdatesResponse();
      Object userData = list.get(0);
      pigeonResult.setUserData((userData == null) ? null : UserData.fromList((ArrayList<Object>)userData));
      Object requestStatus = list.get(1);
      pigeonResult.setRequestStatus(RequestStatus.values()[(int) requestStatus]);
      Object receipts = list.get(2);
      // Unchecked cast of a list whose elements the codec has already turned back into Receipt
      // objects.
      pigeonResult.setReceipts((List<Receipt>) receipts);
      Object hasMore = list.get(3);
      pigeonResult.setHasMore((Boolean) hasMore);
      return pigeonResult;
    }
  }

  /** Generated class from Pigeon that represents data sent in messages. */
  public static final class PurchaseResponse {
    /**
     * userData and receipt may stay null; only requestStatus, a PurchaseStatus, is required when
     * build runs.
     */
    public static final class Builder {
      public @Nullable UserData userData;
      public Builder setUserData(@Nullable UserData setterArg) {
        this.userData = setterArg;
        return this;
      }
      public @Nullable Receipt receipt;
      public Builder setReceipt(@Nullable Receipt setterArg) {
        this.receipt = setterArg;
        return this;
      }
      /**
       * Typed PurchaseStatus despite the field name, so its codes run from 0 to 4 rather than the
       * three RequestStatus codes.
       */
      public @NonNull PurchaseStatus requestStatus;
      public Builder setRequestStatus(@NonNull PurchaseStatus setterArg) {
        this.requestStatus = setterArg;
        return this;
      }
      public PurchaseResponse build() {
        PurchaseResponse pigeonReturn = new PurchaseResponse();
        pigeonReturn.setUserData(userData);
        pigeonReturn.setReceipt(receipt);
        pigeonReturn.setRequestStatus(requestStatus);
        return pigeonReturn;
      }
    }
    public @Nullable UserData userData;
    public void setUserData(@Nullable UserData setterArg) {
      this.userData = setterArg;
    }

    public @Nullable Receipt receipt;
    public void setReceipt(@Nullable Receipt setterArg) {
      this.receipt = setterArg;
    }

    public @NonNull PurchaseStatus requestStatus;
    public void setRequestStatus(@NonNull PurchaseStatus setterArg) {
      if (setterArg == null) {
        throw new IllegalStateException("Nonnull field \"requestStatus\" is null.");
      }
      this.requestStatus = setterArg;
    }

    /**
     * Both nested objects become plain untagged lists, or null when absent, and fromList rebuilds
     * them directly. For example, a failed purchase without receipt or user data is sent as [null,
     * null, 1].
     */
    @NonNull
    public ArrayList<Object> toList() {
      ArrayList<Object> toListResult = new ArrayList<Object>(3);
      toListResult.add((userData == null) ? null : userData.toList());
      toListResult.add((receipt == null) ? null : receipt.toList());
      toListResult.add((requestStatus == null) ? null : requestStatus.code);
      return toListResult;
    }

    /**
     * Both nested positions may be null; the status at index 2 is required and is decoded by
     * position, so 4 gives NOT_SUPPORTED.
     */
    public static @NonNull PurchaseResponse fromList(@NonNull ArrayList<Object> list) {
      PurchaseResponse pigeonResult = new PurchaseResponse();
      Object userData = list.get(0);
      pigeonResult.setUserData((userData == null) ? null : UserData.fromList((ArrayList<Object>)userData));
      Object receipt = list.get(1);
      pigeonResult.setReceipt((receipt == null) ? null : Receipt.fromList((ArrayList<Object>)receipt));
      Object requestStatus = list.get(2);
      pigeonResult.setRequestStatus(PurchaseStatus.values()[(int) requestStatus]);
      return pigeonResult;
    }
  }

  /** Generated class from Pigeon that represents data sent in messages. */
  public static final class UserData {
    /**
     * Both fields are required by UserData, so build throws IllegalStateException if userId or
     * marketplace is unset, checking userId first.
     */
    public static final class Builder {
      public @NonNull String userId;
      public Builder setUserId(@NonNull String setterArg) {
        this.userId = setterArg;
        return this;
      }
      public @NonNull String marketplace;
      public Builder setMarketplace(@NonNull String setterArg) {
        this.marketplace = setterArg;
        return this;
      }
      public UserData build() {
        UserData pigeonReturn = new UserData();
        pigeonReturn.setUserId(userId);
        pigeonReturn.setMarketplace(marketplace);
        return pigeonReturn;
      }
    }
    public @NonNull String userId;
    public void setUserId(@NonNull String setterArg) {
      if (setterArg == null) {
        throw new IllegalStateException("Nonnull field \"userId\" is null.");
      }
      this.userId = setterArg;
    }

    public @NonNull String marketplace;
    public void setMarketplace(@NonNull String setterArg) {
      if (setterArg == null) {
        throw new IllegalStateException("Nonnull field \"marketplace\" is null.");
      }
      this.marketplace = setterArg;
    }

    /**
     * Two fixed positions, userId then marketplace; this same list form is embedded untagged
     * inside the response classes.
     */
    @NonNull
    public ArrayList<Object> toList() {
      ArrayList<Object> toListResult = new ArrayList<Object>(2);
      toListResult.add(userId);
      toListResult.add(marketplace);
      return toListResult;
    }

    /**
     * A null in either position throws IllegalStateException from the setter, and a list with
     * fewer than two elements throws IndexOutOfBoundsException.
     */
    public static @NonNull UserData fromList(@NonNull ArrayList<Object> list) {
      UserData pigeonResult = new UserData();
      Object userId = list.get(0);
      pigeonResult.setUserId((String) userId);
      Object marketplace = list.get(1);
      pigeonResult.setMarketplace((String) marketplace);
      return pigeonResult;
    }
  }

  /** Codec for the message types of the callback API; each type is written as a tag byte followed by its list form. */
  public static class PigeonCodec extends StandardMessageCodec {
    /**
     * One shared instance serves every CallbackApi channel; the codec keeps no state of its own.
     */
    public static final PigeonCodec INSTANCE = new PigeonCodec();

    /**
     * Tags start at 128, above the small type values the standard codec uses for built-in types. A
     * tag is a signed byte: stream.write(128) emits 0x80, which reads back as -128 and matches
     * (byte)128. The tag is followed by the object's list, read with readValue and passed to that
     * class's fromList.
     */
    @Override
    public Object readValueOfType(byte type, @NonNull ByteBuffer buffer) {
      switch (type) {
        case (byte)128:
          return Product.fromList((ArrayList<Object>) readValue(buffer));
        case (byte)129:
          return ProductDataResponse.fromList((ArrayList<Object>) readValue(buffer));
        case (byte)130:
          return PurchaseResponse.fromList((ArrayList<Object>) readValue(buffer));
        case (byte)131:
          return PurchaseUpdatesResponse.fromList((ArrayList<Object>) readValue(buffer));
        case (byte)132:
          return Receipt.fromList((ArrayList<Object>) readValue(buffer));
        case (byte)133:
          return UserData.fromList((ArrayList<Object>) readValue(buffer));
        case (byte)134:
          return UserData.fromList((ArrayList<Object>) readValue(buffer));
        case (byte)135:
          return UserDataResponse.fromList((ArrayList<Object>) readValue(buffer));
        // Any tag not listed here falls through to the standard codec, which handles strings,
        // numbers, booleans, lists and maps.
        default:
          return super.readValueOfType(type, buffer);
      }
    }
    /**
     * The first matching instanceof check decides the tag byte. After the tag, the object's list
     * form is written through this same method, so custom objects nested inside that list receive
     * their own tags.
     */
    @Override
    public void writeValue(@NonNull ByteArrayOutputStream stream, Object value) {
      if (value instanceof Product) {
        stream.write(128);
        writeValue(stream, ((Product) value).toList());
      } else if (value instanceof ProductDataResponse) {
        stream.write(129);
        writeValue(stream, ((ProductDataResponse) value).toList());
      } else if (value instanceof PurchaseResponse) {
        stream.write(130);
        writeValue(stream, ((PurchaseResponse) value).toList());
      } else if (value instanceof PurchaseUpdatesResponse) {
        stream.write(131);
        writeValue(stream, ((PurchaseUpdatesResponse) value).toList());
      } else if (value instanceof Receipt) {
        stream.write(132);
        writeValue(stream, ((Receipt) value).toList());
      } else if (value instanceof UserData) {
        stream.write(133);
        writeValue(stream, ((UserData) value).toList());
      } else if (value instanceof UserData) {
        stream.write(134);
        writeValue(stream, ((UserData) value).toList());
      } else if (value instanceof UserDataResponse) {
        stream.write(135);
        writeValue(stream, ((UserDataResponse) value).toList());
      } else {
        // Values without a tag here, including the plain lists and maps from toList, are written
        // by the standard codec, which calls back into this method for each element.
        super.writeValue(stream, value);
      }
    }
  }

  /** Generated interface from Pigeon that represents a handler of messages from Flutter. */
  public interface HostApi {

    /**
     * The only request here that returns a value directly; the other methods return nothing.
     */
    @NonNull
    StoreInfo getStoreInfo();

    void initialize();

    /**
     * CallbackApi has a sendPurchaseResponse method whose PurchaseResponse carries a
     * PurchaseStatus and an optional Receipt.
     */
    void purchase(@NonNull String sku);

    /**
     * Takes a boxed Boolean flag; PurchaseUpdatesResponse, sent through CallbackApi, carries
     * receipts and a hasMore flag.
     */
    void getPurchaseUpdates(@NonNull Boolean reset);

    void getUserData();

    /**
     * The matching response type, ProductDataResponse, splits its answer into a map of Product
     * objects and a list of unavailable SKUs.
     */
    void getProductData(@NonNull List<String> skus);

    /**
     * The only method that takes a FulfillmentResult, alongside a transaction id string.
     */
    void notifyFulfillment(@NonNull String transactionId, @NonNull FulfillmentResult fulfillmentResult);
  }
  /** Receives the outcome of a message sent to Flutter. */
  public interface Reply<T> {
    /**
     * Receives a Throwable, which the reply handlers below always create as a FlutterError.
     */
    void error(Throwable error);

    /**
     * For the Void replies used by CallbackApi, this is always called with null.
     */
    void success(T result);
  }
  /** Generated class from Pigeon that represents Flutter messages that can be called from Java.*/
  public static class CallbackApi {
    /**
     * Every send method uses this messenger to open a new BasicMessageChannel.
     */
    public final BinaryMessenger binaryMessenger;
    public CallbackApi(BinaryMessenger argBinaryMessenger){
      this.binaryMessenger = argBinaryMessenger;
    }
    /**
     * Returns PigeonCodec for every channel here. StoreInfoCodec also uses tag 128, but for
     * StoreInfo, so the two codecs must not be swapped: bytes tagged 128 by StoreInfoCodec would
     * be read by PigeonCodec as a Product.
     */
    public static MessageCodec<Object> getCodec() {
      return PigeonCodec.INSTANCE;
    }

    // A reply list with more than one element carries code, message and details of an error.
    public static void handleProductDataReply(Reply<Void> callback, Object channelReply) {
      // A reply that is not a List, such as null, is turned into a "channel-error" FlutterError.
      if (channelReply instanceof List) {
        List<Object> listReply = (List<Object>) channelReply;
        // For example, ["code", "message", "details"] becomes an error, while an empty list or
        // [null] counts as success.
        if (listReply.size() > 1) {
          // All three elements are cast to String, so a reply list must hold at least three
          // elements and a non-string detail would throw ClassCastException here.
          callback.error(new FlutterError((String) listReply.get(0), (String) listReply.get(1), (String) listReply.get(2)));
        } else {
          callback.success(null);
        }
      } else {
        callback.error(new FlutterError("channel-error", "Unable to establish connection on channel.", ""));
      }
    }

    /**
     * Applies the same rules as handleProductDataReply to replies from the purchase channel.
     */
    public static void handlePurchaseReply(Reply<Void> callback, Object channelReply) {
      if (channelReply instanceof List) {
        List<Object> listReply = (List<Object>) channelReply;
        if (listReply.size() > 1) {
          callback.error(new FlutterError((String) listReply.get(0), (String) listReply.get(1), (String) listReply.get(2)));
        } else {
          callback.success(null);
        }
      } else {
        callback.error(new FlutterError("channel-error", "Unable to establish connection on channel.", ""));
      }
    }

    /**
     * Same reply rules, for sendPurchaseUpdatesResponse.
     */
    public static void handlePurchaseUpdatesReply(Reply<Void> callback, Object channelReply) {
      if (channelReply instanceof List) {
        List<Object> listReply = (List<Object>) channelReply;
        if (listReply.size() > 1) {
          callback.error(new FlutterError((String) listReply.get(0), (String) listReply.get(1), (String) listReply.get(2)));
        } else {
          callback.success(null);
        }
      } else {
        callback.error(new FlutterError("channel-error", "Unable to establish connection on channel.", ""));
      }
    }

    /**
     * Same reply rules, for sendUserDataResponse.
     */
    public static void handleUserDataReply(Reply<Void> callback, Object channelReply) {
      if (channelReply instanceof List) {
        List<Object> listReply = (List<Object>) channelReply;
        if (listReply.size() > 1) {
          callback.error(new FlutterError((String) listReply.get(0), (String) listReply.get(1), (String) listReply.get(2)));
        } else {
          callback.success(null);
        }
      } else {
        callback.error(new FlutterError("channel-error", "Unable to establish connection on channel.", ""));
      }
    }

    /**
     * Creates a new BasicMessageChannel with PigeonCodec each time it is called. The response is
     * the only element of the argument list, and the callback runs once Flutter replies, through
     * handleUserDataReply.
     */
    public void sendUserDataResponse(@NonNull UserDataResponse responseArg, @NonNull Reply<Void> callback) {
      final String channelName = "dev.flutter.pigeon.amazon_iap.AmazonIapCallbackApi.onUserDataResponse";
      BasicMessageChannel<Object> channel =
          new BasicMessageChannel<>(binaryMessenger, channelName, getCodec());
      ArrayList<Object> channelArgs = new ArrayList<>();
      // Added as the object itself, so the codec writes it with tag 135 followed by its list form.
      channelArgs.add(responseArg);
      channel.send(
          channelArgs,
          channelReply -> handleUserDataReply(callback, channelReply));
    }

    /**
     * Same one-argument send; the response is written with tag 131 and its receipts are tagged 132
     * one by one.
     */
    public void sendPurchaseUpdatesResponse(@NonNull PurchaseUpdatesResponse responseArg, @NonNull Reply<Void> callback) {
      final String channelName = "dev.flutter.pigeon.amazon_iap.AmazonIapCallbackApi.onPurchaseUpdatesResponse";
      BasicMessageChannel<Object> channel =
          new BasicMessageChannel<>(binaryMessenger, channelName, getCodec());
      ArrayList<Object> channelArgs = new ArrayList<>();
      channelArgs.add(responseArg);
      channel.send(
          channelArgs,
          channelReply -> handlePurchaseUpdatesReply(callback, channelReply));
    }

    /**
     * Same pattern; PurchaseResponse is written with tag 130, and its nested receipt and user data
     * go as untagged lists.
     */
    public void sendPurchaseResponse(@NonNull PurchaseResponse responseArg, @NonNull Reply<Void> callback) {
      final String channelName = "dev.flutter.pigeon.amazon_iap.AmazonIapCallbackApi.onPurchaseResponse";
      BasicMessageChannel<Object> channel =
          new BasicMessageChannel<>(binaryMessenger, channelName, getCodec());
      ArrayList<Object> channelArgs = new ArrayList<>();
      channelArgs.add(responseArg);
      channel.send(
          channelArgs,
          channelReply -> handlePurchaseReply(callback, channelReply));
    }

    /**
     * Same pattern; ProductDataResponse is written with tag 129, and each Product in its map is
     * tagged 128.
     */
    public void sendProductDataResponse(@NonNull ProductDataResponse responseArg, @NonNull Reply<Void> callback) {
      final String channelName = "dev.flutter.pigeon.amazon_iap.AmazonIapCallbackApi.onProductDataResponse";
      BasicMessageChannel<Object> channel =
          new BasicMessageChannel<>(binaryMessenger, channelName, getCodec());
      ArrayList<Object> channelArgs = new ArrayList<>();
      channelArgs.add(responseArg);
      channel.send(
          channelArgs,
          channelReply -> handleProductDataReply(callback, channelReply));
    }
  }
  /** Codec for the host API; StoreInfo is written as tag byte 128 followed by its list form. */
  public static class StoreInfoCodec extends StandardMessageCodec {
    /**
     * Stateless shared instance; it only knows StoreInfo, whose HostApi.getStoreInfo is the one
     * method here that returns a message object.
     */
    public static final StoreInfoCodec INSTANCE = new StoreInfoCodec();

    /**
     * Tag 128 here means StoreInfo; the object's two-element list follows it and is rebuilt by
     * StoreInfo.fromList.
     */
    @Override
    public Object readValueOfType(byte type, @NonNull ByteBuffer buffer) {
      switch (type) {
        case (byte)128:
          return StoreInfo.fromList((ArrayList<Object>) readValue(buffer));
        default:
          return super.readValueOfType(type, buffer);
      }
    }
    /**
     * Only StoreInfo gets a tag byte; every other value goes to the standard codec as is.
     */
    @Override
    public void writeValue(@NonNull ByteArrayOutputStream stream, Object value) {
      if (value instanceof StoreInfo) {
        stream.write(128);
        writeValue(stream, ((StoreInfo) value).toList());
      } else {
        super.writeValue(stream, value);
      }
    }
  }
}
