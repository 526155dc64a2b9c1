/*
 * Decides whether ads may appear, builds banner views, and manages one shared interstitial.
 * showAds requires both a Firebase Remote Config flag and an AppStateManager flag. Each banner
 * factory checks it, hides the parent when ads are off, and otherwise adds and loads a new AdView.
 * initInterstitialAd creates the interstitial once and preloads it. displayInterstitial shows it
 * if it is loaded; otherwise it starts a reload that shows the ad when it arrives. All
 * interstitial methods share the static fbInterstitial and use the application instance, so they
 * need TwitterExplorerApp.onCreate to have run.
 */
package com.garlenix.twitter.mediaexplorer.ads;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.garlenix.twitter.mediaexplorer.AppStateManager;
import com.garlenix.twitter.mediaexplorer.R;
import com.garlenix.twitter.mediaexplorer.TwitterExplorerApp;

import timber.log.Timber;

public class AdControl {
	private static final String TAG = "AdControl";

	private static final String BANNER_AD_UNIT_TEST_ID = "ca-app-pub-3940256099942544/6300978111";

	/**
	 * Null until initInterstitialAd runs; initAdListeners and displayInterstitial do nothing while
	 * it is null.
	 */
	private static InterstitialAd fbInterstitial;

	public enum INTERSTITIAL_TATGET {
		PHOTO_VIEW,
		VIDEO_FRAGMENT,
		GALLERY_FRAGMENT,
		START_DOWNLOAD
	};

	/**
	 * Both flags must be true. The Remote Config key comes from a string resource, and Remote
	 * Config returns false for a key with no value.
	 */
	public static boolean showAds(Context context) {
		AppStateManager appStateManager = TwitterExplorerApp.getInstance().getAppStateManager();

		return FirebaseRemoteConfig.getInstance().getBoolean(context.getString(R.string.app_rc_ads_show_ads)) &&
				appStateManager.getSowAds();
	}

	/**
	 * Size used for all banners
	 */
	private static AdSize getAdSize() {
		return AdSize.SMART_BANNER;
	}

	/**
	 * Creates the banner ad request
	 */ 
	private static AdRequest createBannerAdRequest(Context context) {
		// A plain request with no extra targeting; the context argument does not change it.
		AdRequest adRequest = new AdRequest.Builder().build();

		return adRequest;
	}

	/**
	 * Banner for the home timeline
	 */
	public static AdView getBannerAdsHomeTimeline(Context context, LinearLayout parent, AdListener addListener) {
		// A null parent or disabled ads returns null, so callers must handle it. Hiding the parent
		// keeps it from reserving empty space.
		if (parent == null || !showAds(context)) {
			if (parent != null) parent.setVisibility(View.GONE);

			return null;
		}

		AdView adView = new AdView(context);
		adView.setAdUnitId(context.getString(R.string.app_admops_add_home_unit_id));
		adView.setAdSize(getAdSize());
		// The view is attached before loading starts, and the listener is set before loadAd so it
		// receives that load's callbacks.
		parent.addView(adView);

		adView.setAdListener(addListener);
		adView.loadAd(createBannerAdRequest(context));

		return adView;
	}

	/**
	 * Banner for the gallery
	 */
	public static AdView getBannerAdsGallery(Context context, LinearLayout parent, AdListener addListener) {
		// Same flow as getBannerAdsHomeTimeline; only the ad unit resource differs. The same holds
		// for the banner factories below.
		if (parent == null || !showAds(context)) {
			if (parent != null) parent.setVisibility(View.GONE);

			return null;
		}

		AdView adView = new AdView(context);
		adView.setAdUnitId(context.getString(R.string.app_admops_add_gallery_unit_id));
		adView.setAdSize(getAdSize());
		parent.addView(adView);

		adView.setAdListener(addListener);
		adView.loadAd(createBannerAdRequest(context));

		return adView;
	}

	/**
	 * Banner for the list gallery
	 */
	public static AdView getBannerAdsListGallery(Context context, LinearLayout parent, AdListener addListener) {
		if (parent == null || !showAds(context)) {
			if (parent != null) parent.setVisibility(View.GONE);

			return null;
		}

		AdView adView = new AdView(context);
		adView.setAdUnitId(context.getString(R.string.app_admops_add_list_gallery_unit_id));
		adView.setAdSize(getAdSize());
		parent.addView(adView);

		adView.setAdListener(addListener);
		adView.loadAd(createBannerAdRequest(context));

		return adView;
	}

	/**
	 * Banner for the lists overview
	 */
	public static AdView getBannerAdsListsOverview(Context context, LinearLayout parent, AdListener addListener) {
		if (parent == null || !showAds(context)) {
			if (parent != null) parent.setVisibility(View.GONE);

			return null;
		}

		AdView adView = new AdView(context);
		adView.setAdUnitId(context.getString(R.string.app_admops_add_lists_overview_unit_id));
		adView.setAdSize(getAdSize());
		parent.addView(adView);

		adView.setAdListener(addListener);
		adView.loadAd(createBannerAdRequest(context));

		return adView;
	}

	/**
	 * Banner for the users list
	 */
	public static AdView getBannerAdsUsersList(Context context, LinearLayout parent, AdListener addListener) {
		if (parent == null || !showAds(context)) {
			if (parent != null) parent.setVisibility(View.GONE);

			return null;
		}

		AdView adView = new AdView(context);
		adView.setAdUnitId(context.getString(R.string.app_admops_add_users_list_unit_id));
		adView.setAdSize(getAdSize());
		parent.addView(adView);

		adView.setAdListener(addListener);
		adView.loadAd(createBannerAdRequest(context));

		return adView;
	}

	/**
	 * Banner for the likes
	 */
	public static AdView getBannerAdsLikes(Context context, LinearLayout parent, AdListener addListener) {
		if (parent == null || !showAds(context)) {
			if (parent != null) parent.setVisibility(View.GONE);

			return null;
		}

		AdView adView = new AdView(context);
		adView.setAdUnitId(context.getString(R.string.app_admops_add_likes_unit_id));
		adView.setAdSize(getAdSize());
		parent.addView(adView);

		adView.setAdListener(addListener);
		adView.loadAd(createBannerAdRequest(context));

		return adView;
	}

	/**
	 * Banner for the image viewer
	 */
	public static AdView getBannerAdsImageViewer(Context context, LinearLayout parent, AdListener addListener) {
		if (parent == null || !showAds(context)) {
			if (parent != null) parent.setVisibility(View.GONE);

			return null;
		}

		AdView adView = new AdView(context);
		adView.setAdUnitId(context.getString(R.string.app_admops_add_imageviewer_unit_id));
		adView.setAdSize(getAdSize());
		parent.addView(adView);

		adView.setAdListener(addListener);
		adView.loadAd(createBannerAdRequest(context));

		return adView;
	}


	/**
	 * Create an interstitial ad
	 */
	public static void initInterstitialAd() {
		// The SDK initialization runs on every call, but the interstitial is created only once, so
		// repeated calls never replace an ad already loaded.
		initFBAudienceNetwork();

		if (fbInterstitial == null) {
			fbInterstitial = new InterstitialAd(TwitterExplorerApp.getAppContext(), 
					TwitterExplorerApp.getAppContext().getString(R.string.app_facebook_placement_id));

			// Passing false makes this a preload; the ad is shown later through
			// displayInterstitial.
			initAdListeners(false);
		}
	}

	public static void initFBAudienceNetwork() {
		// Initialize the Audience Network SDK
    	AudienceNetworkInitializeHelper.initialize(TwitterExplorerApp.getAppContext());
	}

	/**
	 * Attach the ad listener to the interstitial and load it
	 */
	public static void initAdListeners(final boolean showAfterLoading) {
		if (fbInterstitial != null) {
			// A new listener is built on each call and captures showAfterLoading, so it decides
			// whether the ad shows as soon as it loads.
			InterstitialAdListener interstitialAdListener = 
					new InterstitialAdListener()
			{
				@Override
				public void onInterstitialDisplayed(Ad ad) {
					// Interstitial displayed callback
					Timber.tag(TAG).e("Interstitial ad displayed.");
				}

				@Override
				public void onInterstitialDismissed(Ad ad) {
					// Interstitial dismissed callback
					Timber.tag(TAG).e("Interstitial ad dismissed.");
				}

				@Override
				public void onError(Ad ad, AdError adError) {
					// Ad error callback
					Timber.tag(TAG).e("Interstitial ad failed to load: %s", adError.getErrorMessage());
				}

				@Override
				public void onAdLoaded(Ad ad) {
					// Interstitial ad is loaded and ready to be displayed
					Timber.tag(TAG).d("Interstitial ad is loaded and ready to be displayed!");
					// Show the ad
					if (showAfterLoading) {
						// Only reached when the load was started from displayInterstitial with
						// showAfterLoading set to true.
						fbInterstitial.show();
					}
				}

				@Override
				public void onAdClicked(Ad ad) {
					// Ad clicked callback
					Timber.tag(TAG).d("Interstitial ad clicked!");
				}

				@Override
				public void onLoggingImpression(Ad ad) {
					// Ad impression logged callback
					Timber.tag(TAG).d("Interstitial ad impression logged!");
				}
			};

			// Each call starts a new load of the same interstitial with this listener attached.
			fbInterstitial.loadAd(fbInterstitial.buildLoadAdConfig()
					.withAdListener(interstitialAdListener)
					.build());
		}
	}

	/**
	 * Show the interstitial to the user
	 */
	public static boolean displayInterstitial(final String intrigger) {
		// True only when an already loaded ad was shown now. When a reload is started instead, the
		// result is false even though the ad may appear once it loads.
		boolean showAtCriteria = false;

		if (fbInterstitial != null && showAds(TwitterExplorerApp.getAppContext())) {
			if (fbInterstitial.isAdLoaded()) {
				fbInterstitial.show();
				showAtCriteria = true;
			} else {
				// Example: the ad is not loaded yet, so this reloads with showAfterLoading true;
				// onAdLoaded then shows it, and the method returns false.
				initAdListeners(true);
			}
		}

		return showAtCriteria;
	}

	public static boolean showInterstitialOnExit()
	{
		boolean showInterstitial;
		AppStateManager appStateManager = TwitterExplorerApp.getInstance().getAppStateManager();

		// The && chain stops at the first false condition. This method only reports the decision
		// and shows nothing itself; the criteria flag comes from AppStateManager.
		showInterstitial = FirebaseRemoteConfig.getInstance().
				getBoolean(TwitterExplorerApp.getAppContext().getString(R.string.app_rc_ads_onexit)) &&
				appStateManager.getInterstitialAdOnExitCriteriaMatched() &&
				showAds(TwitterExplorerApp.getAppContext());

		return showInterstitial;
	}
}
