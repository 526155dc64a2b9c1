/*
 * Holds one purchase as an immutable pair of product id and purchase token, both fixed at
 * construction and returned unchanged by the getters.
 */
package com.garlenix.twitter.mediaexplorer.billing;

public class InAppPurchase {

    private final String productId;
    private final String purchaseToken;

    public InAppPurchase(final String productId, final String purchaseToken) {
        this.productId = productId;
        this.purchaseToken = purchaseToken;
    }

    public String getProductId() {
        return productId;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }
}
