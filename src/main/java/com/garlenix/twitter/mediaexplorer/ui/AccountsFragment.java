/*
 * Shows the stored accounts in a list and lets the user switch to an account, delete one, or add
 * another. The add button logs out through the view model and, on the first successful status,
 * navigates to the OAuth web view. The list and the current account are driven by two LiveData
 * observers set up in initViewModel. mCurrentAccount and mNavigationTriggered are shared between
 * those observers and the click handlers, and the main web view is fetched from the app singleton.
 * Injection in onAttach must run before onCreate builds the view model. initializeComponent must
 * create the adapter before initViewModel's observers call setAccounts on it.
 */
package com.garlenix.twitter.mediaexplorer.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.garlenix.twitter.mediaexplorer.R;
import com.garlenix.twitter.mediaexplorer.TwitterExplorerApp;
import com.garlenix.twitter.mediaexplorer.analytics.FirebaseAnalyticsControl;
import com.garlenix.twitter.mediaexplorer.databinding.FragmentAccountsBinding;
import com.garlenix.twitter.mediaexplorer.persistence.entities.Account;
import com.garlenix.twitter.mediaexplorer.repositories.loaders.website.TwitterWebSiteLoader;
import com.garlenix.twitter.mediaexplorer.ui.adapters.AccountsAdapter;
import com.garlenix.twitter.mediaexplorer.ui.viewmodels.AccountsViewModel;
import com.garlenix.twitter.mediaexplorer.ui.viewmodels.ViewModelProviderFactory;
import com.garlenix.twitter.mediaexplorer.utils.SnackbarUtil;
import com.garlenix.twitter.mediaexplorer.utils.WebviewCookieHandler;

import dagger.android.support.AndroidSupportInjection;
import dagger.android.support.DaggerFragment;

import im.delight.android.webview.AdvancedWebView;

import javax.inject.Inject;

import timber.log.Timber;

// Displays the stored accounts
//  - the add button logs out and opens the OAuth web view to sign in another account
//  - accounts can be switched to or deleted from the list
public class AccountsFragment extends DaggerFragment {
    /**
     * Passed as the screen class name when onResume reports the screen to analytics.
     */
    private static final String TAG = "AccountsFragment";

    private RecyclerView recyclerView;
    private AccountsAdapter mAdapter;
    private RecyclerView.LayoutManager layoutManager;

    private FloatingActionButton mFABaddAccount;
    private AdvancedWebView mWebView;

    /**
     * The last account seen as logged in, compared by screen name to decide whether a logged-in
     * emission is a new account; both observers in initViewModel overwrite it.
     */
    private Account mCurrentAccount;
    /**
     * This flag lets only the first successful logout status navigate to the sign-in screen. The
     * logout LiveData may emit again, and onResume clears the flag once this screen is shown again.
     */
    private boolean mNavigationTriggered = false;

    AccountsViewModel mViewModel;
    @Inject
    ViewModelProviderFactory mProviderFactory;
    @Inject
    WebviewCookieHandler mWebViewCookieHandler;

    public AccountsFragment() {
        // Required empty public constructor
    }

    private FragmentAccountsBinding binding;


    public static AccountsFragment newInstance(String param1, String param2) {
        return new AccountsFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setHasOptionsMenu(true);
        // The view model is scoped to this fragment and built by the injected factory, so onAttach
        // must already have injected mProviderFactory.
        mViewModel = new ViewModelProvider(this, mProviderFactory).get(AccountsViewModel.class);
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        // Clearing the menu removes any items already added to it, so this screen shows an empty
        // options menu.
        menu.clear();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        binding = FragmentAccountsBinding.inflate(getLayoutInflater());
        View view = binding.getRoot();

        recyclerView = binding.accountsRecyclerView;
        mFABaddAccount = binding.fabAddAccount;
        mFABaddAccount.setOnClickListener(v -> {
            Timber.d("add new account: ");

            if (isAdded()) {

                // The shared web view is hidden while the logout runs; the observer below shows it
                // again and clears its cookies so the next sign-in starts without the old session.
                if (mWebView != null){
                    mWebView.setVisibility(View.INVISIBLE);
                }


                // Each tap attaches a new observer to the LiveData returned by logout(), bound to
                // the view lifecycle; several observers can therefore see a success, and
                // mNavigationTriggered lets only the first one navigate.
                mViewModel.logout().observe(getViewLifecycleOwner(), (status)->{
                    if(mWebView != null){
                        mWebView.setVisibility(View.VISIBLE);
                        mWebViewCookieHandler.clearWebView(mWebView);
                    }

                    if (isAdded() && getActivity() != null){
                        if (!mNavigationTriggered){
                            // Only a successful logout navigates and sets the flag. On any other
                            // status nothing happens, and a later tap on add may try again.
                            if (status.equals(TwitterWebSiteLoader.TWITTER_WEBSITE_STATUS.operationSuccess)){
                                mNavigationTriggered = true;
                                mViewModel.switchToAccount(null);


                                try {
                                    // findNavController or navigate throws if the host or the
                                    // action cannot be resolved from the current destination; the
                                    // catch logs the message and shows a login-failed snackbar
                                    // instead of crashing.
                                    Navigation.findNavController(getActivity(), R.id.nav_host_fragment).navigate(
                                            R.id.action_AccountsFragment_to_OAuthWebViewFragment);
                                } catch (Exception e) {
                                    // if can't navigate to WebViewFragment something wrong happened
                                    FirebaseAnalyticsControl.getInstance().logError(getClass().getSimpleName(), e.getMessage());

                                    SnackbarUtil.showSnackbarTextShort(recyclerView, getString(R.string.error_login_failed));
                                }
                            }
                        }
                    }
                });
            }
        });

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        initializeComponent();
        initViewModel();
    }

    @Override
    public void onAttach(@NonNull final Context context) {
        // Injection runs before super.onAttach so the injected fields are set before onCreate uses
        // mProviderFactory.
        AndroidSupportInjection.inject(this);

        super.onAttach(context);
    }

    @Override
    public void onResume() {
        // The screen is reported to analytics each time the fragment resumes, not only on first
        // creation.
        FirebaseAnalyticsControl.getInstance().setCurrentScreen(getActivity(), "Accounts", TAG);

        super.onResume();

        mNavigationTriggered = false;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    private void initViewModel() {
        // initializeComponent normally sets this already; the same app-wide web view instance is
        // used in both places.
        if (mWebView == null) {
            mWebView = TwitterExplorerApp.getInstance().getMainWebView();
        }

        // Example: if mCurrentAccount is "a" and "b" is emitted, the web view is hidden, the list
        // is shown and "b" is refreshed. On the first emission, with mCurrentAccount null, only
        // the field is set and a refresh requested. If the accounts observer has already set the
        // same account, nothing happens.
        mViewModel.getLoggedInAccount().observe(this.getViewLifecycleOwner(), (account) -> {
            if (account != null){
                if (mCurrentAccount == null || !account.getScreenName().equals(mCurrentAccount.getScreenName())){
                    // Another account is now logged in: hide the web view and show the list
                    if (mCurrentAccount != null){
                        mWebView.setVisibility(View.INVISIBLE);
                        recyclerView.setVisibility(View.VISIBLE);
                    }

                    mCurrentAccount = account;
                    mViewModel.refreshAccountData(account);
                }
            }
        });

        mViewModel.getAllAccounts().observe(this.getViewLifecycleOwner(), (accounts) -> {
            Timber.d("Accounts updated");

            // If several accounts are flagged logged in, the last one in the list wins; if none
            // is, mCurrentAccount keeps its previous value.
            for (Account account : accounts) {
                if (account.isLoggedIn()) {
                    Timber.d("---> loggedInAccount="+account.getScreenName());
                    mCurrentAccount = account;
                }
            }
            mAdapter.setAccounts(accounts);
        });
    }

    private void initializeComponent() {
        mWebView = TwitterExplorerApp.getInstance().getMainWebView();

        // Tells the RecyclerView that changes to its items do not change its own size, so it can
        // skip a layout pass.
        recyclerView.setHasFixedSize(true);

        // use a linear layout manager
        layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);

        // Routes row actions from the adapter: switching goes straight to the view model, while
        // deleting first asks for confirmation.
        AccountsAdapter.IAccountCallback dataStore = new AccountsAdapter.IAccountCallback() {
            @Override
            public void switchToAccount(Account account) {
                mViewModel.switchToAccount(account);
            }

            @Override
            public void deleteAccount(Account account) {
                // display prompt to ask for user to delete account
                displayDeleteAccount(account);
            }
        };

        // specify an adapter
        mAdapter = new AccountsAdapter(null, dataStore);

        // The adapter starts with a null list and is filled when getAllAccounts first emits.
        recyclerView.setAdapter(mAdapter);
    }

    private void displayDeleteAccount(Account account) {
        new AlertDialog.Builder(getContext())
                .setTitle(getString(R.string.dialog_title_delete_account))
                .setMessage(getString(R.string.dialog_message_delete_account, account.getScreenName()))
                // Specifying a listener allows you to take an action before dismissing the dialog.
                // The dialog is automatically dismissed when a dialog button is clicked.
                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (AccountsFragment.this.isAdded()){
                            // A logged-in account is logged out first, and it is deleted with the
                            // flag true only after a successful status. The list is shown again
                            // only when that delete emits a non-null account. Any other account is
                            // deleted with the flag false, and the result is not observed.
                            if (account.isLoggedIn()){
                                // logout user
                                mViewModel.logout().observe(getViewLifecycleOwner(), (status)->{
                                    if (status.equals(TwitterWebSiteLoader.TWITTER_WEBSITE_STATUS.operationSuccess)){
                                        mViewModel.delete(account, true).observe(getViewLifecycleOwner(), (acc) -> {
                                            if (acc != null) {
                                                mWebView.setVisibility(View.INVISIBLE);
                                                recyclerView.setVisibility(View.VISIBLE);
                                            }
                                        });
                                    }
                                });
                            }
                            else{
                                mViewModel.delete(account, false);
                            }
                        }
                    }
                })

                // A null listener allows the button to dismiss the dialog and take no further action.
                .setNegativeButton(android.R.string.no, null)
                .show();
    }
}
