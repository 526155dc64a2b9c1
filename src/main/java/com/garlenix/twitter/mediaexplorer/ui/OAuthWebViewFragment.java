/*
 * Runs the Twitter OAuth sign-in inside the app-wide WebView that TwitterExplorerApp hands out, so
 * this fragment borrows that view rather than owning one. Once the view exists, it observes the
 * view model's logged-in account. A logged-in account with no forced new sign-in pops the back
 * stack: to the home gallery when the initialSignIn argument read in onAttach is true, otherwise
 * to the accounts screen if the account changed. In every other case it starts, at most once, a
 * background task that fetches a request token and loads its authorization URL. The WebView client
 * then pulls oauth_verifier from the callback URL and passes it to the view model's
 * getAccessToken.
 */
package com.garlenix.twitter.mediaexplorer.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.garlenix.twitter.mediaexplorer.AppStateManager;
import com.garlenix.twitter.mediaexplorer.R;
import com.garlenix.twitter.mediaexplorer.TwitterExplorerApp;
import com.garlenix.twitter.mediaexplorer.analytics.FirebaseAnalyticsControl;
import com.garlenix.twitter.mediaexplorer.databinding.FragmentOauthWebViewBinding;
import com.garlenix.twitter.mediaexplorer.persistence.entities.Account;
import com.garlenix.twitter.mediaexplorer.ui.viewmodels.OAuthViewModel;
import com.garlenix.twitter.mediaexplorer.ui.viewmodels.ViewModelProviderFactory;
import com.garlenix.twitter.mediaexplorer.utils.TwitterUtil;
import com.garlenix.twitter.mediaexplorer.utils.WebviewCookieHandler;

import dagger.android.support.AndroidSupportInjection;
import dagger.android.support.DaggerFragment;

import im.delight.android.webview.AdvancedWebView;

import javax.inject.Inject;

import twitter4j.auth.RequestToken;

/**
 * Fragment that runs the Twitter OAuth sign-in flow in the app's main WebView.
 */
public class OAuthWebViewFragment extends DaggerFragment {
    public static final String TAG = "OAUTH";

    @Inject
    ViewModelProviderFactory mProviderFactory;

    @Inject
    WebviewCookieHandler mWebViewCookieHandler;

    /**
     * Shared instance from the application, possibly null, so every use is null-checked;
     * shouldOverrideUrlLoading reassigns it to the WebView that fired the callback.
     */
    private AdvancedWebView mMainWebView;
    /**
     * Last logged-in account the observer saw; it lets a re-login of the same screen name stay put
     * while a different account triggers navigation.
     */
    private Account mCurrentAccount;

    private FragmentOauthWebViewBinding binding;

    private ProgressBar mProgressBar;

    private RelativeLayout mRelativeLayout;

    OAuthViewModel mViewModel;

    private boolean isInitialSignIn;
    /**
     * Guards the request-token task so repeated not-logged-in emissions from the LiveData start it
     * only once per fragment instance.
     */
    private boolean mAuthorizationTaskTriggered = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // mProviderFactory is already set here because onAttach injects before onCreate runs; the
        // view model is scoped to this fragment.
        mViewModel = new ViewModelProvider(this, mProviderFactory).get(OAuthViewModel.class);

    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Clearing the menu drops items added by the activity or other fragments, so the sign-in
        // screen shows no options.
        menu.clear();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentOauthWebViewBinding.inflate(getLayoutInflater());

        mRelativeLayout = binding.relativeLayout;
        mProgressBar = binding.oauthProgress;
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mMainWebView = TwitterExplorerApp.getInstance().getMainWebView();
        initViewModel();
    }

    private void initViewModel() {
        mProgressBar.setVisibility(View.VISIBLE);

        if (mMainWebView != null) {
            mMainWebView.setVisibility(View.VISIBLE);
        }

        // Bound to the view lifecycle, so the observer stops before the views it touches are
        // destroyed; it fires on every account change, including the first value.
        mViewModel.getLoggedInAccount().observe(getViewLifecycleOwner(), new Observer<Account>() {
            @Override
            public void onChanged(Account account) {
                mProgressBar.setVisibility(View.GONE);
                AppStateManager stateManager = TwitterExplorerApp.getInstance().getAppStateManager();
                // A pending new sign-in forces the authorization flow even when the stored account
                // is logged in; the flag is cleared in the else branch so later emissions act
                // normally.
                boolean newSignIn = stateManager.getNewSignInNeeded();
                if (account != null && account.isLoggedIn() && !newSignIn) {
                    if (isInitialSignIn) {
                        if (mMainWebView != null) {
                            mMainWebView.setVisibility(View.INVISIBLE);
                            // Dropping the client means later page loads in the shared WebView no
                            // longer call back into this fragment.
                            mMainWebView.setWebViewClient(null);
                        }

                        FirebaseAnalyticsControl.getInstance().logSignUp(account.getScreenName());

                        // when it's the initial signIn, we exit the loading screen on the HomeTimelineGalleryFragment
                        NavController navController = getNavController();
                        if (navController != null) {
                            // The inclusive flag false pops everything above the home gallery but
                            // keeps that destination itself on the stack.
                            navController.popBackStack(R.id.HomeTimelineGalleryFragment, false);
                        }
                    } else {
                        // Example: with mCurrentAccount null, or "alice" followed by "bob", the
                        // app navigates to the accounts screen; "alice" followed by "alice" falls
                        // through and only updates mCurrentAccount.
                        if ((mCurrentAccount == null) || (mCurrentAccount != null && !mCurrentAccount.getScreenName().equals(account.getScreenName()))) {
                            // when a new account is logged in, we go back to the accounts screen so the new session is correctly displayed
                            // this does not apply when previous account is relogged
                            FirebaseAnalyticsControl.getInstance().logSignUp(account.getScreenName());

                            NavController navController = getNavController();
                            if (navController != null) {
                                navController.popBackStack(R.id.AccountsFragment, false);
                            }
                        }

                    }
                    mCurrentAccount = account;
                } else {
                    if (newSignIn) {
                        stateManager.setNewSignInNeeded(false);
                    }

                    if (!mAuthorizationTaskTriggered) {
                        mAuthorizationTaskTriggered = true;

                        if (mMainWebView != null) {
                            mMainWebView.setVisibility(View.VISIBLE);
                        }
                        // doInBackground runs off the main thread and onPostExecute back on it, so
                        // doAuthorization touches views on the main thread.
                        TwitterAuthenticateTask mAuthTask = new TwitterAuthenticateTask();
                        mAuthTask.execute();
                    }
                }
            }
        });
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void doAuthorization(String authorizationUrl) {
        if (mMainWebView != null) {
            mMainWebView.loadUrl(authorizationUrl);
            mMainWebView.setWebViewClient(new WebViewClient() {

                @Override
                public void onPageFinished(WebView webView, String url) {
                    super.onPageFinished(webView, url);
                    Log.d(TAG, "Finished loading  url " + url);

                    if (mProgressBar != null) {
                        mProgressBar.setVisibility(View.GONE);
                    }
                }

                @Override
                public WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest request) {
                    // Only logs; returning the default result lets every request load unchanged.
                    final String url = request.getUrl().toString();
                    Log.d(TAG, "Intercepted url " + url);
                    return super.shouldInterceptRequest(webView, request);
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                    mMainWebView = (AdvancedWebView)webView;
                    Log.d(TAG, "Should override url " + url);

                    // A URL that contains the verifier but lacks the expected callback prefix
                    // still reaches getAccessToken, with an empty string as the verifier.
                    if(url.contains("oauth_verifier="))
                    {
                        Uri uri = Uri.parse(url);
                        String oauthVerifier = "";
                        if((uri != null) && (uri.toString().startsWith("https://oauth-callback.example"))) {
                            oauthVerifier = uri.getQueryParameter("oauth_verifier");
                        }
                        mViewModel.getAccessToken(oauthVerifier);
                    } else {
                        if(url.contains("authenticity_token=")) {
                            mMainWebView.loadUrl(url);
                        }
                    }
                    // Returning true tells the WebView this client handles the navigation, so the
                    // URL is loaded explicitly here; this applies to the callback URL too.
                    webView.loadUrl(url);
                    return true;
                }

                @Override
                public void onPageStarted(WebView view, String url, Bitmap icon) {

                    Log.d(TAG, "started page: " + url);

                }

            });
            // Nothing shown turns JavaScript off again, so it stays enabled on the shared WebView
            // after sign-in.
            mMainWebView.getSettings().setJavaScriptEnabled(true);
        } else {
            // With no WebView to sign in with, it shows an error and leaves, but only while
            // attached, since getString and navigation need a host.
            if (isAdded() && getContext() != null) {
                Toast.makeText(getContext(), getString(R.string.error_login_failed), Toast.LENGTH_LONG).show();

                NavController navController = getNavController();
                if (navController != null) {
                    navController.popBackStack();
                }
            }
        }
    }

    /**
     * Returns null when the fragment is detached, and every caller checks for that; the lookup
     * goes through the activity's nav host rather than this fragment's view.
     */
    private NavController getNavController() {
        if (isAdded()) {
            return Navigation.findNavController(getActivity(), R.id.nav_host_fragment);
        }
        return null;
    }

    @Override
    public void onAttach(Context context) {
        // Injection precedes super.onAttach so the injected fields are ready before onCreate.
        AndroidSupportInjection.inject(this);
        super.onAttach(context);

        // Through fromBundle, a missing initialSignIn argument reads as true.
        OAuthWebViewFragmentArgs args = OAuthWebViewFragmentArgs.fromBundle(getArguments());
        isInitialSignIn = args.getInitialSignIn();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Resets the shared TwitterUtil state whenever this view goes away, so the next sign-in
        // attempt starts fresh.
        TwitterUtil.getInstance().reset();
    }

    /**
     * An inner, non-static class, so it holds this fragment and calls its members from
     * onPostExecute.
     */
    class TwitterAuthenticateTask extends AsyncTask<String, String, RequestToken> {

        @Override
        protected void onPostExecute(RequestToken result) {
            // A null token means the request-token call failed; the user sees a toast and the
            // fragment pops itself.
            if (result != null) {
                doAuthorization(result.getAuthorizationURL());
            } else {
                Toast.makeText(TwitterExplorerApp.getAppContext(), "Error when getting request token", Toast.LENGTH_LONG).show();
                Handler handler = new Handler(Looper.getMainLooper());
                // The pop runs in a later main-loop message and only if the fragment is still
                // added, because it needs binding's root view to find the controller.
                handler.post(() -> {
                    if (isAdded()) {
                        Navigation.findNavController(binding.getRoot()).popBackStack();
                    }
                });
            }
        }

        @Override
        protected RequestToken doInBackground(String... params) {
            // Runs on a worker thread; its result, which may be null, goes to onPostExecute.
            return TwitterUtil.getInstance().getRequestToken();
        }
    }
}
