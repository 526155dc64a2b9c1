package com.garlenix.twitter.mediaexplorer;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.garlenix.twitter.mediaexplorer.repositories.loaders.website.TwitterWebSiteLoader;
import com.garlenix.twitter.mediaexplorer.ui.MainActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.TimeUnit;

/**
 * The README's start command (mvn -Prun test): starts the app as the launcher does, against the
 * REST API stand-in, signs in through the app's screens (doing the WebView's host part), prints
 * each destination and saves screenshots of the home screen with the drawer open (target/screen.png)
 * and closed (target/home.png).
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class AppRun extends AppTestBase {
	@Test
	public void run() throws IOException {
		System.out.println("REST API stand-in at " + api.baseUrl());
		MainActivity main = startApp();
		nav(main).addOnDestinationChangedListener((c, d, a) -> System.out.println("Reached " + d.getLabel()
				+ " (" + main.getResources().getResourceEntryName(d.getId()) + ")"));
		WebView web = TwitterExplorerApp.getInstance().getMainWebView();
		main.findViewById(R.id.btnLogin).performClick();
		waitFor("the website's login page", () -> TwitterWebSiteLoader.URL_LOGIN.equals(shadowOf(web).getLastLoadedUrl()));
		// host part: the user signs in on the website, whose form ends on its sessions page
		shadowOf(web).getWebViewClient().onPageFinished(web, TwitterWebSiteLoader.URL_SESSIONS);
		waitFor("the authorisation page", () -> String.valueOf(shadowOf(web).getLastLoadedUrl()).contains("/oauth/authorize"));
		// host part: the authorisation page redirects the WebView to the app's callback URL
		HttpURLConnection authorize = (HttpURLConnection) new URL(shadowOf(web).getLastLoadedUrl()).openConnection();
		authorize.setInstanceFollowRedirects(false);
		shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, authorize.getHeaderField("Location"));
		waitFor("the home screen", () -> nav(main).getCurrentDestination().getId() == R.id.HomeTimelineGalleryFragment);
		((DrawerLayout) main.findViewById(R.id.drawer_layout)).openDrawer(Gravity.START);
		TextView header = main.findViewById(R.id.nav_view).findViewById(R.id.userScreenName);
		waitFor("the account in the drawer header", () -> header != null && header.getText().toString().startsWith("@"));
		ImageView avatar = main.findViewById(R.id.nav_view).findViewById(R.id.userProfileImageView);
		waitFor("the avatar", () -> avatar.getDrawable() != null);
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // the drawer's slide
		System.out.println("Drawer header: " + header.getText());
		screenshot(main, "target/screen.png");
		DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
		drawer.closeDrawer(Gravity.START, false);
		RecyclerView grid = main.findViewById(R.id.tweets_recycler_view);
		waitFor("the home grid's thumbnails", () -> grid.getChildCount() > 0
				&& ((ImageView) grid.getChildAt(grid.getChildCount() - 1).findViewById(R.id.gallery_thumbnail_view)).getDrawable() != null);
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		System.out.println("Home grid: " + grid.getAdapter().getItemCount() + " media");
		screenshot(main, "target/home.png");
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
