package com.garlenix.twitter.mediaexplorer;

import static org.robolectric.util.reflector.Reflector.reflector;

import com.google.android.material.snackbar.BaseTransientBottomBar;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps each shown snackbar reachable while the tests run. Material's snackbar queue holds a waiting
 * snackbar only weakly, so a garbage collection before its turn drops it unseen, and a test that waits
 * for its text would fail by chance. Set for all tests in robolectric.properties.
 */
@Implements(BaseTransientBottomBar.class)
public class KeptSnackbars {
	private static final List<Object> SHOWN = new ArrayList<>();

	@RealObject
	private BaseTransientBottomBar<?> bar;

	@Implementation
	protected void show() {
		SHOWN.add(bar);
		reflector(Bar.class, bar).show();
	}

	@ForType(BaseTransientBottomBar.class)
	interface Bar {
		@Direct
		void show();
	}
}
