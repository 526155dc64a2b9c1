/*
 * Acts as the single host activity: it wires the toolbar, the navigation drawer and the Navigation
 * component together and reshapes that chrome on every destination change. A destination listener
 * computes a NAVIGATION_TYPE from the previous and new destination and then decides whether the
 * action bar, toolbar, drawer and options menu are shown. The drawer header is filled from the
 * view model's logged-in account LiveData, and it is refreshed again when the drawer starts
 * settling. Ad SDKs, remote config and the purchase listener start in a runnable posted to the
 * main looper, so mFirebaseRemoteConfig stays null until it runs. Back presses go through a
 * double-tap exit window, an optional rating dialog and an optional interstitial before finish().
 */
package com.garlenix.twitter.mediaexplorer.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.NavOptions;
import androidx.navigation.Navigation;
import androidx.navigation.fragment.NavHostFragment;
import androidx.navigation.ui.AppBarConfiguration;
import androidx.navigation.ui.NavigationUI;
import androidx.work.WorkInfo;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.codemybrainsout.ratingdialog.RatingDialog;
import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.garlenix.twitter.mediaexplorer.AppStateManager;
import com.garlenix.twitter.mediaexplorer.R;
import com.garlenix.twitter.mediaexplorer.TwitterExplorerApp;
import com.garlenix.twitter.mediaexplorer.ads.AdControl;
import com.garlenix.twitter.mediaexplorer.analytics.FirebaseAnalyticsControl;
import com.garlenix.twitter.mediaexplorer.billing.PurchaseChecker;
import com.garlenix.twitter.mediaexplorer.databinding.ActivityMainBinding;
import com.garlenix.twitter.mediaexplorer.persistence.entities.Account;
import com.garlenix.twitter.mediaexplorer.ui.viewmodels.MainActivityViewModel;
import com.garlenix.twitter.mediaexplorer.utils.NumberFormatUtils;
import com.garlenix.twitter.mediaexplorer.utils.SnackbarUtil;

import dagger.android.support.DaggerAppCompatActivity;

import im.delight.android.webview.AdvancedWebView;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

import timber.log.Timber;

public class MainActivity extends DaggerAppCompatActivity {

    /**
     * Says whose data the current top-level screen shows; checkNavigation chooses the value and
     * both the destination listener and onBackPressed branch on it.
     */
    private enum NAVIGATION_TYPE {
        LOGGED_IN_ACCOUNT,
        OTHER_ACCOUNT
    }

    private static final String LOGTAG = "MainActivity";

    private AppBarConfiguration mAppBarConfiguration;

    private ActivityMainBinding binding;

    private Toolbar mToolbar;
    private NavigationView mNavigationView;

    /**
     * Last destination reported by the NavController; checkNavigation reads it as the previous
     * screen, and the header click listeners use its id for popUpTo.
     */
    private NavDestination mCurrentDestination;
    /**
     * Set on every destination change; OTHER_ACCOUNT locks the drawer, shows a back indicator and
     * makes back presses pop the stack instead of starting the exit check.
     */
    private NAVIGATION_TYPE mNavigationType;

    private AppStateManager mAppStateMgr;

    /**
     * Read by onCreateOptionsMenu; the destination listener sets it and then calls
     * invalidateOptionsMenu so the menu is rebuilt to match.
     */
    private boolean mShowOptionsMenu = true;
    /**
     * Gates the "press again to exit" snackbar in exitCheck.
     */
    private boolean mDisplayExitMsg = true;

    private DrawerLayout mDrawer;;
    private ActionBarDrawerToggle mToggle;
    private FirebaseAnalyticsControl mFirebaseAnalyticsControl;

    private FirebaseRemoteConfig mFirebaseRemoteConfig;

    private NavController mNavController;

    /**
     * True for 2000 ms after the first back press on a main screen; a second press inside that
     * window goes on to the quit path.
     */
    private boolean doubleBackToExitPressedOnce;

    /**
     * Injected by the Dagger activity base class during super.onCreate, so it can be used anywhere
     * after that call.
     */
    @Inject
    MainActivityViewModel mViewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must run first: the Dagger base class performs injection here, and mViewModel is used by
        // the drawer toggle and initViewModel further down.
        super.onCreate(savedInstanceState);

        binding = ActivityMainBinding.inflate(getLayoutInflater());
        View view = binding.getRoot();
        setContentView(view);

        // Shared persistent state; onCreate bumps its session counter, and the rating, ad and exit
        // logic read and write it.
        mAppStateMgr = TwitterExplorerApp.getInstance().getAppStateManager();

        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);

        mDrawer = binding.drawerLayout;

        mNavigationView = binding.navView;

        AdvancedWebView webView2 = (AdvancedWebView) findViewById(R.id.mainWebView);
        // Hands the layout's web view to the application object so code outside this activity can
        // reach the same instance.
        TwitterExplorerApp.getInstance(). registerMainWebView(webView2);

        // The toggle is subclassed only to refresh the header whenever the drawer starts moving.
        mToggle = new ActionBarDrawerToggle(
            this, mDrawer, R.string.navigation_drawer_open, R.string.navigation_drawer_close) {

            @Override
            public void onDrawerStateChanged(int newState) {
                // STATE_SETTLING occurs as the drawer begins to open or close, so the header is
                // rebuilt from the latest account value even if no LiveData update arrived.
                if (newState == DrawerLayout.STATE_SETTLING)
                    changeNavigationHeaderContent(mViewModel.getLoggedInAccount().getValue());

                super.onDrawerStateChanged(newState);
            }
        };
        mDrawer.addDrawerListener(mToggle);

        // Looks up the controller of the nav_host_fragment container; the AppBarConfiguration and
        // the listener below both depend on it.
        mNavController = Navigation.findNavController(this, R.id.nav_host_fragment);

        // Every drawer menu item id is collected as a top-level destination, so those screens show
        // the drawer indicator instead of an up arrow.
        Set<Integer> mTopLevelDestinations = new HashSet<>();
        for(int i = 0; i < mNavigationView.getMenu().size(); i++) {
            MenuItem mi = mNavigationView.getMenu().getItem(i);
            int resId = mi.getItemId();

            Timber.d("Navigation item " + i + ":  id=" + resId);
            // Clears any checked state so no drawer item looks selected before the first
            // navigation marks one.
            mNavigationView.getMenu().getItem(i).setChecked(false);

            mTopLevelDestinations.add(resId);
        }

    // Passing each menu ID as a set of Ids because each
    // menu should be considered as top level destinations.
        mAppBarConfiguration = new AppBarConfiguration.Builder(mTopLevelDestinations)
            .setDrawerLayout(mDrawer)
            .build();

        // Lets the NavController drive the action bar title and up button according to
        // mAppBarConfiguration.
        NavigationUI.setupActionBarWithNavController(this, mNavController, mAppBarConfiguration);
        // Makes taps on drawer items navigate to the destination with the same id and keeps the
        // checked item in sync.
        NavigationUI.setupWithNavController(mNavigationView, mNavController);

        if (mNavController != null)
            mNavController.addOnDestinationChangedListener((controller, destination, arguments) -> {

                // checkNavigation must run before mCurrentDestination is overwritten, because it
                // compares the previous destination with the new one.
                mNavigationType = checkNavigation(destination, arguments);
                mCurrentDestination = destination;

                // Login and OAuth screens hide the up button, the options menu and the navigation
                // view, and lock the drawer closed so it can't be swiped open.
                if (destination.getId() == R.id.LoginFragment || destination.getId() == R.id.OAuthWebViewFragment) {
                    if (getSupportActionBar() != null) {
                        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
                        getSupportActionBar().setDisplayShowHomeEnabled(false);
                    }
                    mShowOptionsMenu = false;

                    mNavigationView.setVisibility(View.GONE);

                    mDrawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);


                } else if (destination.getId() == R.id.TweetsGalleryFragment) {

                    // Full-screen gallery and video screens hide the whole action bar; the toolbar
                    // visibility and lock mode stay as the previous destination left them.
                    if (getSupportActionBar() != null) {
                        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
                        getSupportActionBar().setDisplayShowHomeEnabled(false);

                        getSupportActionBar().hide();
                    }

                } else if (destination.getId() == R.id.VideoPlayerFragment) {

                    if (getSupportActionBar() != null) {
                        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
                        getSupportActionBar().setDisplayShowHomeEnabled(false);

                        getSupportActionBar().hide();
                    }

                } else {
                    // Every other destination shows the up affordance; the toggle settings below
                    // decide whether it appears as a back arrow or the drawer icon.
                    if (getSupportActionBar() != null) {
                        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                        getSupportActionBar().setDisplayShowHomeEnabled(true);
                    }

                    // For the list gallery the title is blanked and the toolbar hidden; all other
                    // destinations in this branch show the toolbar.
                    if (destination.getId() == R.id.TweetsGalleryFragment || destination.getId() == R.id.ListTweetsGalleryFragment) {

                        getSupportActionBar().setTitle("");

                        mToolbar.setVisibility(View.GONE);
                    } else {
                        mToolbar.setVisibility(View.VISIBLE);
                    }

                    // show options menu
                    mShowOptionsMenu = true;

                    // Non-top-level screens get the back arrow and a locked drawer.
                    if (!mTopLevelDestinations.contains(destination.getId())) {
                        mToggle.setDrawerIndicatorEnabled(false);
                        mDrawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

                    } else {

                        // A drawer screen opened for another account from a gallery, e.g.
                        // followers of a user whose screen name came in the arguments, behaves
                        // like a detail screen: back icon, drawer locked.
                        if (mNavigationType.equals(NAVIGATION_TYPE.OTHER_ACCOUNT)) {

                            mToolbar.setVisibility(View.VISIBLE);

                            mDrawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
                            mToggle.setHomeAsUpIndicator(R.drawable.ic_back);
                            mToggle.setDrawerIndicatorEnabled(false);

                            mToggle.syncState();

                        } else {

                            // For the logged-in account's own top-level screens the drawer is
                            // usable and the toggle shows the menu icon; syncState applies the new
                            // indicator at once.
                            mNavigationView.setVisibility(View.VISIBLE);

                            mDrawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
                            mToggle.setHomeAsUpIndicator(R.drawable.ic_baseline_dehaze_24);
                            mToggle.setDrawerIndicatorEnabled(true);

                            mToggle.syncState();
                        }
                    }
                }

                // Forces onCreateOptionsMenu to run again so the menu follows the mShowOptionsMenu
                // value set above.
                invalidateOptionsMenu();

            });


        // The session counter below is incremented once per onCreate, including activity
        // recreations, and is later used for rating-dialog and interstitial frequency.
        mFirebaseAnalyticsControl = FirebaseAnalyticsControl.getInstance();

        // get session counter
        long counter = mAppStateMgr.getSessionCounter();
        // update session counter
        mAppStateMgr.setSessionCounter(counter + 1);


        // Posting to the main looper defers this work until after onCreate returns; initViewModel
        // below therefore runs first, while mFirebaseRemoteConfig is still null.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(() -> {
            MobileAds.initialize(this, new OnInitializationCompleteListener() {
                @Override
                public void onInitializationComplete(InitializationStatus initializationStatus) {
                    Timber.d("Mobile Ads initialized");
                }
            });


            // Both ad SDKs are initialized before AdControl is asked about interstitials.
            AudienceNetworkAds.initialize(this);

            // get remote config params
            initRemoteConfig();

            // The interstitial is only loaded when AdControl reports exit interstitials are
            // enabled; displayInterstitial checks the same flag before showing one.
            if (AdControl.showInterstitialOnExit()) {
                // init interstitial ad
                AdControl.initInterstitialAd();
            }

            // Starts listening for purchase updates with this activity as context.
            new PurchaseChecker(this).listen();


        });

        // Starts observing the view model so the drawer header tracks the logged-in account.
        initViewModel();
    }


    /**
     * Returns OTHER_ACCOUNT only when moving from a tweets or list-tweets gallery to a likes,
     * friends, followers or user-lists gallery whose arguments carry a non-null "userScreenName";
     * e.g. TweetsGallery to LikesGallery with userScreenName set gives OTHER_ACCOUNT, while the
     * same move without it, or any move from another screen or on the first destination, gives
     * LOGGED_IN_ACCOUNT.
     */
    private NAVIGATION_TYPE checkNavigation(NavDestination destination, Bundle arguments) {

        if (mCurrentDestination != null) {
            Timber.d("Navigating from " + mCurrentDestination.getNavigatorName() + " to destination " + destination.getNavigatorName());
            if ((mCurrentDestination.getId() == R.id.TweetsGalleryFragment || mCurrentDestination.getId() == R.id.ListTweetsGalleryFragment)) {
                if (destination.getId() == R.id.LikesGalleryFragment ||
                    destination.getId() == R.id.FriendsGalleryFragment ||
                    destination.getId() == R.id.FollowersGalleryFragment ||
                    destination.getId() == R.id.UserListsGalleryFragment) {

                    // Arguments can be null when a destination is reached without a bundle, so
                    // that case is treated as no screen name.
                    String screenName = (arguments != null ? arguments.getString("userScreenName") : null);

                    if (screenName != null) {
                        return NAVIGATION_TYPE.OTHER_ACCOUNT;
                    } else {
                        return NAVIGATION_TYPE.LOGGED_IN_ACCOUNT;
                    }
                }
            }
        }

        return (NAVIGATION_TYPE.LOGGED_IN_ACCOUNT);
    }


    /**
     * Fetches and activates remote config, then, whether the fetch succeeded or not, recomputes
     * the interstitial-on-exit criteria and asks the view model to fetch data, so those always run
     * with either fresh or previously activated values.
     */
    private void initRemoteConfig() {
        // Get Remote Config instance.
        mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();

        // Fetches within 3600 seconds of the last successful one are served from the cache instead
        // of the network.
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
            .setMinimumFetchIntervalInSeconds(3600)
            .build();
        mFirebaseRemoteConfig.setConfigSettingsAsync(configSettings);

        // The listener is bound to this activity, so it is dropped if the activity stops before
        // the task completes.
        mFirebaseRemoteConfig.fetchAndActivate()
            .addOnCompleteListener(this, task -> {
                if (task.isSuccessful()) {
                    boolean updated = task.getResult();
                    Timber.d("Config params updated: " + updated);

                    Timber.i("Fetching remote config successful");
                } else {
                    Timber.e("Fetching remote config failed");
                }

                // Fetch project info params
                String latestVersion = mFirebaseRemoteConfig.getString(getString(R.string.app_rc_latest_app_version));
                String latestVersionCode = mFirebaseRemoteConfig.getString(getString(R.string.app_rc_latest_version_code));
                boolean showAds = mFirebaseRemoteConfig.getBoolean(getString(R.string.app_rc_ads_show_ads));
                boolean useAnalytics = mFirebaseRemoteConfig.getBoolean(getString(R.string.app_rc_use_analytics));

                // Must run after activation so the exit interval comes from the newest config
                // values.
                updateInterstitialDisplayCriteria();

                // Data loading waits for config, so it sees the same parameters as the ad logic.
                mViewModel.fetchData();
            });

    }


    /**
     * Shows or hides the shopping cart drawer entry; nothing happens if the view isn't present in
     * the navigation view.
     */
    private void changeShoppingCardNavigationVisibility(boolean visible) {
        View navigation_shopping_cart = mNavigationView.findViewById(R.id.ShoppingCartFragment);

        if (navigation_shopping_cart != null) {
            if (visible) {
                navigation_shopping_cart.setVisibility(View.VISIBLE);
            } else {
                navigation_shopping_cart.setVisibility(View.GONE);
            }
        }
    }


    /**
     * A non-null account fills the header with its screen name, name, avatar and counts and wires
     * the count views to open friends, followers or likes galleries; null restores the default
     * title, subtitle and launcher icon and hides the stats block.
     */
    private void changeNavigationHeaderContent(Account account) {

        if (account != null) {
            // Change Ukraine flag visibility based on feature flag
            if (mFirebaseRemoteConfig != null) {
                // The flag view's visibility follows a remote boolean, and it is only touched once
                // remote config has been initialized by the posted startup runnable.
                boolean showUkrainianFlag = mFirebaseRemoteConfig.getBoolean(getString(R.string.app_rc_show_ukraine_flag));

                ImageView view = (ImageView) mNavigationView.findViewById(R.id.ukraine_flag);

                if (view != null) {
                    if (showUkrainianFlag) {
                        view.setVisibility(View.VISIBLE);
                    } else {
                        view.setVisibility(View.GONE);
                    }
                }

            }

            TextView screenNameView = (TextView) mNavigationView.findViewById(R.id.userScreenName);
            // Each field is updated only when both the view and the account value exist, so a
            // missing value leaves the previous text in place.
            if (screenNameView != null && account.getScreenName() != null) {
                screenNameView.setText("@" + account.getScreenName());
            }

            TextView nameView = (TextView) mNavigationView.findViewById(R.id.userName);
            if (nameView != null && account.getName() != null) {
                nameView.setText(account.getName());
            }


            String profileImgUrl = account.getProfileImageUrl();
            ImageView userProfileImageView = (ImageView) mNavigationView.findViewById(R.id.userProfileImageView);

            // Glide loads the avatar circle-cropped at high priority, showing a thumbnail at 10%
            // of full size while the full image loads.
            if (userProfileImageView != null && profileImgUrl != null) {
                RequestOptions requestOptions = new RequestOptions().fitCenter();
                // circle-cropped, high priority profile image
                RequestOptions requestOptionsThumb = RequestOptions.circleCropTransform().priority(Priority.HIGH);

                Glide.with(this).load(profileImgUrl)
                    .apply(requestOptionsThumb)
                    .thumbnail(.1f)
                    .into(userProfileImageView);
            }

            View userStatsView = mNavigationView.findViewById(R.id.userStats);
            if (userStatsView != null) {

                // Stats are made visible here because the null-account branch hides them.
                userStatsView.setVisibility(View.VISIBLE);

                // fill user follow/like status
                int followingsCount = account.getFollowingCnt();
                TextView followingCountView = (TextView) mNavigationView.findViewById(R.id.followingCount);
                // Counts pass through NumberFormatUtils.formatLargeValues before display.
                followingCountView.setText(NumberFormatUtils.formatLargeValues(followingsCount));


                View userStatsFollowingView = mNavigationView.findViewById(R.id.followingStats);
                if (userStatsFollowingView != null) {
                    userStatsFollowingView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            Timber.d("Navigating to favorites");

                            // The drawer closes first so the new screen is not covered.
                            mDrawer.closeDrawer(mNavigationView);

                            Bundle bundle = new Bundle();
                            // Passing "userScreenName" makes checkNavigation classify the friends
                            // gallery as OTHER_ACCOUNT when it is opened from a tweets gallery.
                            bundle.putString("userScreenName", account.getScreenName());

                            // Popping the current destination inclusively and launching single top
                            // replaces the current screen rather than stacking a new one on top of
                            // it.
                            NavOptions navOptions = new NavOptions.Builder()
                                    .setPopUpTo(mCurrentDestination.getId(), true)
                                    .setLaunchSingleTop(true)
                                    .build();
                            mNavController.navigate(R.id.FriendsGalleryFragment, bundle, navOptions);
                        }
                    });
                }

                int followersCount = account.getFollowersCnt();
                TextView followersCountView = (TextView) mNavigationView.findViewById(R.id.followersCount);
                followersCountView.setText(NumberFormatUtils.formatLargeValues(followersCount));

                View userStatsFollowersView = mNavigationView.findViewById(R.id.followersStats);
                if (userStatsFollowersView != null) {
                    userStatsFollowersView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            Timber.d("Navigating to favorites");

                            mDrawer.closeDrawer(mNavigationView);

                            Bundle bundle = new Bundle();
                            // Followers and likes galleries receive the screen name under the
                            // "screenname" key.
                            bundle.putString("screenname", account.getScreenName());

                            NavOptions navOptions = new NavOptions.Builder()
                                    .setLaunchSingleTop(true)
                                    .setPopUpTo(mCurrentDestination.getId(), true)
                                    .build();
                            mNavController.navigate(R.id.FollowersGalleryFragment, bundle, navOptions);
                        }
                    });
                }

                int likesCount = account.getLikesCnt();
                TextView likesCountView = (TextView) mNavigationView.findViewById(R.id.likesCount);
                likesCountView.setText(NumberFormatUtils.formatLargeValues(likesCount));

                View userStatsLikesView = mNavigationView.findViewById(R.id.likesStats);
                if (userStatsLikesView != null) {
                    userStatsLikesView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            Timber.d("Navigating to likes");

                            mDrawer.closeDrawer(mNavigationView);

                            Bundle bundle = new Bundle();
                            bundle.putString("screenname", account.getScreenName());

                            NavOptions navOptions = new NavOptions.Builder()
                                    .setLaunchSingleTop(true)
                                    .setPopUpTo(mCurrentDestination.getId(), true)
                                    .build();
                            mNavController.navigate(R.id.LikesGalleryFragment, bundle, navOptions);
                        }
                    });
                }
            }
        }
        else {

            // Without an account the header falls back to the string resources for title and
            // subtitle.
            TextView screenNameView = (TextView) mNavigationView.findViewById(R.id.userScreenName);
            if (screenNameView != null) {
                screenNameView.setText(getResources().getString(R.string.nav_header_title));
            }

            TextView nameView = (TextView) mNavigationView.findViewById(R.id.userName);
            if (nameView != null) {
                nameView.setText(getResources().getString(R.string.nav_header_subtitle));
            }

            ImageView userProfileImageView = (ImageView) mNavigationView.findViewById(R.id.userProfileImageView);

            if (userProfileImageView != null) {

                // Resets the avatar so a previous account's picture isn't left showing.
                userProfileImageView.setImageDrawable(getResources().getDrawable(R.mipmap.ic_launcher));
            }

            View userStatsView = mNavigationView.findViewById(R.id.userStats);
            if (userStatsView != null) {

                userStatsView.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Both observers are bound to this activity's lifecycle, so they stop on destroy and receive
     * the current value on start.
     */
    private void initViewModel() {
        final Observer<Account> accountObserver = new Observer<Account>() {
            @Override
            public void onChanged(final Account account) {
                changeNavigationHeaderContent(account);
            }
        };

        // Observe
        mViewModel.getLoggedInAccount().observe(this, accountObserver);

        final Observer<List<WorkInfo>> workInfoObserver =
            workInfos -> {
                // A null or empty list means no tracked work yet, so nothing is logged.
                if (workInfos == null || workInfos.isEmpty()) {
                    return;
                }

                // Only the first WorkInfo is inspected.
                WorkInfo workInfo = workInfos.get(0);
                Timber.i("WorkState: " + workInfo.getState());

                // Every state ends in the same break, so the only effect is the log line above.
                switch (workInfo.getState()) {
                    case ENQUEUED:
                    default:
                        break;
                }
            };

        mViewModel.getOutputWorkInfo().observe(this, workInfoObserver);
    }


    @Override
    public boolean onSupportNavigateUp() {
        // Up goes back through the controller, or opens the drawer on top-level destinations,
        // since the configuration holds the drawer layout.
        return NavigationUI.navigateUp(mNavController, mAppBarConfiguration);
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent intent) {

        // Takes the first child fragment of the nav host as the displayed screen.
        Fragment currentFragment = ((NavHostFragment)getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)).getChildFragmentManager().getFragments().get(0);
        if (currentFragment != null && currentFragment.isVisible()) {

            // Only a visible ShoppingCartFragment receives the result directly; every other case
            // goes to the default handling.
            if (currentFragment instanceof ShoppingCartFragment) {

                currentFragment.onActivityResult(requestCode, resultCode, intent);

            } else super.onActivityResult(requestCode, resultCode, intent);

        } else super.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public void onBackPressed() {

        // On the login screen back closes the activity at once, with no exit prompt or rating.
        if (mCurrentDestination.getId() == R.id.LoginFragment) {
            finish();

        } else {
            DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);

            // An open drawer is closed first, so a back press never navigates while it covers the
            // screen.
            if (drawer.isDrawerOpen(GravityCompat.START)) {
                drawer.closeDrawer(GravityCompat.START);
            } else if (
                mCurrentDestination.getId() == R.id.TweetsGalleryFragment ||
                    mCurrentDestination.getId() == R.id.ListTweetsGalleryFragment ||
                    mCurrentDestination.getId() == R.id.UsersListFragment ||
                    mCurrentDestination.getId() == R.id.VideoPlayerFragment ||
                    mCurrentDestination.getId() == R.id.WebViewFragment ||
                    mNavigationType.equals(NAVIGATION_TYPE.OTHER_ACCOUNT)) {

                // Detail-style screens and other-account screens pop the back stack normally;
                // everything else counts as a main screen and goes to exitCheck.
                super.onBackPressed();

            } else {
                // If on the main screen, implement double-back tap to exit
                exitCheck();
            }
        }
    }


    /**
     * Builds and shows the rating dialog, then overrides its bar and buttons: the bar is fixed at
     * five stars and cannot be changed, and the two buttons save a rating status, log it to
     * analytics and optionally quit.
     */
    private void showNewAppRateDialog(final boolean quitOnLeave) {

        RatingDialog ratingDialog = new RatingDialog.Builder(this)
            .icon(getResources().getDrawable(R.drawable.logo_36x36))
            .title(getString(R.string.rate_dialog_message))
            .titleTextColor(R.color.black)
            .positiveButtonText(getString(R.string.rate_dialog_ok))
            .negativeButtonText(getString(R.string.rate_dialog_cancel))
            .positiveButtonTextColor(R.color.color_blue_dark)
            .negativeButtonTextColor(R.color.color_blue_dark)
            .ratingBarColor(R.color.color_yellow_A600)
            .playstoreUrl(getResources().getString(R.string.app_link_market))
            .onThresholdCleared(new RatingDialog.Builder.RatingThresholdClearedListener() {
                @Override
                public void onThresholdCleared(RatingDialog ratingDialog, float rating, boolean thresholdCleared) {

                }
            })
            .onThresholdFailed(new RatingDialog.Builder.RatingThresholdFailedListener() {
                @Override
                public void onThresholdFailed(RatingDialog ratingDialog, float rating, boolean thresholdCleared) {

                }
            })
            .onRatingChanged(new RatingDialog.Builder.RatingDialogListener() {
                @Override
                public void onRatingSelected(float rating, boolean thresholdCleared) {

                }
            })
            .onRatingBarFormSumbit(new RatingDialog.Builder.RatingDialogFormListener() {
                @Override
                public void onFormSubmitted(String feedback) {

                }
            }).build();

        ratingDialog.show();

        // Runs after show() because the library's views must exist; both getters are null-checked
        // in case they don't.
        RatingBar minimalRatingBar = ratingDialog.getRatingBarView();
        if (minimalRatingBar != null) {
            minimalRatingBar.setRating(5.0f);
            minimalRatingBar.setIsIndicator(true);
        }

        TextView cancelButton = ratingDialog.getNegativeButtonTextView();
        if (cancelButton != null) {

            cancelButton.setVisibility(View.VISIBLE);
            cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    ratingDialog.dismiss();

                    // Status 2 records a dismissal; showRatingDialog treats 2 like 0, so the
                    // dialog can appear again in later sessions.
                    mAppStateMgr.saveRatingStatus(2);
                    mFirebaseAnalyticsControl.logRateApp(2);

                    if (quitOnLeave) {
                        quitApp();
                    }
                }
            });
        }

        TextView okButton = ratingDialog.getPositiveButtonTextView();
        if (okButton != null) {

            okButton.setVisibility(View.VISIBLE);
            okButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    ratingDialog.dismiss();

                    // Status 1 records acceptance and stops showRatingDialog from offering the
                    // dialog again.
                    mAppStateMgr.saveRatingStatus(1);
                    mFirebaseAnalyticsControl.logRateApp(1);

                    // open google play
                    TwitterExplorerApp.openGooglePlay(MainActivity.this);

                    if (quitOnLeave) {
                        quitApp();
                    }
                }
            });
        }
    }

    /**
     * Always returns true, so every confirmed double back press proceeds to
     * showRatingDialog(true).
     */
    private boolean quitAppCheck() {
        return (true);
    }


    /**
     * The dialog appears only when the remote flag is on, the saved status is 0 or 2, and the
     * session counter is a multiple of 5; e.g. counter 10 shows it, counter 7 skips it. When it is
     * not shown and quitOnLeave is true, the app quits directly; when shown, its buttons handle
     * quitting.
     */
    private void showRatingDialog(final boolean quitOnLeave) {

        if (mFirebaseRemoteConfig.getBoolean(getString(R.string.app_rc_rating_show_dialog)) &&
            (mAppStateMgr.getRatingStatus() == 0 || mAppStateMgr.getRatingStatus() == 2)) {

            if ((mAppStateMgr.getSessionCounter() % 5) == 0)
                showNewAppRateDialog(quitOnLeave);
            else {

                if (quitOnLeave)
                    quitApp();
            }

        } else {

            if (quitOnLeave)
                quitApp();
        }
    }

    /**
     * Marks the exit interstitial as due when the remote interval is 0 or divides the session
     * counter; e.g. interval 3 and counter 6 gives 6 % 3 == 0, so it matches, while counter 7 does
     * not. Testing for 0 first avoids a modulo by zero. The flag is only set here, never cleared.
     */
    private void updateInterstitialDisplayCriteria() {

        // max counter for defining criteria
        long interval_exit = mFirebaseRemoteConfig.getLong(getString(R.string.app_rc_ads_onexit_interval));
        // if we need to display interstitial ad when exit from app on current session
        if (interval_exit == 0 || ((mAppStateMgr.getSessionCounter()) % interval_exit == 0)) {
            mAppStateMgr.setInterstitialAdOnExitCriteriaMatched(true);
        }
    }

    /**
     * With exit interstitials enabled and forceDisplay true, the ad is attempted and the activity
     * finishes whether or not it was shown; with them disabled the activity finishes straight
     * away.
     */
    private void displayInterstitial(boolean forceDisplay) {

        if (AdControl.showInterstitialOnExit()) {
            if (AdControl.showInterstitialOnExit() && forceDisplay) {

                // The criteria flag is reset only when the ad actually displayed, so a failed show
                // leaves it set for a later exit.
                boolean adDisplayed = AdControl.displayInterstitial("close_app");
                if (adDisplayed) {
                    // reset add display on exit criteria
                    mAppStateMgr.setInterstitialAdOnExitCriteriaMatched(false);
                }

                finish();

            } else {

                if (forceDisplay)
                    finish();
            }
        } else {

            finish();
        }
    }

    /**
     * Quitting always goes through displayInterstitial with forceDisplay true, so it ends in
     * finish().
     */
    private void quitApp() {
        if (!mDisplayExitMsg) {
            mDisplayExitMsg = true;
        }

        displayInterstitial(true);
    }

    /**
     * Implements the double-back exit: the first press arms a 2000 ms window and may show a
     * snackbar; a second press inside it triggers the rating check, which then quits.
     */
    private void exitCheck() {
        closeDrawer();

        // A second press within the window skips the snackbar and the timer and goes straight to
        // the rating dialog path.
        if (doubleBackToExitPressedOnce) {

            if (!mDisplayExitMsg) {
                mDisplayExitMsg = true;
            }

            boolean quitFromApp = quitAppCheck();
            if (quitFromApp) {
                showRatingDialog(true);
            }

            return;
        }

        // The flag must be set before the delayed reset is posted, so a quick second press sees
        // it.
        this.doubleBackToExitPressedOnce = true;

        if (mDisplayExitMsg) {
            SnackbarUtil.showSnackbarTextShort(mDrawer, getString(R.string.action_doubleclick_to_exit));
        }

        // Disarms the window after 2000 ms, so a later press starts over.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                doubleBackToExitPressedOnce = false;

                if (!mDisplayExitMsg) {
                    mDisplayExitMsg = true;
                }
            }
        }, 2000);
    }

    private void closeDrawer() {
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.

        if (mShowOptionsMenu) {
            // Inflating and returning true shows the menu; returning false leaves the action bar
            // without one, as on login screens.
            getMenuInflater().inflate(R.menu.main, menu);
            return true;
        }

        return (false);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The id is read but not used; every item goes to the superclass handler.
        item.getItemId();

        // Delegate everything to the default implementations.
        return super.onOptionsItemSelected(item);
    }
}
