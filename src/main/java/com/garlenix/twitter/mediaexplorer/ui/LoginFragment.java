package com.garlenix.twitter.mediaexplorer.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;

import com.garlenix.twitter.mediaexplorer.R;
import com.garlenix.twitter.mediaexplorer.TwitterExplorerApp;
import com.garlenix.twitter.mediaexplorer.analytics.FirebaseAnalyticsControl;
import com.garlenix.twitter.mediaexplorer.databinding.FragmentLoginBinding;
import com.garlenix.twitter.mediaexplorer.repositories.loaders.website.TwitterWebSiteLoader;
import com.garlenix.twitter.mediaexplorer.ui.viewmodels.LoginViewModel;
import com.garlenix.twitter.mediaexplorer.ui.viewmodels.ViewModelProviderFactory;
import com.garlenix.twitter.mediaexplorer.utils.SnackbarUtil;
import com.garlenix.twitter.mediaexplorer.utils.WebviewCookieHandler;

import dagger.android.support.DaggerFragment;

import im.delight.android.webview.AdvancedWebView;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * Start screen when no account is signed in. The login button shows the website's sign-in form
 * in the app's main WebView; once the website session is signed in, the OAuth screen follows.
 * Back on this screen closes the app (MainActivity).
 */
public class LoginFragment extends DaggerFragment {
    private static final String TAG = "LoginFragment";

    @Inject
    ViewModelProviderFactory mProviderFactory;

    @Inject
    WebviewCookieHandler mWebViewCookieHandler;

    private LoginViewModel mViewModel;

    private FragmentLoginBinding binding;

    private AdvancedWebView mWebView;

    /**
     * Lets only the first success status of a sign-in navigate. It is cleared on each button press.
     */
    private boolean mNavigationTriggered = false;

    /**
     * DaggerFragment injects the fields in onAttach, before this runs.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mViewModel = new ViewModelProvider(this, mProviderFactory).get(LoginViewModel.class);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = FragmentLoginBinding.inflate(inflater, container, false);
        binding.btnLogin.setOnClickListener(v -> loginViaWebView());
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The shared WebView stays hidden until the user asks to sign in.
        mWebView = TwitterExplorerApp.getInstance().getMainWebView();
        showLoginScreen();
    }

    @Override
    public void onResume() {
        super.onResume();
        FirebaseAnalyticsControl.getInstance().setCurrentScreen(getActivity(), "Login", TAG);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    private void loginViaWebView() {
        if (mWebView == null) {
            showLoginFailed();
            return;
        }
        mNavigationTriggered = false;
        // The screen's own views would cover the sign-in form, which lies under the nav host.
        binding.getRoot().setVisibility(View.INVISIBLE);
        mWebView.setVisibility(View.VISIBLE);

        // Bound to the view lifecycle, so statuses arriving after navigation are dropped.
        mViewModel.loginViaWebView().observe(getViewLifecycleOwner(), status -> {
            Timber.d("Web site login status " + status);
            switch (status) {
                case operationSuccess:
                case homeTimelineLoaded:
                    if (!mNavigationTriggered) {
                        mNavigationTriggered = true;
                        navigateToOAuth();
                    }
                    break;
                case homeTimelineLoadingFailed:
                case operationError:
                    if (!mNavigationTriggered) {
                        showLoginScreen();
                        showLoginFailed();
                    }
                    break;
                default:
                    break;
            }
        });
    }

    /**
     * Opens the OAuth screen without arguments, so it runs as the initial sign-in.
     */
    private void navigateToOAuth() {
        if (!isAdded() || getActivity() == null) {
            return;
        }
        try {
            Navigation.findNavController(getActivity(), R.id.nav_host_fragment)
                    .navigate(R.id.action_LoginFragment_to_OAuthWebViewFragment);
        } catch (Exception e) {
            FirebaseAnalyticsControl.getInstance().logError(getClass().getSimpleName(), e.getMessage());
            showLoginScreen();
            showLoginFailed();
        }
    }

    private void showLoginScreen() {
        if (mWebView != null) {
            mWebView.setVisibility(View.INVISIBLE);
        }
        binding.getRoot().setVisibility(View.VISIBLE);
    }

    private void showLoginFailed() {
        SnackbarUtil.showSnackbarTextShort(binding.getRoot(), getString(R.string.error_login_failed));
    }
}
