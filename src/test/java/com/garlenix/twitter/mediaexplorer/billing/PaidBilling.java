/*
 * A BillingClient that answers every supported call with OK, and answers purchase queries with a
 * single owned purchase built from PURCHASE and the current signature. install() clears
 * BillingProcessor's static INSTANCE and stores the new client in the static next. The Builder
 * shadow then returns next from build() and routes the purchases listener into it, so install must
 * run before the code under test builds its client. Each answer is posted to a main-looper
 * Handler, so callbacks run only when the looper is idled. Calls the tests do not use throw
 * UnsupportedOperationException.
 */
package com.garlenix.twitter.mediaexplorer.billing;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.PriceChangeConfirmationListener;
import com.android.billingclient.api.PriceChangeFlowParams;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryResponseListener;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

import java.util.Collections;
import java.util.List;

/**
 * Test double of Play Billing that answers "paid": adfree_version is listed and owned. Tests hand it
 * to BillingProcessor with @Config(shadows = PaidBilling.Builder.class); answers come on the main
 * looper, as Play Billing's do.
 */
public class PaidBilling extends BillingClient {
	/**
	 * Tests sign exactly these bytes, so any change to this string breaks the signatures made over
	 * it.
	 */
	public static final String PURCHASE = "{\"productId\":\"adfree_version\",\"purchaseToken\":\"t1\",\"purchaseState\":0,\"acknowledged\":true}";
	private static final String LISTING = "{\"productId\":\"adfree_version\",\"type\":\"inapp\",\"price\":\"1,99 \u20ac\","
			+ "\"price_amount_micros\":1990000,\"price_currency_code\":\"EUR\",\"title\":\"Ad-free\",\"description\":\"No ads\"}";
	/**
	 * One shared result, returned or passed by every answering call.
	 */
	private static final BillingResult OK = BillingResult.newBuilder().setResponseCode(BillingResponseCode.OK).build();

	/** The client the next BillingProcessor gets. */
	public static PaidBilling next;

	/**
	 * Set to false to make the product query answer with a null list instead of a list holding one
	 * listing.
	 */
	public boolean listed = true;
	/**
	 * Sent with each owned purchase. Tests replace it with a signature they computed themselves.
	 */
	public String signature = "bm90IHNpZ25lZA==";
	/**
	 * Counts launchBillingFlow calls.
	 */
	public int launches;
	private boolean connected = true;
	/**
	 * Filled by Builder.setListener. launchBillingFlow delivers its purchases here, so this stays
	 * null unless the shadow builder built the client.
	 */
	private PurchasesUpdatedListener purchasesListener;
	/**
	 * Kept from startConnection so that disconnect() can report the lost connection.
	 */
	private BillingClientStateListener stateListener;
	private final Handler main = new Handler(Looper.getMainLooper());

	/** A fresh double, and no BillingProcessor left from an earlier test. */
	public static PaidBilling install() throws Exception {
		// Reflection reaches the private static field. Clearing it stops a processor left over
		// from an earlier test from being reused with an old client.
		java.lang.reflect.Field f = BillingProcessor.class.getDeclaredField("INSTANCE");
		f.setAccessible(true);
		f.set(null, null);
		return next = new PaidBilling();
	}

	public void disconnect() {
		connected = false;
		// After this call, isReady returns false, while getConnectionState still returns
		// CONNECTED.
		main.post(stateListener::onBillingServiceDisconnected);
	}

	private List<Purchase> owned() {
		try {
			// The Purchase constructor may throw a checked exception. Rethrowing it as an
			// AssertionError fails the test on bad purchase data.
			return Collections.singletonList(new Purchase(PURCHASE, signature));
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}

	@Override
	public void startConnection(BillingClientStateListener listener) {
		stateListener = listener;
		// Setup always succeeds, on a later pass of the main looper.
		main.post(() -> listener.onBillingSetupFinished(OK));
	}

	@Override
	public boolean isReady() {
		return connected;
	}

	@Override
	public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener listener) {
		main.post(() -> {
			try {
				// SkuDetails is parsed from LISTING on every query; when listed is false the list
				// passed is null.
				listener.onSkuDetailsResponse(OK, listed
						? Collections.singletonList(new com.android.billingclient.api.SkuDetails(LISTING)) : null);
			} catch (Exception e) {
				throw new AssertionError(e);
			}
		});
	}

	@Override
	public void queryPurchasesAsync(String skuType, PurchasesResponseListener listener) {
		main.post(() -> listener.onQueryPurchasesResponse(OK, owned()));
	}

	@Override
	public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
		launches++;
		// The result of a purchase arrives through the listener handed to the builder, not through
		// the return value.
		main.post(() -> purchasesListener.onPurchasesUpdated(OK, owned()));
		return OK;
	}

	@Override
	public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener listener) {
		main.post(() -> listener.onAcknowledgePurchaseResponse(OK));
	}

	@Override
	public int getConnectionState() {
		return ConnectionState.CONNECTED;
	}

	@Override
	public BillingResult isFeatureSupported(String feature) {
		return OK;
	}

	@Override
	public Purchase.PurchasesResult queryPurchases(String skuType) {
		throw new UnsupportedOperationException();
	}

	@Override
	public void consumeAsync(ConsumeParams params, ConsumeResponseListener listener) {
		throw new UnsupportedOperationException();
	}

	@Override
	public void endConnection() {
	}

	@Override
	public void launchPriceChangeConfirmationFlow(Activity activity, PriceChangeFlowParams params,
			PriceChangeConfirmationListener listener) {
		throw new UnsupportedOperationException();
	}

	@Override
	public void queryPurchaseHistoryAsync(String skuType, PurchaseHistoryResponseListener listener) {
		throw new UnsupportedOperationException();
	}

	/** Play Billing's client builder, building the double instead. */
	@Implements(BillingClient.Builder.class)
	public static class Builder {
		/**
		 * setListener returns this real builder so that chained builder calls keep working.
		 */
		@RealObject
		private BillingClient.Builder real;

		@Implementation
		protected BillingClient.Builder setListener(PurchasesUpdatedListener listener) {
			// Writes into next, so install() must already have set it.
			next.purchasesListener = listener;
			return real;
		}

		@Implementation
		protected BillingClient build() {
			return next;
		}
	}
}
