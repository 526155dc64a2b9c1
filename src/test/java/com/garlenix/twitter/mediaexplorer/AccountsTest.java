/*
 * End-to-end Robolectric tests of account handling. Each test seeds accounts with store, launches
 * the app with startApp, then drives the screens and plays the WebView's part by calling its
 * WebViewClient directly through onPageFinished, shouldOverrideUrlLoading and
 * shouldInterceptRequest. Assertions read database state through loggedIn and background, which
 * run the query on a separate thread and join it. waitFor pumps the main looper until a UI or data
 * condition holds. The row and text helpers return null instead of throwing when a view is
 * missing, so a condition polled before the views exist just returns false.
 */
package com.garlenix.twitter.mediaexplorer;

import static com.garlenix.twitter.mediaexplorer.repositories.loaders.website.TwitterWebSiteLoader.URL_HOME_TIMELINE_FULL;
import static com.garlenix.twitter.mediaexplorer.repositories.loaders.website.TwitterWebSiteLoader.URL_LOGIN;
import static com.garlenix.twitter.mediaexplorer.repositories.loaders.website.TwitterWebSiteLoader.URL_LOGOUT;
import static com.garlenix.twitter.mediaexplorer.repositories.loaders.website.TwitterWebSiteLoader.URL_SESSIONS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.garlenix.twitter.mediaexplorer.persistence.TwitterExplorerDatabase;
import com.garlenix.twitter.mediaexplorer.persistence.entities.Account;
import com.garlenix.twitter.mediaexplorer.persistence.entities.Cookie;
import com.garlenix.twitter.mediaexplorer.persistence.entities.NetworkFetchStatus;
import com.garlenix.twitter.mediaexplorer.repositories.AccountManager;
import com.garlenix.twitter.mediaexplorer.ui.MainActivity;
import com.garlenix.twitter.mediaexplorer.ui.OAuthWebViewFragmentArgs;
import com.garlenix.twitter.mediaexplorer.ui.viewmodels.AccountsViewModel;
import com.garlenix.twitter.mediaexplorer.utils.TwitterUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.Map;
import java.util.function.Supplier;

import twitter4j.auth.AccessToken;

/** Sign-in on the website and through OAuth, and the accounts screen. */
public class AccountsTest extends AppTestBase {
	@Test
	public void oauthSignInStoresTheAccountAndOpensHomeWithItInTheDrawer() throws Exception {
		MainActivity main = startApp();
		nav(main).navigate(R.id.action_LoginFragment_to_OAuthWebViewFragment);
		// With nothing appended to the authorisation URL, the signed-in user is alice with id
		// 1001, as the assertions below check.
		authorize("");
		waitFor("home", () -> at(main, R.id.HomeTimelineGalleryFragment));
		Account alice = loggedIn();
		assertEquals("alice", alice.getScreenName());
		// The token starts with the user id, the same id + "-token" form that store builds.
		assertTrue(alice.getToken().startsWith("1001-"));
		assertFalse(alice.getTokenSecret().isEmpty());
		assertEquals(6, alice.getFollowersCnt());
		assertEquals(1001, alice.getUserData().getId());
		((DrawerLayout) main.findViewById(R.id.drawer_layout)).openDrawer(Gravity.START);
		// The drawer header is filled asynchronously, so it is polled rather than asserted once.
		waitFor("the drawer header", () -> "@alice".equals(text(main.findViewById(R.id.nav_view), R.id.userScreenName)));
	}

	@Test
	public void webSignInShowsTheSiteFailureThenLeadsToOAuthOnceSignedIn() {
		MainActivity main = startApp();
		// A cookie set beforehand lets the next assertion prove that pressing login clears the
		// cookies for the login URL.
		CookieManager.getInstance().setCookie(URL_LOGIN, "auth_token=old");
		WebViewClient site = pressLogin(main);
		assertNull(CookieManager.getInstance().getCookie(URL_LOGIN));
		assertEquals(View.VISIBLE, web().getVisibility());
		// Finishing on the login page itself is not a sign-in; only the sessions page counts, as
		// the second pressLogin below shows.
		site.onPageFinished(web(), URL_LOGIN);
		// the site's timeline call, replayed with OkHttp, fails: there is no network here
		site.shouldInterceptRequest(web(), get(URL_HOME_TIMELINE_FULL));
		waitFor("the failure", () -> main.getString(R.string.error_login_failed)
				.equals(text(main.getWindow().getDecorView(), com.google.android.material.R.id.snackbar_text)));
		// The login fragment stays visible after the failure, so the user can press login again.
		assertEquals(View.VISIBLE, fragment(main).getView().getVisibility());
		// Ending on URL_SESSIONS is what the app treats as a finished website sign-in, and it
		// moves on to OAuth.
		pressLogin(main).onPageFinished(web(), URL_SESSIONS);
		waitFor("the OAuth screen", () -> at(main, R.id.OAuthWebViewFragment));
	}

	@Test
	public void aChangedSessionsCookieReplacesTheStoredOne() {
		store(1001, "alice", true);
		startApp();
		// Home loads URL_LOGIN in the main WebView once a logged-in account exists; waiting for it
		// means the client fetched next is the one the app installed.
		waitFor("home's site load", () -> URL_LOGIN.equals(shadowOf(web()).getLastLoadedUrl()));
		WebViewClient site = shadowOf(web()).getWebViewClient();
		CookieManager.getInstance().setCookie(URL_SESSIONS, "auth_token=first");
		site.onPageFinished(web(), URL_SESSIONS);
		waitFor("the stored cookie", () -> "auth_token=first".equals(storedSessionsCookie()));
		// A second, different value for the same URL checks that the stored row is replaced, not
		// only written the first time.
		CookieManager.getInstance().setCookie(URL_SESSIONS, "auth_token=second");
		site.onPageFinished(web(), URL_SESSIONS);
		waitFor("the changed cookie", () -> "auth_token=second".equals(storedSessionsCookie()));
	}

	@Test
	public void accountsScreenListsRefreshesAndSwitchesAccounts() {
		store(1001, "alice", true);
		store(1002, "bob_lens", false);
		MainActivity main = startApp();
		// accountsScreen returns only once exactly two rows are laid out.
		RecyclerView list = accountsScreen(main, 2);
		assertEquals("Alice Moreau", text(row(list, "alice"), R.id.account_name));
		assertEquals(View.VISIBLE, row(list, "alice").findViewById(R.id.current_account_label).getVisibility());
		assertEquals(View.GONE, row(list, "bob_lens").findViewById(R.id.current_account_label).getVisibility());
		// store leaves the account without counts, so a follower count of 6 shows that the screen
		// refreshed the account.
		waitFor("the refreshed counts", () -> loggedIn().getFollowersCnt() == 6);
		// Clicking the row of an account that is not current switches to it; both labels must flip
		// before the switch counts as done.
		row(list, "bob_lens").performClick();
		waitFor("the switch", () -> row(list, "bob_lens").findViewById(R.id.current_account_label).getVisibility() == View.VISIBLE
				&& row(list, "alice").findViewById(R.id.current_account_label).getVisibility() == View.GONE);
		// bob_lens carries the token store built from its id.
		assertEquals("1002-token", loggedIn().getToken());
	}

	@Test
	public void deletingTheLoggedInAccountLogsOutSwitchesToAnotherAndDropsItsData() {
		store(1001, "alice", true);
		store(1002, "bob_lens", false);
		TwitterExplorerDatabase db = TwitterExplorerApp.getAppDatabase();
		// Rows for both accounts let the final assertions check that only alice's rows are
		// removed.
		runInBackground(() -> {
			db.cookieBaseDao().upsert(new Cookie("alice", URL_SESSIONS, "a=1"));
			db.cookieBaseDao().upsert(new Cookie("bob_lens", URL_SESSIONS, "b=2"));
			db.networkFetchStatusDao().insert(new NetworkFetchStatus("alice", 0));
		});
		AppStateManager state = TwitterExplorerApp.getInstance().getAppStateManager();
		// A saved position of 5 must drop back to 0 once alice is deleted.
		state.setLastHomeTimelinePosition("alice", 5);
		MainActivity main = startApp();
		RecyclerView list = accountsScreen(main, 2);
		row(list, "alice").findViewById(R.id.delete_account_btn).performClick();
		AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(ask.isShowing());
		// Confirming deletes the logged-in account, which first loads the website's logout page.
		ask.getButton(Dialog.BUTTON_POSITIVE).performClick();
		waitFor("the logout page", () -> URL_LOGOUT.equals(shadowOf(web()).getLastLoadedUrl()));
		// The deletion carries on only when the logout page reports that it has finished loading.
		shadowOf(web()).getWebViewClient().onPageFinished(web(), URL_LOGOUT);
		waitFor("the list without alice", () -> list.getChildCount() == 1 && row(list, "bob_lens") != null
				&& row(list, "bob_lens").findViewById(R.id.current_account_label).getVisibility() == View.VISIBLE);
		// Deletion happens off the main thread, so the queries are polled until alice's rows are
		// gone.
		waitFor("alice's rows deleted", () -> background(() -> db.cookieDao().getCookiesByScreenName("alice").isEmpty()
				&& db.networkFetchStatusDao().getStatus("alice", 0) == null));
		assertEquals("bob_lens", loggedIn().getScreenName());
		assertEquals(1, background(() -> db.accountDao().getAccountCnt()).intValue());
		assertEquals(1, background(() -> db.cookieDao().getCookiesByScreenName("bob_lens")).size());
		assertEquals(0, state.getLastHomeTimelinePosition("alice"));
	}

	@Test
	public void addButtonLogsOutAndSignsInAnotherAccountThroughOAuth() throws Exception {
		store(1001, "alice", true);
		MainActivity main = startApp();
		accountsScreen(main, 1);
		main.findViewById(R.id.fab_add_account).performClick();
		// Using the fragment as the ViewModelProvider owner returns that fragment's own
		// AccountsViewModel instance, not a new one.
		AccountsViewModel accounts = new ViewModelProvider(fragment(main)).get(AccountsViewModel.class);
		// the website's logout page takes its time: the app has marked every account logged out by then
		waitFor("the logout", () -> URL_LOGOUT.equals(shadowOf(web()).getLastLoadedUrl())
				&& accounts.getLoggedInAccount().getValue() == null);
		shadowOf(web()).getWebViewClient().onPageFinished(web(), URL_LOGOUT);
		waitFor("the OAuth screen", () -> at(main, R.id.OAuthWebViewFragment));
		// initialSignIn is false here because an account is being added; the flow then ends on the
		// accounts screen instead of home.
		assertFalse(OAuthWebViewFragmentArgs.fromBundle(fragment(main).getArguments()).getInitialSignIn());
		// Appending screen_name makes the callback sign in bob_lens instead of the default user.
		authorize("&screen_name=bob_lens");
		waitFor("the accounts screen with bob", () -> at(main, R.id.AccountsFragment) && list(main).getChildCount() == 2
				&& row(list(main), "bob_lens").findViewById(R.id.current_account_label).getVisibility() == View.VISIBLE);
		assertTrue(loggedIn().getToken().startsWith("1002-"));
	}

	@Test
	public void accessTokenNeedsALoggedInAccountWithTokenAndSecret() {
		// With no accounts at all, accessToken waits until there is no logged-in account and then
		// gets null.
		assertNull(accessToken(false));
		// a user the stand-in doesn't know: the managers' own refresh fails and writes nothing
		Account account = new Account("Nobody", "nobody", null);
		account.setLoggedIn(true);
		// A whitespace-only token counts as missing, so the first lookup returns null even though
		// a secret is set.
		account.setToken(" ");
		account.setTokenSecret("secret");
		runInBackground(() -> TwitterExplorerApp.getAppDatabase().accountDao().insert(account));
		assertNull(accessToken(true));
		// The inserted row's generated id is copied into the object, so the updates below change
		// that row.
		account.setId(loggedIn().getId());
		account.setToken("9-token");
		// An empty secret also yields null.
		account.setTokenSecret("");
		runInBackground(() -> TwitterExplorerApp.getAppDatabase().accountDao().update(account));
		assertNull(accessToken(true));
		// Only with both a token and a secret does getAccessToken return a token.
		account.setTokenSecret("secret");
		runInBackground(() -> TwitterExplorerApp.getAppDatabase().accountDao().update(account));
		assertEquals("9-token", accessToken(true).getToken());
	}

	@Test
	public void aDueReSignInSendsTheLoggedInAccountThroughOAuthAgain() throws Exception {
		store(1001, "alice", true);
		AppStateManager state = TwitterExplorerApp.getInstance().getAppStateManager();
		// not signed in on the website (the default) and the last re-sign-in over 24 h ago
		ApplicationProvider.getApplicationContext().getSharedPreferences("AppState", 0).edit()
				.putLong("lastReSignIn", System.currentTimeMillis() - 25 * 3600 * 1000).apply();
		MainActivity main = startApp();
		waitFor("the login screen", () -> at(main, R.id.LoginFragment));
		nav(main).navigate(R.id.action_LoginFragment_to_OAuthWebViewFragment);
		authorize("");
		// Finishing OAuth clears the re-sign-in flag and stamps lastReSignIn within the last
		// minute.
		assertFalse(state.getNewSignInNeeded());
		assertTrue(state.getLastReSignIn() > System.currentTimeMillis() - 60000);
		waitFor("home", () -> at(main, R.id.HomeTimelineGalleryFragment));
		// The old token is replaced in place; the count below proves that no second account row
		// was added.
		waitFor("the new token", () -> !loggedIn().getToken().equals("1001-token"));
		assertEquals(1, background(() -> TwitterExplorerApp.getAppDatabase().accountDao().getAccountCnt()).intValue());
	}

	/** Stores an account as the OAuth sign-in leaves it (the user's JSON, no counts yet). */
	private Account store(long id, String name, boolean loggedIn) {
		// raw JSON is kept per thread: read it where the user was fetched
		String json = background(() -> {
			try {
				// The user is fetched with the token for this id, so the JSON comes from the same
				// server the app uses.
				return Account.userToJSONString(TwitterUtil.getExtendedUserInformation(new AccessToken(id + "-token", "secret"), name));
			} catch (Exception e) {
				throw new AssertionError(e);
			}
		});
		twitter4j.User user = Account.userFromJSONString(json);
		Account account = new Account(user.getName(), name, user.get400x400ProfileImageURL());
		account.setToken(id + "-token");
		account.setTokenSecret("secret");
		account.setTwitterUserJSON(json);
		account.setLoggedIn(loggedIn);
		// The insert runs off the main thread, as every database access in these tests does.
		runInBackground(() -> TwitterExplorerApp.getAppDatabase().accountDao().insert(account));
		if (loggedIn) {
			AppStateManager state = TwitterExplorerApp.getInstance().getAppStateManager();
			// Setting and then clearing the flag mirrors a finished OAuth sign-in; clearing it
			// stamps the re-sign-in time, so start-up does not treat a re-sign-in as due.
			state.setNewSignInNeeded(true);
			state.setNewSignInNeeded(false);
		}
		return account;
	}

	/** Waits for the authorisation page, then does the WebView's part: the callback the stand-in redirects to. */
	private static void authorize(String userParam) throws Exception {
		waitFor("the authorisation page", () -> String.valueOf(shadowOf(web()).getLastLoadedUrl()).contains("/oauth/authorize"));
		HttpURLConnection c = (HttpURLConnection) new URL(shadowOf(web()).getLastLoadedUrl() + userParam).openConnection();
		// Redirects are not followed, so the 302's Location, the app's callback URL, can be handed
		// to shouldOverrideUrlLoading as a real WebView would do.
		c.setInstanceFollowRedirects(false);
		assertEquals(302, c.getResponseCode());
		shadowOf(web()).getWebViewClient().shouldOverrideUrlLoading(web(), c.getHeaderField("Location"));
	}

	/** Opens the accounts screen from the drawer once home has the account (and has used the main WebView). */
	private static RecyclerView accountsScreen(MainActivity main, int rows) {
		// Waiting for home's own site load first keeps a later check on getLastLoadedUrl from
		// matching this earlier load.
		waitFor("home with the account", () -> URL_LOGIN.equals(shadowOf(web()).getLastLoadedUrl()));
		nav(main).navigate(R.id.AccountsFragment);
		waitFor("the accounts", () -> list(main) != null && list(main).getChildCount() == rows);
		return list(main);
	}

	private static WebViewClient pressLogin(MainActivity main) {
		main.findViewById(R.id.btnLogin).performClick();
		waitFor("the login page", () -> URL_LOGIN.equals(shadowOf(web()).getLastLoadedUrl()));
		return shadowOf(web()).getWebViewClient();
	}

	private static AccessToken accessToken(boolean withAccount) {
		AccountManager manager = new AccountManager(ApplicationProvider.getApplicationContext(),
				TwitterExplorerApp.getAppDatabase(), null);
		// The manager's LiveData fills in asynchronously; waiting until its presence matches
		// withAccount means getAccessToken sees the current database state.
		waitFor("the logged-in account", () -> (manager.getLoggedInAccount().getValue() != null) == withAccount);
		return manager.getAccessToken();
	}

	private static WebResourceRequest get(String url) {
		return new WebResourceRequest() {
			public Uri getUrl() { return Uri.parse(url); }
			public boolean isForMainFrame() { return false; }
			public boolean isRedirect() { return false; }
			public boolean hasGesture() { return false; }
			public String getMethod() { return "GET"; }
			public Map<String, String> getRequestHeaders() { return Collections.singletonMap("x-csrf-token", "t"); }
		};
	}

	private static WebView web() {
		return TwitterExplorerApp.getInstance().getMainWebView();
	}

	private static boolean at(MainActivity main, int destination) {
		return nav(main).getCurrentDestination().getId() == destination;
	}

	private static Fragment fragment(MainActivity main) {
		// The primary navigation fragment of the NavHost's child manager is the fragment shown for
		// the current destination.
		return main.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)
				.getChildFragmentManager().getPrimaryNavigationFragment();
	}

	private static RecyclerView list(MainActivity main) {
		return main.findViewById(R.id.accounts_recycler_view);
	}

	private static View row(RecyclerView list, String screenName) {
		for (int i = 0; i < list.getChildCount(); i++) {
			// Rows show the screen name with an "@" prefix, so the match adds one.
			if (("@" + screenName).equals(text(list.getChildAt(i), R.id.account_screenname))) {
				return list.getChildAt(i);
			}
		}
		// Returns null while the row is not yet bound, which lets waitFor conditions keep polling.
		return null;
	}

	private static String text(View root, int id) {
		TextView view = root == null ? null : root.findViewById(id);
		return view == null ? null : view.getText().toString();
	}

	private static Account loggedIn() {
		return background(() -> TwitterExplorerApp.getAppDatabase().accountDao().getLoggedInAccount());
	}

	private static String storedSessionsCookie() {
		return background(() -> TwitterExplorerApp.getAppDatabase().cookieDao().getCookiesByScreenName("alice").stream()
				.filter(c -> URL_SESSIONS.equals(c.getUrl())).map(Cookie::getCookie).findFirst().orElse(null));
	}

	private static <T> T background(Supplier<T> query) {
		// A one-element array lets the lambda hand back its result, and the thread join in
		// runInBackground makes the write visible here.
		Object[] result = new Object[1];
		runInBackground(() -> result[0] = query.get());
		return (T) result[0];
	}
}
