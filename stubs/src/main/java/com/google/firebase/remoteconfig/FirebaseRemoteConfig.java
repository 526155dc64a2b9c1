/*
 * Stand-in for Firebase Remote Config (not served here): there is no Remote Config server, so every
 * fetch fails and each value reads as its default (no in-app defaults are set: "", 0, false).
 */
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.IOException;

public class FirebaseRemoteConfig {
	private static final FirebaseRemoteConfig INSTANCE = new FirebaseRemoteConfig();

	public static FirebaseRemoteConfig getInstance() {
		return INSTANCE;
	}

	public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
		return Tasks.forResult(null);
	}

	public Task<Boolean> fetchAndActivate() {
		return Tasks.forException(new IOException("no Remote Config server reachable"));
	}

	public String getString(String key) {
		return "";
	}

	public long getLong(String key) {
		return 0L;
	}

	public boolean getBoolean(String key) {
		return false;
	}
}
