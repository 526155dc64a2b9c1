/*
 * Tests the shop screen's single card in each billing situation the PaidBilling test double can
 * set up. A fresh PaidBilling is installed before every test. Tests that need a connected billing
 * client also install its Builder as a Robolectric shadow, and they set the double's fields before
 * opening the shop. Results are read from the card's texts, image resource and buy button
 * visibility, from snackbars, from the count of purchase launches, and from the stored show-ads
 * flag.
 */
package com.garlenix.twitter.mediaexplorer.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garlenix.twitter.mediaexplorer.AppStateManager;
import com.garlenix.twitter.mediaexplorer.AppTestBase;
import com.garlenix.twitter.mediaexplorer.R;
import com.garlenix.twitter.mediaexplorer.TwitterExplorerApp;
import com.garlenix.twitter.mediaexplorer.billing.PaidBilling;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.Config;

import java.util.List;

public class ShoppingCartFragmentTest extends AppTestBase {
	private MainActivity main;
	private PaidBilling billing;

	@Before
	public void freshBilling() throws Exception {
		// The returned instance is kept so tests can set its listed flag, disconnect it, and read
		// how many purchases it launched.
		billing = PaidBilling.install();
	}

	private static AppStateManager state() {
		return TwitterExplorerApp.getInstance().getAppStateManager();
	}

	/** Starts with alice signed in and opens the shop from the drawer; returns its only card. */
	private View openShop() {
		signIn(1001, "alice");
		main = startApp();
		waitFor("home", () -> nav(main).getCurrentDestination().getId() == R.id.HomeTimelineGalleryFragment);
		nav(main).navigate(R.id.ShoppingCartFragment);
		waitFor("the shop list", () -> main.findViewById(R.id.shoppingItemsList) != null
				&& ((RecyclerView) main.findViewById(R.id.shoppingItemsList)).getChildCount() > 0);
		RecyclerView list = main.findViewById(R.id.shoppingItemsList);
		// The shop always shows exactly one card: the item or a placeholder.
		assertEquals(1, list.getAdapter().getItemCount());
		return list.getChildAt(0);
	}

	private static String text(View card, int id) {
		return ((TextView) card.findViewById(id)).getText().toString();
	}

	private static int image(View card) {
		// Compares the drawable by the resource id it was created from, read through its
		// Robolectric shadow.
		return shadowOf(((ImageView) card.findViewById(R.id.item_image)).getDrawable()).getCreatedFromResId();
	}

	List<String> snackbars() {
		return snackbars(main);
	}

	/** The run's case: Play Billing finds no Play Store, so the ad-free item can't be bought and ads stay on. */
	@Test
	public void shopOffersTheAdFreeItemAsNotAvailableWhileBillingIsUnpaid() {
		View card = openShop();
		assertEquals("Ad-free", text(card, R.id.item_title));
		assertEquals("Removes all ads from the app", text(card, R.id.item_description));
		assertEquals("Purchasing is not available", text(card, R.id.item_price));
		assertEquals(R.drawable.ic_noads, image(card));
		assertEquals(View.GONE, card.findViewById(R.id.item_buy).getVisibility());
		assertTrue(snackbars().contains("The purchase service is not available"));
		assertTrue(state().getSowAds());
	}

	@Test
	public void shopOffersNothingOnceAdsAreOff() {
		// Ads are turned off before the app starts, so the shop has nothing to offer and shows its
		// placeholder card.
		TwitterExplorerApp.getInstance().getAppStateManager().setShowAds(false);
		View card = openShop();
		assertEquals("No items", text(card, R.id.item_title));
		assertEquals(R.drawable.ic_no_itmes_available, image(card));
		assertEquals(View.GONE, card.findViewById(R.id.item_buy).getVisibility());
	}

	@Test
	@Config(shadows = PaidBilling.Builder.class)
	public void buyButtonStartsThePurchaseWhileBillingIsConnectedAndTheItemListed() {
		View card = openShop();
		assertEquals("1,99 \u20ac", text(card, R.id.item_price));
		View buy = card.findViewById(R.id.item_buy);
		assertEquals(View.VISIBLE, buy.getVisibility());
		buy.performClick();
		// One purchase flow must have been launched by the single click.
		waitFor("the purchase", () -> billing.launches == 1);
		// the purchase's signature doesn't verify against the app's licence key
		assertFalse(snackbars().contains("Thank you! The app is now ad-free."));
		// The purchase does not complete, so ads stay enabled.
		assertTrue(state().getSowAds());

		// After disconnecting, a click only shows a snackbar; the launch count stays at 1.
		billing.disconnect();
		waitFor("the disconnection", () -> true);
		buy.performClick();
		waitFor("the snackbar", () -> snackbars().contains("Purchasing is not available"));
		assertEquals(1, billing.launches);
	}

	@Test
	@Config(shadows = PaidBilling.Builder.class)
	public void itemWithoutListingDetailsCantBeBought() {
		// Set before the shop opens, so the item has no listing details when its card is first
		// bound and shows as not available.
		billing.listed = false;
		View card = openShop();
		assertEquals("Purchasing is not available", text(card, R.id.item_price));
		assertEquals(View.GONE, card.findViewById(R.id.item_buy).getVisibility());
	}
}
