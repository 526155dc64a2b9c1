/*
 * Adapts a Play Billing Library SkuDetails to the app's own type; each getter reads the wrapped
 * object on every call, so nothing is cached here.
 */
package com.garlenix.twitter.mediaexplorer.billing;

public class SkuDetails {

    private final com.android.billingclient.api.SkuDetails origSkuDetails;

    /**
     * Private, so instances are created only through build.
     */
    private SkuDetails(final com.android.billingclient.api.SkuDetails origSkuDetail) {
        this.origSkuDetails = origSkuDetail;
    }

    public String getProductId() {
        return this.origSkuDetails.getSku();
    }

    public String getTitle() {
        return this.origSkuDetails.getTitle();
    }

    public String getDescription() {
        return this.origSkuDetails.getDescription();
    }

    public String getPrice() {
        return this.origSkuDetails.getPrice();
    }

    public String getPriceCurrencyCode() {
        return this.origSkuDetails.getPriceCurrencyCode();
    }

    public String getType() {
        return this.origSkuDetails.getType();
    }

    /**
     * Returns the wrapped library object for calls that need the library type itself.
     */
    public com.android.billingclient.api.SkuDetails getOrigSkuDetails() {
        return origSkuDetails;
    }

    /**
     * Performs no null check: a null argument is stored and fails only later, when a getter
     * dereferences it.
     */
    public static SkuDetails build(com.android.billingclient.api.SkuDetails skuDetails) {
        SkuDetails details = new SkuDetails(skuDetails);
        return details;
    }
}
