/*
 * Connects BillingProcessor events to the ad setting and to analytics for one Activity. The
 * constructor gets the singleton and builds a handler, but the handler receives events only after
 * listen() registers it, and this class never unregisters it. When initialization succeeds, a
 * fresh store query for the ad-free product sets whether ads show. Purchasing or consuming either
 * of two fixed product ids also switches ads off or back on.
 */
package com.garlenix.twitter.mediaexplorer.billing;

import android.app.Activity;
import android.widget.Toast;

import com.garlenix.twitter.mediaexplorer.AppStateManager;
import com.garlenix.twitter.mediaexplorer.analytics.FirebaseAnalyticsControl;

import java.util.List;

import timber.log.Timber;

public class PurchaseChecker {

    private static final String TAG = "PurchaseChecker";

    /**
     * Built once in the constructor; each listen() call adds this same object again.
     */
    private BillingProcessor.IBillingHandler mBillingHandler;
    private BillingProcessor bp;
    private Activity mActivity;
    /**
     * Holds the show-ads setting that the billing callbacks switch.
     */
    private AppStateManager mAppStateMgr;

    public PurchaseChecker(Activity activity) {
        bp = BillingProcessor.getInstance();
        mActivity = activity;
        mAppStateMgr = new AppStateManager(mActivity);
        initBillingHandler();
    }

    private void initBillingHandler() {
        mBillingHandler = new BillingProcessor.IBillingHandler() {
            @Override
            public void onProductPurchased(String productId) {
                // These literal ids are compared independently of
                // AppProducts.getProductIdAdFree(); other products are only logged and sent to
                // analytics.
                if (productId.equals("adfree_version") || productId.equals("android.test.purchased")) {
                    mAppStateMgr.setShowAds(false);
                }

                Timber.d(TAG, "Purchased product " +  productId);
                FirebaseAnalyticsControl.getInstance().logInAppPurchaseSuccess(productId);

            }

            @Override
            public void onProductConsumed(int errorCode, String productId) {
                // Only a successful consume of either id turns ads back on; failures go to
                // analytics and leave the setting unchanged.
                if (errorCode == BillingProcessor.BillingResponseCode.OK) {

                    Timber.d(TAG, "Consumed  product " + productId);

                    if (productId.equals("adfree_version") || productId.equals("android.test.purchased")) {
                        mAppStateMgr.setShowAds(true);
                    }
                } else {
                    FirebaseAnalyticsControl.getInstance().logInAppConsumptionError(errorCode, productId);
                }
            }

            @Override
            public void onPurchaseHistoryRestored(List<InAppPurchase> inAppPurchases) {
                if (inAppPurchases != null) {
                    for (InAppPurchase purchase : inAppPurchases) {
                        Timber.d("Owned Managed Product: " + purchase.getProductId());
                    }
                }
            }

            @Override
            public void onBillingError(int errorCode, String errorDesc, String productId) {

                // Cancellations and failures are logged to analytics under separate events.
                if (errorCode == BillingProcessor.BillingResponseCode.USER_CANCELED) {
                    Timber.i("User canceled purchasing of product " + productId);
                    FirebaseAnalyticsControl.getInstance().logInAppPurchaseUserCanceled(productId);

                } else {
                    Timber.e("Purchasing of product " + productId + " failed with error code=" + errorCode);
                    FirebaseAnalyticsControl.getInstance().logInAppPurchaseError(errorCode, errorDesc, productId);
                }
            }

            @Override
            public void onBillingInitializationSuccess() {
                Timber.d("Billing initialized ");
                FirebaseAnalyticsControl.getInstance().logInitInAppBillingService(BillingProcessor.BillingResponseCode.OK, BillingProcessor.ErrorReason.INIT_SUCCESS);

                // Ads are decided by a store query rather than by BillingProcessor's cached
                // purchases; both callbacks ignore any id other than the one requested.
                final String productId = AppProducts.getProductIdAdFree();
                bp.purchaseCheck(productId, new BillingProcessor.IPurchaseCheckCallback() {

                    @Override
                    public void isPurchased(String prodId) {
                        if (prodId.equals(productId)) {
                            mAppStateMgr.setShowAds(false);
                        }
                    }

                    @Override
                    public void isNotPurchased(String prodId) {
                        if (prodId.equals(productId)) {
                            mAppStateMgr.setShowAds(true);
                        }
                    }
                });
            }

            @Override
            public void onBillingInitializationError(int errorCode, String errorDesc) {
                Timber.e("Billing initialization failed with response code " + errorCode);
                FirebaseAnalyticsControl.getInstance().logInitInAppBillingService(errorCode, errorDesc);
            }
        };
    }

    /**
     * Initialization callbacks are delivered only to handlers registered when they fire, so a
     * checker that listens after setup finishes never runs the ad-free check above.
     */
    public void listen() {
        if (bp != null) {
            bp.registerBillingHandler(mBillingHandler);
        }
    }

    /**
     * Uses runOnUiThread so the toast can be requested from any thread; it does nothing without an
     * Activity.
     */
    private void showToast(final String text) {
        if (mActivity != null) {
            mActivity.runOnUiThread(() -> Toast.makeText(mActivity, text, Toast.LENGTH_LONG).show());
        }
    }
}
