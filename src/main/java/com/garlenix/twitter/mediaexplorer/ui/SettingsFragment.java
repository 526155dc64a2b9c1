/*
 * Shows the settings screen from an XML preference resource and wires each entry to its action
 * once remote configuration and follow status are known. After the view is created, initViewModel
 * loads the channel name and support tweet ID from Firebase Remote Config, then observes the view
 * model's friend lookup, and only that observer calls initClickListeners. Follow and retweet
 * requests go to SettingsViewModel, and their outcomes come back over EventBus as
 * TwitterActionStatusEvent. The fragment receives those events only between onStart and onStop and
 * uses them to hide links and update AppStateManager. The dark mode and retweet filter checkboxes
 * write straight to AppStateManager and AppCompatDelegate.
 */
package com.garlenix.twitter.mediaexplorer.ui;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;
import androidx.preference.CheckBoxPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.garlenix.twitter.mediaexplorer.AppStateManager;
import com.garlenix.twitter.mediaexplorer.R;
import com.garlenix.twitter.mediaexplorer.TwitterExplorerApp;
import com.garlenix.twitter.mediaexplorer.analytics.FirebaseAnalyticsControl;
import com.garlenix.twitter.mediaexplorer.events.TwitterActionStatusEvent;
import com.garlenix.twitter.mediaexplorer.interfaces.ITwitterActionCallback;
import com.garlenix.twitter.mediaexplorer.model.ITweet;
import com.garlenix.twitter.mediaexplorer.persistence.entities.User;
import com.garlenix.twitter.mediaexplorer.ui.dialogs.TweetDisplayDialog;
import com.garlenix.twitter.mediaexplorer.ui.viewmodels.SettingsViewModel;
import com.garlenix.twitter.mediaexplorer.ui.viewmodels.ViewModelProviderFactory;
import com.garlenix.twitter.mediaexplorer.utils.SnackbarUtil;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.AndroidSupportInjection;
import dagger.android.support.HasSupportFragmentInjector;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

import twitter4j.TwitterException;

public class SettingsFragment extends PreferenceFragmentCompat implements HasSupportFragmentInjector {

    private static final String TAG = "SettingsFragment";

    @Inject
    DispatchingAndroidInjector<Fragment> androidInjector;

    @Inject
    ViewModelProviderFactory mProviderFactory;

    SettingsViewModel mViewModel;

    /**
     * Set to true only by the friend observer, when the looked-up user's screen name equals the
     * channel, and nothing in this class sets it back to false; initClickListeners reads it to
     * decide whether the follow link shows.
     */
    private boolean mIsFollowingTwitterChannel;

    /**
     * Kept from onViewCreated as the anchor view for the success snackbars.
     */
    private View mView;

    private FirebaseRemoteConfig mFirebaseRemoteConfig;
    /**
     * Starts as a placeholder, is replaced by the string resource in initViewModel, and is
     * replaced again by the remote value when the fetch succeeds.
     */
    private String mAppTwitterChannel;
    /**
     * Compared with the ID stored in AppStateManager to decide whether the support link shows, and
     * passed to the dialog and the retweet call; a non-empty remote value replaces it.
     */
    private long mSupportTweetId;

    public SettingsFragment() {
        super();

        this.mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();

        this.mAppTwitterChannel = "example_channel";
        this.mSupportTweetId = 1365323402534400007L;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed so that onCreateOptionsMenu is called, where the menu gets cleared.
        setHasOptionsMenu(true);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        this.mView = view;

        // Runs after the preference hierarchy exists, so the listeners that initViewModel
        // eventually attaches can find their preferences.
        initViewModel();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        // Injection must come first, because mProviderFactory stays null until it runs and the
        // view model lookup below depends on it.
        AndroidSupportInjection.inject(this);

        this.mViewModel = (new ViewModelProvider(this, this.mProviderFactory)).get(SettingsViewModel.class);

        super.onAttach(context);
    }

    @Override
    public AndroidInjector<Fragment> supportFragmentInjector() {
        return this.androidInjector;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered only while the fragment is started, so action results that arrive while it is
        // stopped are not delivered here.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        FirebaseAnalyticsControl.getInstance().setCurrentScreen(
                this.getActivity(), "Settings", "SettingsFragment"
        );
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Removes any items other screens added, so the settings screen shows an empty options
        // menu.
        menu.clear();
    }

    @Override
    public void onCreatePreferences(@Nullable Bundle savedInstanceState, @Nullable String rootKey) {
        setPreferencesFromResource(R.xml.preferences, rootKey);
    }

    /**
     * Resolves the channel and the support tweet, then defers all preference wiring until the
     * channel's follow status is known.
     */
    private void initViewModel() {

        // initialize app specific remote config values from resources
        this.mAppTwitterChannel = this.getString(R.string.app_twitter_channel);

        // get app specific configurations from firebase remote config
        this.mFirebaseRemoteConfig.fetchAndActivate()
            .addOnCompleteListener((task) -> {
                // On failure, the channel from the resource and the current support tweet ID are
                // kept.
                if (task.isSuccessful()) {

                    this.mAppTwitterChannel = this.mFirebaseRemoteConfig.getString("app_twitter_channel");

                    String tStr = this.mFirebaseRemoteConfig.getString("app_support_tweet_id");
                    if (tStr != null && !tStr.equals("")) {
                        // A non-numeric remote value makes Long.parseLong throw a
                        // NumberFormatException inside this listener.
                        this.mSupportTweetId = Long.parseLong(tStr);
                    }
                }

                // The view may be gone if the screen was left before the fetch completed.
                if ( this.getView() == null ) {
                    // Returning here also skips initClickListeners, and getViewLifecycleOwner
                    // below would throw without a view.
                    return;
                }

                // check if we already follow this channel or not
                this.mViewModel.getFriend(mAppTwitterChannel).observe(
                        this.getViewLifecycleOwner(), (user) -> {

                            // A null user leaves the flag unchanged, for example false on first
                            // load, so the follow link is offered.
                            if (user != null ) {
                                if ( user.getScreenName().equals(this.mAppTwitterChannel) ) {
                                    this.mIsFollowingTwitterChannel = true;
                                }
                            }
                            // in any case store current friendship status
                            TwitterExplorerApp.getInstance().getAppStateManager().setFollowsTwitterChannel(this.mIsFollowingTwitterChannel);

                            // The observer fires again whenever the LiveData emits, which re-runs
                            // the whole preference setup with the current flag.
                            this.initClickListeners();
                        }
                );
            })
        ;
    }

    /**
     * Sets visibility and click handlers for each preference found in the hierarchy, skipping any
     * key the XML lacks. Each click listener returns true only when the preference key matches,
     * which marks the click as handled.
     */
    private void initClickListeners() {

        Preference pref1 = this.findPreference("pref_follow_on_twitter");
        if ( pref1 != null ) {
            // if we don't follow the channel yet then enable follow link
            if ( !this.mIsFollowingTwitterChannel ) {
                pref1.setVisible(true);
                pref1.setOnPreferenceClickListener((preference) -> {
                    if ( preference.getKey().equals("pref_follow_on_twitter") ) {
                        Timber.d("Follow on Twitter clicked -> trigger follow action for channel " + this.mAppTwitterChannel);
                        // No result is returned here; it arrives later as a FOLLOW
                        // TwitterActionStatusEvent.
                        this.mViewModel.follow(this.mAppTwitterChannel);

                        return true;
                    }

                    return false;
                });
            }
            else {
                pref1.setVisible(false);
            }
        }

        Preference pref2 = this.findPreference("pref_support_on_twitter");
        if ( pref2 != null ) {
            // if support was not already made then display link to tweet
            if ( TwitterExplorerApp.getInstance().getAppStateManager().getSupportedWithTweet() != this.mSupportTweetId ) {
                pref2.setVisible(true);
                pref2.setOnPreferenceClickListener((preference) -> {
                    if ( preference.getKey().equals("pref_support_on_twitter") ) {
                        Timber.d("Support app on Twitter clicked -> display tweet");

                        // The click can arrive after the fragment is detached, and the dialog
                        // needs a live context.
                        if ( !this.isAdded() || this.getContext() == null ) {
                            return false;
                        }

                        TweetDisplayDialog dlgTweetSupport = new TweetDisplayDialog();
                        dlgTweetSupport.showDialog(
                                this.mSupportTweetId, this.getContext(), new TweetDisplayDialog.ITweetDisplayDialogInterface() {
                                    @Override
                                    public void laterPressed() {
                                        Timber.d("later pressed");
                                    }

                                    @Override
                                    public void retweetPressed() {
                                        Timber.d("retweet pressed");
                                        // The outcome comes back as a RETWEET event that
                                        // onActionStatusEvent handles.
                                        mViewModel.retweet(mSupportTweetId);
                                    }
                                });

                        return true;
                    }

                    return false;
                });
            }
            else {
                pref2.setVisible(false);
            }
        }

        Preference pref3 = this.findPreference("pref_privacy_statement");
        if ( pref3 != null ) {
            pref3.setOnPreferenceClickListener((preference) -> {
                if ( preference.getKey().equals("pref_privacy_statement") ) {
                    Timber.d("Privacy Link clicked -> open Privacy Statement Link ");

                    // Opens the privacy link in the web view screen with JavaScript off and the
                    // link label as the title.
                    SettingsFragmentDirections.ActionSettingsFragmentToWebviewFragment navArgs
                            = SettingsFragmentDirections.actionSettingsFragmentToWebviewFragment(getString(R.string.app_privacy_link), false)
                            .setTitle(getString(R.string.about_privacy_link));

                    // Looks up the controller through the activity's nav host, so getActivity must
                    // be non-null at click time.
                    Navigation.findNavController(getActivity(), R.id.nav_host_fragment).navigate(navArgs);

                    return true;
                }

                return false;
            });
        }

        Preference pref4 = this.findPreference("pref_terms_of_service");
        if ( pref4 != null ) {
            pref4.setOnPreferenceClickListener((preference) -> {
                if ( preference.getKey().equals("pref_terms_of_service") ) {
                    Timber.d("Terms Of Service Link clicked -> open Terms Of Service Link ");

                    // Same flow as the privacy link, using the terms of service URL and title.
                    SettingsFragmentDirections.ActionSettingsFragmentToWebviewFragment navArgs
                            = SettingsFragmentDirections.actionSettingsFragmentToWebviewFragment(getString(R.string.app_tos_link), false)
                            .setTitle(getString(R.string.about_tos_link));

                    Navigation.findNavController(getActivity(), R.id.nav_host_fragment).navigate(navArgs);

                    return true;
                }

                return false;
            });
        }


        Preference pref5 = this.findPreference("pref_licences");
        if ( pref5 != null ) {
            pref5.setOnPreferenceClickListener((preference) -> {
                if ( preference.getKey().equals("pref_licences") ) {
                    Timber.d("Licenses Link clicked -> open Licenses Link ");

                    // Same flow as the privacy link, using the licenses URL and title.
                    SettingsFragmentDirections.ActionSettingsFragmentToWebviewFragment navArgs
                            = SettingsFragmentDirections.actionSettingsFragmentToWebviewFragment(getString(R.string.app_licenses_link), false)
                            .setTitle(getString(R.string.about_license_link));

                    Navigation.findNavController(getActivity(), R.id.nav_host_fragment).navigate(navArgs);

                    return true;
                }

                return false;
            });
        }

        // --- setup check boxes ---

        CheckBoxPreference darkModePref1 = this.findPreference("check_box_preference_dark_mode");
        if ( darkModePref1 != null ) {
            // Sets the checked state from the current configuration before the change listener is
            // attached.
            this.initDarkModeCheckBoxPreference(darkModePref1);

            darkModePref1.setOnPreferenceChangeListener((preference, newValue) -> {

                boolean nextValue = (Boolean) newValue;
                AppStateManager appStateManager = TwitterExplorerApp.getInstance().getAppStateManager();

                // Reads the night bits of the current configuration to decide whether the theme
                // must be switched or only recorded.
                int nightModeFlags =
                        this.getResources().getConfiguration().uiMode &
                                Configuration.UI_MODE_NIGHT_MASK;

                // If the system is dark and the box is unchecked, the code forces MODE_NIGHT_NO
                // and records light. If the system is already dark and the box is checked, it only
                // records dark. A configuration with neither flag changes nothing but still
                // accepts the new value.
                switch ( nightModeFlags ) {
                    case Configuration.UI_MODE_NIGHT_YES:
                        if ( nextValue ) {
                            appStateManager.setPreferredDisplayMode(AppStateManager.DISPLAY_MODE.dark);
                        }
                        else {
                            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);

                            // notify the app state manager, so it can update the displayed theme for twitter media
                            appStateManager.setPreferredDisplayMode(AppStateManager.DISPLAY_MODE.light);
                        }
                        break;

                    case Configuration.UI_MODE_NIGHT_NO:
                        if ( nextValue ) {
                            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);

                            // notify the app state manager, so it can update the displayed theme for twitter media
                            appStateManager.setPreferredDisplayMode(AppStateManager.DISPLAY_MODE.dark);
                        }
                        else {
                            appStateManager.setPreferredDisplayMode(AppStateManager.DISPLAY_MODE.light);
                        }
                        break;
                }

                // Returning true lets the checkbox keep and persist the new value.
                return true;
            });
        }

        CheckBoxPreference filterHomeScreenPref1 = this.findPreference("check_box_preference_filter_retweets_home_screen");
        if ( filterHomeScreenPref1 != null ) {
            this.initFilterHomeScreenPreference(filterHomeScreenPref1);

            filterHomeScreenPref1.setOnPreferenceChangeListener((preference, newValue) -> {

                // The new value goes straight to AppStateManager; nothing else on this screen
                // changes.
                boolean nextValue = (Boolean) newValue;

                TwitterExplorerApp.getInstance().getAppStateManager().setFilterRetweetsOnHomeScreen(nextValue);

                return true;
            });
        }

    }

    /**
     * Mirrors the current configuration rather than any stored choice, and leaves the checkbox
     * unchanged when the night mode is undefined.
     */
    private void initDarkModeCheckBoxPreference(CheckBoxPreference darkModePref) {
        int nightModeFlags =
                this.getResources().getConfiguration().uiMode &
                        Configuration.UI_MODE_NIGHT_MASK;

        switch ( nightModeFlags ) {
            case Configuration.UI_MODE_NIGHT_YES:
                darkModePref.setChecked(true);
                break;

            case Configuration.UI_MODE_NIGHT_NO:
                darkModePref.setChecked(false);
                break;
        }
    }

    /**
     * Shows the retweet filter flag that AppStateManager currently holds.
     */
    private void initFilterHomeScreenPreference(CheckBoxPreference filterHomeScreenPref) {

        boolean filterRetweetsOnHomeScreen = TwitterExplorerApp.getInstance().getAppStateManager().getFilterRetweetsOnHomeScreen();
        filterHomeScreenPref.setChecked(filterRetweetsOnHomeScreen);
    }

    /**
     * Receive Action Status Events
     *
     * @param actionStatusEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onActionStatusEvent(TwitterActionStatusEvent actionStatusEvent) {

        // Runs on the main thread, so preference and snackbar updates are allowed. Events with a
        // status other than SUCCESS or FAILURE, and SUCCESS events for other actions, are ignored.
        if ( actionStatusEvent != null ) {
            if ( actionStatusEvent.status.equals(ITwitterActionCallback.ACTION_STATUS.SUCCESS) ) {

                // handle follow action result
                if ( actionStatusEvent.action.equals(ITwitterActionCallback.ACTION.FOLLOW) ) {
                    this.onFollowSuccess(actionStatusEvent.user);
                }
                else if ( actionStatusEvent.action.equals(ITwitterActionCallback.ACTION.RETWEET) ) {
                    this.onRetweetSuccess(actionStatusEvent.tweet);
                }
            }

            else if ( actionStatusEvent.status.equals(ITwitterActionCallback.ACTION_STATUS.FAILURE) ) {
                this.onTwitterActionFailed(actionStatusEvent);
            }
        }
    }

    /**
     * Hides the follow link, records the follow in app state and logs analytics. The snackbar
     * shows only while the fragment is attached, and its text uses the event's user, so a FOLLOW
     * success event must carry a user.
     */
    private void onFollowSuccess(User user) {

        // remove 'follow us on twitter' link
        Preference pref1 = this.findPreference("pref_follow_on_twitter");
        if ( pref1 != null ) {
            pref1.setVisible(false);
        }

        // store friendship status in app state
        TwitterExplorerApp.getInstance().getAppStateManager().setFollowsTwitterChannel(true);

        // log firebase follow app twitter channel event
        FirebaseAnalyticsControl.getInstance().logFollowAppTwitterChannel();

        if ( this.isAdded() && this.mView != null ) {
            SnackbarUtil.showSnackbarTextShort(
                    this.mView,
                    this.getString(R.string.status_follow_success, user.getScreenName()));
        }
    }

    /**
     * Records the configured support tweet ID instead of reading one from the tweet argument, so
     * the support link stays hidden until that ID changes.
     */
    public void onRetweetSuccess(ITweet tweet) {

        // remove 'support app on twitter' link
        Preference pref2 = this.findPreference("pref_support_on_twitter");
        if ( pref2 != null ) {
            pref2.setVisible(false);
        }

        // store support status in app state
        TwitterExplorerApp.getInstance().getAppStateManager().setSupportedWithTweet(this.mSupportTweetId);

        // log firebase supports with tweet event
        FirebaseAnalyticsControl.getInstance().logSupportsWithTweet(this.mSupportTweetId);

        if ( this.isAdded() && this.mView != null ) {
            SnackbarUtil.showSnackbarTextShort(
                    this.mView,
                    this.getString(R.string.status_retweet_success)
            );
        }

        Timber.tag(TAG).i(this.getString(R.string.status_retweet_success));
    }

    /**
     * Only RETWEET failures are handled; other failed actions are ignored here.
     */
    private void onTwitterActionFailed(TwitterActionStatusEvent actionStatusEvent) {

        if ( actionStatusEvent.action.equals(ITwitterActionCallback.ACTION.RETWEET) ) {
            if ( actionStatusEvent.exception != null && (actionStatusEvent.exception instanceof TwitterException) ) {
                TwitterException twExce = actionStatusEvent.exception;

                Timber.tag(TAG).e("retweet failed with exception: %s", twExce.getErrorMessage());

                // Error code 327 updates state like a success, hiding the link and storing the ID,
                // but it logs no analytics and shows no snackbar; any other code is only logged.
                if ( twExce.getErrorCode() == 327 ) {
                    // we have retweeted already before -> remove 'support app on twitter' link
                    Preference pref2 = this.findPreference("pref_support_on_twitter");
                    if ( pref2 != null ) {
                        pref2.setVisible(false);
                    }

                    // store support status in app state
                    TwitterExplorerApp.getInstance().getAppStateManager().setSupportedWithTweet(this.mSupportTweetId);
                }
            }
        }
    }
}
