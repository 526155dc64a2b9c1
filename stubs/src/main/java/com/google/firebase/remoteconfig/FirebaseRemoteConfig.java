/*
 * Stand-in for Firebase Remote Config (not served here), a small working replacement: fetchAndActivate
 * fetches the values (a JSON object, key to string value) from the address in the system property
 * firebase.remoteconfig.url, off the main thread, and activates them; the API stand-in (stubs/apiserver)
 * serves them. With no setting or no answer the fetch fails and the values activated before stay.
 * A missing key reads as "", 0 or false.
 */
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class FirebaseRemoteConfig {
	private static final FirebaseRemoteConfig INSTANCE = new FirebaseRemoteConfig();

	private final Executor fetchExecutor = Executors.newSingleThreadExecutor(r -> {
		Thread t = new Thread(r, "remote-config-fetch");
		t.setDaemon(true);
		return t;
	});

	private volatile Map<String, String> activated = Collections.emptyMap();

	public static FirebaseRemoteConfig getInstance() {
		return INSTANCE;
	}

	public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
		return Tasks.forResult(null);
	}

	/** Completes with true when the activated values changed. */
	public Task<Boolean> fetchAndActivate() {
		String url = System.getProperty("firebase.remoteconfig.url");
		if (url == null) {
			return Tasks.forException(new IOException("no Remote Config server set"));
		}
		return Tasks.call(fetchExecutor, () -> {
			Map<String, String> fetched = fetch(url);
			boolean changed = !fetched.equals(activated);
			activated = fetched;
			return changed;
		});
	}

	private static Map<String, String> fetch(String url) throws Exception {
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		try {
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
				throw new IOException("Remote Config fetch answered " + connection.getResponseCode());
			}
			try (InputStream in = connection.getInputStream()) {
				JSONObject values = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
				Map<String, String> map = new HashMap<>();
				for (Iterator<String> keys = values.keys(); keys.hasNext(); ) {
					String key = keys.next();
					map.put(key, values.getString(key));
				}
				return map;
			}
		} finally {
			connection.disconnect();
		}
	}

	public String getString(String key) {
		String value = activated.get(key);
		return value != null ? value : "";
	}

	public long getLong(String key) {
		try {
			return Long.parseLong(getString(key).trim());
		} catch (NumberFormatException e) {
			return 0L;
		}
	}

	public boolean getBoolean(String key) {
		return Boolean.parseBoolean(getString(key).trim());
	}
}
