package com.garlenix.twitter.mediaexplorer.ads;

import android.content.Context;

import com.facebook.ads.AudienceNetworkAds;

import timber.log.Timber;

/**
 * Initializes the Audience Network SDK once; later calls do nothing while it is initialized.
 */
public class AudienceNetworkInitializeHelper implements AudienceNetworkAds.InitListener {

	public static void initialize(Context context) {
		if (!AudienceNetworkAds.isInitialized(context)) {
			AudienceNetworkAds
					.buildInitSettings(context)
					.withInitListener(new AudienceNetworkInitializeHelper())
					.initialize();
		}
	}

	@Override
	public void onInitialized(AudienceNetworkAds.InitResult result) {
		Timber.d("Audience Network initialized: " + result.getMessage());
	}
}
