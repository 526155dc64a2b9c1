/*
 * Stand-in for Firebase Performance's URLConnection wrapper (not served here): hands on to the plain
 * connection without measuring it.
 */
package com.google.firebase.perf.network;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class FirebasePerfUrlConnection {
	public static Object instrument(Object connection) {
		return connection;
	}

	public static InputStream openStream(URL url) throws IOException {
		return url.openStream();
	}
}
