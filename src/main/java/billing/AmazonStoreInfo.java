/*
 * Two store flags; BillingMessageCodec in mode 0 requires both when decoding.
 */
package billing;

public final class AmazonStoreInfo {
    public Boolean isAmazonStoreInstalled;
    public Boolean installedFromAmazonStore;
}
