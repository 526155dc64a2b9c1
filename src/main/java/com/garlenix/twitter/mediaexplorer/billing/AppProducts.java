package com.garlenix.twitter.mediaexplorer.billing;

/**
 * Class holding product names or other definitions.
 * 
 */
public class AppProducts {

    public static String getProductIdAdFree() {
        return PRODUCT_ID_AD_FREE;
    }

    /**
     * Product id queried for details at billing setup and checked to decide whether ads are shown.
     */
    public static final String PRODUCT_ID_AD_FREE = "adfree_version";
    /**
     * Only matched by name in PurchaseChecker; it is never part of the queried product list.
     */
    public static final String PRODUCT_ID_TEST_PURCHASE = "android.test.purchased";

    /**
     * List of products offered by the app.
     */
    public static String[] getProductIds() {
        // A new array on every call, so a caller changing it cannot alter later queries.
        return new String[]{
                PRODUCT_ID_AD_FREE
        };
    }

    public static String getProductIdTestPurchase() {
        return PRODUCT_ID_TEST_PURCHASE;
    }

}
