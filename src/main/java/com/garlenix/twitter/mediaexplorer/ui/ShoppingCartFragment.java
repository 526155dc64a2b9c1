/*
 * Shows the products that can be bought and drives in-app purchases through the shared
 * BillingProcessor. onAttach builds a billing handler and registers it with the processor, and
 * onDetach unregisters it; each callback posts its work to the activity's UI thread to show a
 * snackbar or rebuild the list. initPurchaseItems rebuilds the adapter and refills mPurchaseItems;
 * it is called from onViewCreated, onResume, after billing initializes and after a purchase.
 * mSelectedProductId records the product the user tapped, so the purchase callback can tell which
 * product a test purchase stood for. Every rebuild resets it to a placeholder.
 */
package com.garlenix.twitter.mediaexplorer.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.garlenix.twitter.mediaexplorer.AppStateManager;
import com.garlenix.twitter.mediaexplorer.R;
import com.garlenix.twitter.mediaexplorer.TwitterExplorerApp;
import com.garlenix.twitter.mediaexplorer.billing.AppProducts;
import com.garlenix.twitter.mediaexplorer.billing.BillingProcessor;
import com.garlenix.twitter.mediaexplorer.billing.InAppPurchase;
import com.garlenix.twitter.mediaexplorer.billing.PurchaseItem;
import com.garlenix.twitter.mediaexplorer.billing.SkuDetails;
import com.garlenix.twitter.mediaexplorer.databinding.FragmentShoppingCartBinding;
import com.garlenix.twitter.mediaexplorer.ui.adapters.PurchaseItemsRecyclerAdapter;
import com.garlenix.twitter.mediaexplorer.ui.viewmodels.ViewModelProviderFactory;

import dagger.android.support.AndroidSupportInjection;
import dagger.android.support.DaggerFragment;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

public class ShoppingCartFragment extends DaggerFragment {
    private static final String TAG = "ShoppingCartFragment";

    /**
     * View binding inflated in onCreateView. It supplies the snackbar anchor and the list view.
     */
    private FragmentShoppingCartBinding binding;

    /**
     * Placeholder ids that never reach billing: this one labels the single row shown when nothing
     * is for sale, and the next one marks that no product is selected.
     */
    private final static String PRODUCT_ID_NO_ITEMS = "noitems_available";
    private final static String PRODUCT_ID_NOTHING_SELECTED = "nothing_selected";

    private BillingProcessor mBillingProcessor = null;
    private BillingProcessor.IBillingHandler mBillingHandler;

    private RecyclerView mRecyclerView;
    private PurchaseItemsRecyclerAdapter mRecyclerViewAdapter;
    /**
     * The adapter holds this same list instance, so initPurchaseItems clears and refills it in
     * place after each new adapter is set.
     */
    private List<PurchaseItem> mPurchaseItems = new ArrayList<>();

    private String mSelectedProductId;

    private AppStateManager mAppStateMgr;

    private CoordinatorLayout mShoppingCartLayout;

    @Inject
    ViewModelProviderFactory mProviderFactory;

    public ShoppingCartFragment() {
        super();
        // The processor is fetched once, when the fragment is constructed. Later code still checks
        // it for null before most uses.
        mBillingProcessor = BillingProcessor.getInstance();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        // Injection runs before super.onAttach, so the @Inject field is filled by the time the
        // fragment is attached.
        AndroidSupportInjection.inject(this);
        super.onAttach(context);

        mBillingHandler = new BillingProcessor.IBillingHandler() {
            @Override
            public void onProductPurchased(String productId) {
                getActivity().runOnUiThread(() -> {
                    // The thanks message is shown when the ad-free id itself was bought, or when
                    // the test-purchase id arrives while ad-free was the selected product. For
                    // example, a test purchase after tapping the ad-free row shows the thanks.
                    if(productId.equals(AppProducts.getProductIdAdFree()) ||
                        (productId.equals(AppProducts.getProductIdTestPurchase()) &&
                            mSelectedProductId.equals(AppProducts.getProductIdAdFree()))
                    ){
                        if(isAdded()) { showSnackbarText(getString(R.string.purchasing_thanks_adfree)); }
                    }

                    // After any purchase, and only while attached, the selection is cleared and
                    // the list is rebuilt from the current ad state in mAppStateMgr.
                    if(isAdded()) {
                        mSelectedProductId = PRODUCT_ID_NOTHING_SELECTED;
                        initPurchaseItems();
                    }
                });
            }

            @Override
            public void onProductConsumed(int resultCode, String productId) {
                getActivity().runOnUiThread(() -> {
                    // A zero result code is treated as success and passes silently. Any other code
                    // is logged together with the product id.
                    if(resultCode != 0) {
                        Timber.tag(TAG).e("Failed to consume product: " + productId);
                    }
                });
            }

            @Override
            public void onPurchaseHistoryRestored(List<InAppPurchase> inAppPurchases) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Restored purchases are only logged here, and a null list is skipped.
                        if (inAppPurchases != null) {
                            for (InAppPurchase purchase : inAppPurchases) {
                                Timber.d("Owned Managed Product: " + purchase.getProductId());
                            }
                        }
                    }
                });
            }

            @Override
            public void onBillingError(int errorCode, String errorString, String productId) {
                getActivity().runOnUiThread(() -> {
                    // billing service unavailable, disconnected, timed out or billing unavailable
                    if(errorCode == 2 ||
                        errorCode == -1 ||
                        errorCode == -3 ||
                        errorCode == 3){
                        // An indefinite snackbar stays until its Close action is tapped. Error
                        // codes other than these four and 1 show nothing.
                        showSnackbarTextInfinite(getString(R.string.purchasing_not_available));
                    } else if(errorCode == 1) {
                        // user canceled
                        showSnackbarText(getString(R.string.purchasing_purchase_canceled));
                    }
                });
            }

            @Override
            public void onBillingInitializationSuccess() {
                // Once billing is ready, the list is rebuilt so the ad-free row can take its store
                // price.
                getActivity().runOnUiThread(() -> initPurchaseItems());
            }

            @Override
            public void onBillingInitializationError(int errorCode, String errorString) {
                getActivity().runOnUiThread(() -> {
                    // Only a nonzero code counts as a failure.
                    if(errorCode != 0) {
                        Timber.tag(TAG).e("Initialization of billing service failed");

                        showSnackbarTextInfinite(getString(R.string.purchasing_not_available));
                    }
                });

            }
        };

        // The handler is registered only after it has been built above. onDetach unregisters this
        // same instance.
        if(mBillingProcessor != null) {
            mBillingProcessor.registerBillingHandler(mBillingHandler);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();

        if(mBillingProcessor != null) {
            mBillingProcessor.unregisterBillingHandler(mBillingHandler);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates with the fragment's own layout inflater and does not attach the view to the
        // container.
        binding = FragmentShoppingCartBinding.inflate(getLayoutInflater());
        View root = binding.getRoot();

        mShoppingCartLayout = binding.shoppingFragmentLayout;

        mRecyclerView = binding.shoppingItemsList;

        setHasOptionsMenu(true);

        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // initPurchaseItems reads this manager, so it must be set before the first call below.
        mAppStateMgr = TwitterExplorerApp.getInstance().getAppStateManager();

        // The list is built here only if billing is already initialized. Otherwise
        // onBillingInitializationSuccess builds it.
        if(mBillingProcessor != null && mBillingProcessor.isInitialized()) {
            initPurchaseItems();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // When billing is not ready, a short notice is shown. The list is still rebuilt, with the
        // ad-free row marked as not buyable.
        if(!mBillingProcessor.isInitialized()) {
            showSnackbarText(getString(R.string.purchasing_service_not_available));
        }

        initPurchaseItems();
    }

    @Override
    public void onPrepareOptionsMenu(@NonNull Menu menu) {
        // The consume menu entry is hidden each time the menu is prepared.
        MenuItem item = menu.findItem(R.id.action_consume_adfree);
        item.setVisible(false);

        super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        inflater.inflate(R.menu.shopping_cart, menu);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // Walks the owned purchases and consumes each one whose id matches either of the two
        // literal ids. Each result comes back through onProductConsumed.
        if(item.getItemId() == R.id.action_consume_adfree) {
            List<InAppPurchase> inAppPurchases = mBillingProcessor.getInAppPurchases();
            for(InAppPurchase inAppPurchase : inAppPurchases) {
                if(inAppPurchase.getProductId().equals("adfree_version")
                    || inAppPurchase.getProductId().equals("android.test.purchased")) {
                    mBillingProcessor.consumePurchase(inAppPurchase.getProductId());
                }
            }
        }

        // The superclass result is returned even when the consume entry was handled.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Each call creates a new layout manager and adapter, then refills the shared list. When
     * getSowAds is true, an ad-free row is added, priced from the store listing; if billing is not
     * ready or no listing is found, the row is marked not buyable and shows the not-available text
     * as its price. If the list is still empty, one placeholder row is added. For example, with
     * ads off the list holds only the placeholder row.
     */
    private void initPurchaseItems() {
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(layoutManager);

        // Set up item click dispatcher
        mRecyclerViewAdapter = new PurchaseItemsRecyclerAdapter(getContext(), mPurchaseItems, purchaseItem -> {
            Timber.d("Clicked on purchase item " + purchaseItem.getTitle());
            // Taps are refused with an indefinite notice when billing is missing or not ready, or
            // when the row cannot be bought, which includes the placeholder row.
            if(mBillingProcessor == null || !mBillingProcessor.isInitialized() || !purchaseItem.canBuy()){
                showSnackbarTextInfinite(getString(R.string.purchasing_not_available));

                return;
            }

            String productId = purchaseItem.getProductId();
            // Only the ad-free id starts a purchase. The id is stored before the purchase flow
            // launches, so onProductPurchased can match a test purchase to it.
            if(productId.equals(AppProducts.getProductIdAdFree())) {
                mSelectedProductId = productId;
                // AdFree version clicked
                if(isAdded() && getActivity() != null) {
                    mBillingProcessor.purchase(getActivity(), productId);
                }
            }
        });

        mRecyclerView.setAdapter(mRecyclerViewAdapter);

        // Fill view with purchase items
        mPurchaseItems.clear();
        // Every rebuild clears any earlier selection.
        mSelectedProductId = PRODUCT_ID_NOTHING_SELECTED;
        if(mAppStateMgr.getSowAds()) {
            // AdFree version
            String adFreePrdId = AppProducts.getProductIdAdFree();
            PurchaseItem adFree = new PurchaseItem(adFreePrdId);
            adFree.setTitle(getString(R.string.purchasing_product_adfree));
            adFree.setImageResourceId(R.drawable.ic_noads);
            adFree.setDescription(getString(R.string.purchasing_product_adfree_desc));
            adFree.setDetailedDescription("Some test description with more details");

            if(mBillingProcessor == null || !mBillingProcessor.isInitialized()) {
                adFree.setCanBuy(false);
                adFree.setPrice(getString(R.string.purchasing_not_available));
            } else {
                // If product is found in google playstore use aquired price
                SkuDetails skuDetais = mBillingProcessor.getPurchaseListingDetails(adFreePrdId);
                // A null listing means the store did not return the product, so the row cannot be
                // bought.
                if(skuDetais != null) {
                    adFree.setPrice(skuDetais.getPrice());
                }else {
                    adFree.setCanBuy(false);
                    adFree.setPrice(getString(R.string.purchasing_not_available));
                }
            }

            mPurchaseItems.add(adFree);
        }

        // Reached when ads are off and no row was added.
        if(mPurchaseItems.size() == 0){
            PurchaseItem nothingAvailable = new PurchaseItem(PRODUCT_ID_NO_ITEMS);
            nothingAvailable.setTitle(getString(R.string.purchasing_product_empty_stock));
            nothingAvailable.setImageResourceId(R.drawable.ic_no_itmes_available);
            nothingAvailable.setDescription(getString(R.string.purchasing_product_empty_stock_desc));
            nothingAvailable.setCanBuy(false);

            mPurchaseItems.add(nothingAvailable);
        }
    }

    /**
     * Both snackbar helpers anchor to the coordinator layout from the binding, so they need
     * onCreateView to have run.
     */
    private void showSnackbarText(final String text) {
        Snackbar.make(mShoppingCartLayout, text, Snackbar.LENGTH_LONG).show();
    }

    private void showSnackbarTextInfinite(final String text) {
        Snackbar snackbar = Snackbar.make(mShoppingCartLayout, text, Snackbar.LENGTH_INDEFINITE);
        // The Close action dismisses the snackbar only while it is still shown.
        snackbar.setAction(getString(R.string.snackbar_action_close), view -> {
            if (snackbar != null && snackbar.isShown()) {
                snackbar.dismiss();
            }
        });
        snackbar.show();
    }
}
