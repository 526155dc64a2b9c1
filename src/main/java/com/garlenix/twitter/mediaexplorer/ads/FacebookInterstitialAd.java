package com.garlenix.twitter.mediaexplorer.ads;

import android.content.Context;
import android.os.Build;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.garlenix.twitter.mediaexplorer.AppStateManager;
import com.garlenix.twitter.mediaexplorer.R;
import com.garlenix.twitter.mediaexplorer.TwitterExplorerApp;
import com.garlenix.twitter.mediaexplorer.analytics.FirebaseAnalyticsControl;

/**
 * Per-caller interstitial that shows itself as soon as loading finishes and reports each event to
 * analytics, tagged with the current source.
 */
public class FacebookInterstitialAd {

    private static final String LOGTAG = "FacebookInterstitialAd";

    // Private data
    private Context mContext;
    private InterstitialAd interstitialAd;
    private FirebaseAnalyticsControl mFirebaseAnalyticsControl;
    private AppStateManager mAppStateMgr;
    /**
     * Read inside the callbacks, so call setCurrentSource before loadAd or events are logged under
     * the previous source, or null.
     */
    private String mCurrentSource;

    public FacebookInterstitialAd(Context context){

        mContext = context;

        mFirebaseAnalyticsControl = FirebaseAnalyticsControl.getInstance();
        mAppStateMgr = TwitterExplorerApp.getInstance().getAppStateManager();


        // Create the interstitial ad to be played
        // Here we don't create it if we have ads turned off or are running on android emu
        if ( AdControl.showAds(mContext) && !Build.FINGERPRINT.contains("generic")  ) {

            interstitialAd = new InterstitialAd(mContext,
                    mContext.getResources().getString(R.string.app_facebook_placement_id));

            interstitialAd.setAdListener(new InterstitialAdListener() {
                @Override
                public void onInterstitialDisplayed(Ad ad) {

                    mFirebaseAnalyticsControl.logAdAction("interstitial_ad_fb_displayed", mCurrentSource);

                }

                @Override
                public void onInterstitialDismissed(Ad ad) {
                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    String eventName = "interstitial_ad_fb_error";
                    mFirebaseAnalyticsControl.logAdError(eventName,adError.getErrorCode(), mCurrentSource);
                }

                @Override
                public void onAdLoaded(Ad ad) {

                    // Let our firebase analytics know of this
                    mFirebaseAnalyticsControl.logAdAction("interstitial_ad_fb_loaded", mCurrentSource);

                    // Here is where we will ad the actual call to show the ad
                    // since id happens on the asynch callback we call it here.
                    showAd();

                }

                @Override
                public void onAdClicked(Ad ad) {
                    mFirebaseAnalyticsControl.logAdAction("interstitial_ad_fb_clicked", mCurrentSource);
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                }
            });

        } else {

            // We turned off the ads from remote config
            interstitialAd = null;

        }



    }


    public InterstitialAd getInterstitialAd() {
        return interstitialAd;
    }


    //
    // Wrappers around the facebook interstitial object calls
    //
    public void loadAd() {

        if ( (interstitialAd != null) && AdControl.showAds(mContext) ){
            interstitialAd.loadAd();
        }

    }

    public boolean isAdLoaded() {

        // Also false when ads have been switched off since the ad loaded.
        return (interstitialAd != null) && (interstitialAd.isAdLoaded()) &&  AdControl.showAds(mContext);
    }

    public void showAd(){

        // showAd does not check showAds, so an ad that finishes loading after the switch is turned
        // off still shows.
        if (interstitialAd != null ) {

            // Reset the ops since last interstitial
            mAppStateMgr.setOpsSinceInterstitialDisplay(1);
            mAppStateMgr.incInterstitialDisplayCnt();

            interstitialAd.show();

        }

    }

    public void destroy() {

        // Safe to call when no ad was created; release resources here when the owner is torn down,
        // or the ad may still show later.
        if ( interstitialAd != null ) {
            interstitialAd.destroy();
        }

    }

    public void setCurrentSource(String source) {
        this.mCurrentSource = source;
    }
}
