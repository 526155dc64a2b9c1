/*
 * Wraps a Play Billing Library client as a lazily created singleton for one-time (INAPP) products.
 * Construction starts the connection. On success it loads product details into mSkuList/mSkuMap
 * and owned purchases into mPurchaseMap/mInAppPurchases, then notifies the registered handlers.
 * purchase() stores the product being bought in mCurrentPurchaseId, and onPurchasesUpdated matches
 * the returned purchases against that id, verifies and acknowledges them, reports them to handlers
 * and resets the id. Handlers are only notified at the moment each asynchronous result arrives, so
 * a handler registered later misses earlier initialization events.
 */
package com.garlenix.twitter.mediaexplorer.billing;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.garlenix.twitter.mediaexplorer.TwitterExplorerApp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import timber.log.Timber;

public class BillingProcessor implements PurchasesUpdatedListener {
    private static final String TAG = "BillingProcessor";

    /**
     * Sentinel for mCurrentPurchaseId while no billing flow is tracked; handlePurchases only acts
     * on SKUs equal to the tracked id, so purchases with any other SKU are ignored.
     */
    private static final String PURCHASE_ID_NOT_SET = "purchase_id_not_set";

    // Variables
    private static BillingProcessor INSTANCE; /* @Nullable */

    /**
     * Set by purchase() just before the flow launches, and reset at the start of purchase() and at
     * the end of every onPurchasesUpdated.
     */
    private String mCurrentPurchaseId = PURCHASE_ID_NOT_SET;
    private final String mLicenseKey, mMerchantId;
    private Context mContext;
    private BillingClient mBillingClient;
    /**
     * Filled from the same details query as mSkuMap; the map keys each entry by SKU for lookups in
     * purchase() and getPurchaseListingDetails().
     */
    private final List<com.android.billingclient.api.SkuDetails> mSkuList = new ArrayList<>();
    private final Map<String, com.android.billingclient.api.SkuDetails> mSkuMap = new HashMap<>();
    /**
     * Owned purchases keyed by SKU; consumePurchase needs an entry here to get the purchase token,
     * and mInAppPurchases is the parallel list handed to handlers.
     */
    private final Map<String, Purchase> mPurchaseMap = new HashMap<>();
    private final List<InAppPurchase> mInAppPurchases = new ArrayList<>();
    /**
     * Written by the setup and disconnect callbacks, and raised again by isInitialized when the
     * client reports ready.
     */
    private boolean mBillingServiceConnected = false;

    private List<IBillingHandler> mSubscribedBillingHandlers = new ArrayList<>();

    /**
     * The connection starts inside the constructor, so setup results arrive asynchronously after
     * getInstance has already returned.
     */
    private BillingProcessor(Context context, String license, String merchantId, String[] inAppSkuArray) {
        mLicenseKey = license;
        mMerchantId = merchantId;
        mContext = context;
        initialize(inAppSkuArray);
    }

    public static BillingProcessor getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new BillingProcessor(TwitterExplorerApp.getAppContext(),
                    "PLAY_LICENSE_KEY_PLACEHOLDER",
                    "MERCHANT_ID_PLACEHOLDER", AppProducts.getProductIds());
        }
        return INSTANCE;
    }

    private void initialize(final String[] inAppSkuArray) {
        // The library requires enablePendingPurchases before build(); setListener(this) routes
        // every purchase update to onPurchasesUpdated.
        mBillingClient = BillingClient.newBuilder(mContext)
                .enablePendingPurchases()
                .setListener(this)
                .build();
        mBillingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    mBillingServiceConnected = true;

                    // The two queries run independently, so handlers may receive
                    // onBillingInitializationSuccess and onPurchaseHistoryRestored in either
                    // order.
                    initProducts(inAppSkuArray);
                    initPurchases();

                } else {
                    // Handlers receive the library response code with BILLING_SETUP_FAILED; the
                    // connection is not restarted here.
                    mBillingServiceConnected = false;
                    for (IBillingHandler handler : mSubscribedBillingHandlers) {
                        handler.onBillingInitializationError(billingResult.getResponseCode(), ErrorReason.BILLING_SETUP_FAILED);
                    }
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                // Only the flag changes; the client and the cached products and purchases are
                // kept.
                mBillingServiceConnected = false;
            }
        });
    }

    private void initProducts(final String[] inAppSkuArray) {
        if (mBillingServiceConnected) {
            List<String> skuList = new ArrayList<>();
            for (String skuId : inAppSkuArray) {
                skuList.add(skuId);
            }
            SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
            // All ids are queried as INAPP products in one request.
            params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP);
            mBillingClient.querySkuDetailsAsync(params.build(),
                    new SkuDetailsResponseListener() {
                        @Override
                        public void onSkuDetailsResponse(BillingResult billingResult, List<com.android.billingclient.api.SkuDetails> skuDetailsList) {
                            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                                // An OK result with a null or empty list still reports success; in
                                // that case mSkuMap stays empty and purchase() launches nothing.
                                if (skuDetailsList != null && skuDetailsList.size() > 0) {
                                    mSkuList.addAll(skuDetailsList);
                                    for (com.android.billingclient.api.SkuDetails skuDetails : mSkuList) {
                                        mSkuMap.put(skuDetails.getSku(), skuDetails);
                                    }
                                }
                                for (IBillingHandler handler : mSubscribedBillingHandlers) {
                                    handler.onBillingInitializationSuccess();
                                }
                            } else {
                                for (IBillingHandler handler : mSubscribedBillingHandlers) {
                                    handler.onBillingInitializationError(billingResult.getResponseCode(), ErrorReason.INIT_PRODUCTS_FAILED);
                                }
                            }
                        }
                    });
        }
    }

    /**
     * Restores owned purchases. A SKU that is already in mPurchaseMap is skipped, so the first
     * verified purchase for each SKU wins. Handlers receive the whole accumulated list whatever
     * the response code.
     */
    private void initPurchases() {
        // init purchases
        mBillingClient.queryPurchasesAsync(BillingClient.SkuType.INAPP,
                new PurchasesResponseListener() {
                    @Override
                    public void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> purchases) {
                        for (Purchase purchase : purchases) {
                            for (String sku : purchase.getSkus()) {
                                if (!mPurchaseMap.containsKey(sku)
                                        && verifyPurchaseSignature(sku, purchase.getOriginalJson(), purchase.getSignature())) {
                                    mPurchaseMap.put(sku, purchase);
                                    mInAppPurchases.add(new InAppPurchase(sku, purchase.getPurchaseToken()));
                                }
                            }
                        }
                        for (IBillingHandler handler : mSubscribedBillingHandlers) {
                            handler.onPurchaseHistoryRestored(mInAppPurchases);
                        }
                    }
                });
    }

    private String getLicenseKey() {
        return mLicenseKey;
    }

    private String getMerchantId() {
        return mLicenseKey;
    }

    /**
     * Ends the client connection; the singleton keeps this client afterwards.
     */
    public void disconnect() {
        mBillingClient.endConnection();
    }

    /**
     * Null is ignored and duplicates are not checked, so a handler added twice is called twice for
     * each event.
     */
    public void registerBillingHandler(final IBillingHandler billingHandler) {
        if (billingHandler != null)
            mSubscribedBillingHandlers.add(billingHandler);
    }

    public void unregisterBillingHandler(final IBillingHandler billingHandler) {
        if (billingHandler != null)
            mSubscribedBillingHandlers.remove(billingHandler);
    }

    /**
     * Returns the live list that later purchases and consumptions modify, not a snapshot.
     */
    public List<InAppPurchase> getInAppPurchases(){
        return mInAppPurchases;
    }

    // ON UPDATED LISTENER CALLBACK METHODS
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {

        // Only OK results go straight to handlePurchases; the other response codes are handled by
        // the branches below.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            handlePurchases(billingResult.getResponseCode(), purchases);

        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            //query purchases and handle received purchases
            mBillingClient.queryPurchasesAsync(BillingClient.SkuType.INAPP,
                    new PurchasesResponseListener() {
                        @Override
                        public void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> purchases) {
                            // A null list from the owned-purchases query is skipped instead of
                            // being handled.
                            if (purchases != null) {
                                handlePurchases(billingResult.getResponseCode(), purchases);
                            }
                        }
                    });

        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
            // Cancellation is only logged; handlers are not notified.
            Timber.i("User canceled purchasing of product " + mCurrentPurchaseId);

        } else {
            //handle any other error codes.
            for (IBillingHandler handler : mSubscribedBillingHandlers) {
                // Every other response code reaches handlers as UNKNOWN_ERROR, tagged with the
                // tracked product id.
                handler.onBillingError(billingResult.getResponseCode(), ErrorReason.UNKNOWN_ERROR, mCurrentPurchaseId);
            }
        }

        // Reached after every branch, so each update ends tracking of the current purchase.
        mCurrentPurchaseId = PURCHASE_ID_NOT_SET;
    }

    /**
     * Only SKUs equal to mCurrentPurchaseId in the PURCHASED state are processed; pending
     * purchases pass through silently. For example, after purchase(activity, "adfree_version"), a
     * purchase listing that SKU as PURCHASED is verified, acknowledged if needed, stored, and
     * reported through onProductPurchased. responseCode is used only in the signature error
     * report.
     */
    private void handlePurchases(int responseCode, List<Purchase> purchases) {
        // handle received purchases
        for (Purchase purchase : purchases) {
            for (String sku : purchase.getSkus()) {

                if (mCurrentPurchaseId.equals(sku)) {

                    if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                        String signature = purchase.getSignature();
                        if (verifyPurchaseSignature(sku, purchase.getOriginalJson(), signature)) {

                            // grant entitlement to the user and acknowledge purchase if needed
                            if (!purchase.isAcknowledged()) {

                                AcknowledgePurchaseParams acknowledgePurchaseParams =
                                        AcknowledgePurchaseParams.newBuilder()
                                                .setPurchaseToken(purchase.getPurchaseToken())
                                                .build();
                                // Recording and notification happen inside the acknowledgement
                                // callback, so handlers hear of the purchase only after the
                                // acknowledge call completes.
                                mBillingClient.acknowledgePurchase(acknowledgePurchaseParams, billingResult -> {
                                    mPurchaseMap.put(sku, purchase);
                                    mInAppPurchases.add(new InAppPurchase(sku, purchase.getPurchaseToken()));
                                    for (IBillingHandler handler : mSubscribedBillingHandlers) {
                                        handler.onProductPurchased(sku);
                                    }
                                });

                            } else {
                                // The purchase is already acknowledged, so it is recorded and
                                // reported at once.
                                mPurchaseMap.put(sku, purchase);
                                mInAppPurchases.add(new InAppPurchase(sku, purchase.getPurchaseToken()));
                                for (IBillingHandler handler : mSubscribedBillingHandlers) {
                                    handler.onProductPurchased(sku);
                                }
                            }

                        } else {
                            // A failed check goes to handlers as INVALID_SIGNATURE, with the
                            // update's response code and the SKU.
                            Timber.e(TAG, "Public key signature doesn't match!");
                            for (IBillingHandler handler : mSubscribedBillingHandlers) {
                                handler.onBillingError(responseCode, ErrorReason.INVALID_SIGNATURE, sku);
                            }
                        }
                    }
                }
            }
        }

    }

    /**
     * This method can only raise the flag. If the client is not ready, the value last set by the
     * connection callbacks is returned.
     */
    public boolean isInitialized() {
        if (mBillingClient != null
                && mBillingClient.isReady()) {
            mBillingServiceConnected = true;
        }
        return mBillingServiceConnected;
    }

    /**
     * If the client is not ready or the id is missing from mSkuMap (for example, before the
     * details query returns), nothing launches and no callback fires. The launch response code is
     * read and discarded; the outcome arrives later through onPurchasesUpdated.
     */
    public void purchase(Activity activity, String productId) {
        mCurrentPurchaseId = PURCHASE_ID_NOT_SET;
        if (mBillingClient != null
                && mBillingClient.isReady()) {
            com.android.billingclient.api.SkuDetails skuDetails = mSkuMap.get(productId);
            if (skuDetails != null) {
                BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                        .setSkuDetails(skuDetails)
                        .build();
                mCurrentPurchaseId = productId;
                mBillingClient.launchBillingFlow(activity, billingFlowParams).getResponseCode();
            }
        }
    }

    /**
     * Queries the store on every call instead of using mPurchaseMap. isNotPurchased fires only
     * when no PURCHASED entry listing the id passes signature verification. The response code is
     * not examined.
     */
    public void purchaseCheck(String productId, IPurchaseCheckCallback callback) {
        mBillingClient.queryPurchasesAsync(BillingClient.SkuType.INAPP, new PurchasesResponseListener() {
            @Override
            public void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> list) {
                boolean found = false;
                for (Purchase purchase : list) {
                    for (String sku : purchase.getSkus()) {
                        if (sku.equals(productId)) {
                            if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED
                                    && verifyPurchaseSignature(sku, purchase.getOriginalJson(), purchase.getSignature())) {
                                callback.isPurchased(productId);
                                found = true;
                                break;
                            }
                        }
                    }
                }
                if (!found)
                    callback.isNotPurchased(productId);
            }
        });
    }

    /**
     * Wraps the cached library details in this package's own SkuDetails type, not the fully
     * qualified library class used above; unknown ids return null.
     */
    public SkuDetails getPurchaseListingDetails(String productId) {
        if (mSkuMap.containsKey(productId)) {
            return SkuDetails.build(mSkuMap.get(productId));
        }
        return null;
    }

    /**
     * Returns silently, with no handler callback, unless the client is initialized and a purchase
     * for the id is recorded.
     */
    public void consumePurchase(final String productId) {

        if (!isInitialized() || !mPurchaseMap.containsKey(productId)) {
            return;
        }

        ConsumeParams consumeParams =
                ConsumeParams.newBuilder()
                        .setPurchaseToken(mPurchaseMap.get(productId).getPurchaseToken())
                        .build();
        // On OK the id leaves mPurchaseMap and every mInAppPurchases entry for it is removed.
        // Handlers receive the response code whether or not the consume succeeded.
        mBillingClient.consumeAsync(consumeParams, (billingResult, purchaseToken) -> {
            int responseCode = billingResult.getResponseCode();
            if (responseCode == BillingClient.BillingResponseCode.OK) {
                mPurchaseMap.remove(productId);
                Iterator<InAppPurchase> iter = mInAppPurchases.iterator();
                while (iter.hasNext()) {
                    if (productId.equals(iter.next().getProductId()))
                        iter.remove();
                }
            } else {
                Timber.e(TAG,"Error occurred when consuming product " + purchaseToken
                        + " with response-code: " + responseCode);
            }

            for (IBillingHandler handler : mSubscribedBillingHandlers) {
                handler.onProductConsumed(responseCode, productId);
            }
    });
    }

    /**
     * Callbacks that BillingProcessor fans out to every registered handler.
     */
    public interface IBillingHandler {
        void onProductPurchased(String productId);

        void onBillingError(int errorCode, String errorDesc, String productId);

        void onBillingInitializationSuccess();

        void onBillingInitializationError(int errorCode, String errorDesc);

        void onProductConsumed(int errorCode, String productId);

        void onPurchaseHistoryRestored(List<InAppPurchase> inAppPurchases);
    }

    // PRIVATE HELPER METHODS
    private boolean verifyPurchaseSignature(String productId, String purchaseData, String dataSignature) {
        // Any exception from the check is caught, and the method falls through to false.
        try {
            return TextUtils.isEmpty(getLicenseKey()) || Security.verifyPurchase(productId, getLicenseKey(), purchaseData, dataSignature);
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * Receives the productId that was passed to purchaseCheck.
     */
    public interface IPurchaseCheckCallback {
        void isPurchased(String productId);

        void isNotPurchased(String productId);
    }

    /**
     * Strings passed as errorDesc to handlers; INIT_SUCCESS is not sent by BillingProcessor
     * itself.
     */
    public interface ErrorReason {
        String UNKNOWN_ERROR = "UnknownError";
        String BILLING_SETUP_FAILED = "BillingSetupFailed";
        String INIT_PRODUCTS_FAILED = "InitProductsFailed";
        String INVALID_SIGNATURE = "InvalidSignature";
        String INIT_SUCCESS = "InitSuccess";
    }

    /**
     * Integer codes that handlers compare against the errorCode values forwarded from
     * billingResult.getResponseCode().
     */
    public interface BillingResponseCode {

        /**
         * Success.
         */
        int OK = 0;

        /**
         * User pressed back or canceled a dialog.
         */
        int USER_CANCELED = 1;

        /**
         * Billing service is unavailable.
         */
        int SERVICE_UNAVAILABLE = 2;

        /**
         * Billing API version is not supported for the type requested.
         */
        int BILLING_UNAVAILABLE = 3;

        /**
         * Requested product is not available for purchase.
         */
        int ITEM_UNAVAILABLE = 4;

        /**
         * Invalid arguments provided to the API. This error can also indicate that the
         * application was not correctly signed or properly set up for in-app billing in Google Play,
         * or does not have the necessary permissions in its manifest.
         */
        int DEVELOPER_ERROR = 5;

        /**
         * Fatal error during the API action.
         */
        int ERROR = 6;

        /**
         * Failure to purchase since item is already owned.
         */
        int ITEM_ALREADY_OWNED = 7;

        /**
         * Failure to consume since item is not owned.
         */
        int ITEM_NOT_OWNED = 8;

        /**
         * Play Store service is not connected now - potentially transient state.
         */
        int SERVICE_DISCONNECTED = -1;

        /**
         * The request has reached the maximum timeout before Google Play responds.
         */
        int SERVICE_TIMEOUT = -3;

        /**
         * Indicates that the API version is not supported for the type of billing
         * requested (e.g. in-app items or subscriptions).
         */
        int FEATURE_NOT_SUPPORTED = -2;
    }

}
