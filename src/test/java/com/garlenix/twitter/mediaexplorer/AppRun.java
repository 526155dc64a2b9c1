package com.garlenix.twitter.mediaexplorer;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.garlenix.twitter.mediaexplorer.ui.MainActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The README's start command (mvn -Prun test): starts the app as the launcher does, against the
 * REST API stand-in, prints where it is and saves a screenshot to target/screen.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class AppRun extends AppTestBase {
	@Test
	public void run() throws IOException {
		System.out.println("REST API stand-in at " + api.baseUrl());
		MainActivity main = startApp();
		waitFor("the first screen", () -> nav(main).getCurrentDestination() != null);
		System.out.println("Reached " + nav(main).getCurrentDestination().getLabel()
				+ " (" + main.getResources().getResourceEntryName(nav(main).getCurrentDestination().getId()) + ")");
		screenshot(main, "target/screen.png");
	}

	static void screenshot(MainActivity activity, String file) throws IOException {
		View root = activity.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Screenshot saved to " + file);
	}
}
