/*
 * Stand-in for Firebase Analytics (not served here): there is no analytics service, so events are
 * only written to the log.
 */
package com.google.firebase.analytics;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public class FirebaseAnalytics {
	private static final String TAG = "FirebaseAnalytics";
	private static FirebaseAnalytics sInstance;

	public static class Event {
		public static final String JOIN_GROUP = "join_group";
		public static final String LOGIN = "login";
		public static final String SEARCH = "search";
		public static final String SIGN_UP = "sign_up";
	}

	public static class Param {
		public static final String CONTENT_TYPE = "content_type";
		public static final String GROUP_ID = "group_id";
		public static final String ITEM_ID = "item_id";
		public static final String METHOD = "method";
		public static final String SEARCH_TERM = "search_term";
	}

	public static synchronized FirebaseAnalytics getInstance(Context context) {
		if (sInstance == null) {
			sInstance = new FirebaseAnalytics();
		}
		return sInstance;
	}

	public void setUserId(String id) {
		Log.d(TAG, "user id " + id);
	}

	/**
	 * Only the screen name reaches the log here; the activity and class override are ignored,
	 * whereas Firebase uses them for the screen view it records.
	 */
	public void setCurrentScreen(Activity activity, String screenName, String screenClassOverride) {
		Log.d(TAG, "screen " + screenName);
	}

	public void logEvent(String name, Bundle params) {
		Log.d(TAG, "event " + name + " " + params);
	}
}
