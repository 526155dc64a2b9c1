/*
 * Checks the lists screens end to end: the card grid of a user's lists, creating, editing,
 * deleting and subscribing to lists, and a list's media grid and header. Each test navigates with
 * the shared helpers and acts through clicks, menu actions and bottom sheets. It then compares
 * what the screen shows with what the service returns for the same account. Sheets are found by
 * their fragment tag in the current screen's child fragment manager after an idle. The two
 * recreate tests check that the shown dialog survives activity recreation.
 */
package com.garlenix.twitter.mediaexplorer.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.view.Menu;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.garlenix.twitter.mediaexplorer.R;
import com.garlenix.twitter.mediaexplorer.utils.TwitterUtil;
import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import twitter4j.Paging;
import twitter4j.Status;
import twitter4j.UserList;

/** Jobs 19-22: my lists, creating a list, a list's media, subscribing, editing and deleting. */
public class ListsTest extends ListScreens {
	@Test
	public void myListsShowOneCardEach() throws Exception {
		RecyclerView rv = myLists();
		List<UserList> lists = TwitterUtil.getListsOfUser(ALICE, "alice");
		assertEquals(lists.size(), rv.getAdapter().getItemCount());
		// Cards and service lists are compared by index, so the grid must keep the order the
		// service returns.
		for (int i = 0; i < lists.size(); i++) {
			View card = rv.getChildAt(i);
			UserList l = lists.get(i);
			assertEquals(l.getName(), text(card, R.id.title));
			assertEquals("@" + l.getUser().getScreenName(), text(card, R.id.screenName));
			assertEquals(l.getUser().getName(), text(card, R.id.userName));
			assertEquals(String.valueOf(l.getMemberCount()), text(card, R.id.membersCnt));
			assertEquals(String.valueOf(l.getSubscriberCount()), text(card, R.id.subscribersCnt));
			// The lock icon is visible only for lists that are not public.
			assertEquals(l.isPublic() ? View.GONE : View.VISIBLE, card.findViewById(R.id.lock).getVisibility());
			// A hidden description counts as an empty string, so a list without a description
			// matches a GONE text view.
			assertEquals(l.getDescription(), card.findViewById(R.id.description).getVisibility() == View.GONE ? "" : text(card, R.id.description));
		}
	}

	@Test
	public void swipeRefreshShowsAListMadeElsewhere() throws Exception {
		RecyclerView rv = myLists();
		int before = rv.getAdapter().getItemCount();
		// The list is created directly on the service, so only a refresh can bring it onto the
		// screen.
		TwitterUtil.createUserList(ALICE, "Elsewhere", true, "");
		SwipeRefreshLayout swipe = main.findViewById(R.id.swipeRefreshUserListsGallery);
		// The listener is read from SwipeRefreshLayout's private field and called directly, which
		// runs the same refresh a pull gesture would trigger.
		Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
		listener.setAccessible(true);
		((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
		waitFor("the new card", () -> rv.getAdapter().getItemCount() == before + 1);
	}

	@Test
	public void aUsersListsFromTheirGallery() throws Exception {
		RecyclerView rv = carlasLists();
		List<UserList> lists = TwitterUtil.getListsOfUser(ALICE, "carla_frames");
		assertEquals(lists.size(), rv.getAdapter().getItemCount());
		assertEquals(lists.get(0).getName(), text(rv.getChildAt(0), R.id.title));
		// The add-list button is not shown on another user's lists.
		assertFalse(main.findViewById(R.id.fab_add_userlist).isShown());
	}

	@Test
	public void aUserWithoutListsIsTold() {
		// Account 1004 is signed in because it has no lists; the screen reports that with a
		// snackbar.
		home(1004, "dmitri_clips");
		nav(main).navigate(R.id.UserListsGalleryFragment);
		waitForSnackbar("@dmitri_clips has no lists");
	}

	@Test
	public void createAList() throws Exception {
		RecyclerView rv = myLists();
		int before = rv.getAdapter().getItemCount();
		main.findViewById(R.id.fab_add_userlist).performClick();
		idle();
		View sheet = current().getChildFragmentManager().findFragmentByTag(CreateUserListDialogFragment.FRAGMENT_TAG).requireView();
		// Creating with an empty name stops at a toast and adds no list.
		sheet.findViewById(R.id.create_button).performClick();
		assertEquals("Please enter a list name", ShadowToast.getTextOfLatestToast());
		((EditText) sheet.findViewById(R.id.list_name_input)).setText("Birds");
		// The switch is clicked once, turning it to private, which the check below confirms
		// through the service.
		sheet.findViewById(R.id.private_list_switch).performClick();
		sheet.findViewById(R.id.create_button).performClick();
		waitForSnackbar("List Birds created");
		waitFor("new card", () -> rv.getAdapter().getItemCount() == before + 1);
		boolean privateBirds = false;
		for (UserList l : TwitterUtil.getListsOfUser(ALICE, "alice")) {
			// Each list is checked, so the test passes if any list named Birds is not public.
			privateBirds |= l.getName().equals("Birds") && !l.isPublic();
		}
		assertTrue(privateBirds);
	}

	@Test
	public void createSheetComesBackWhenTheAppIsRecreated() {
		myLists();
		main.findViewById(R.id.fab_add_userlist).performClick();
		// Idling before the recreate lets the sheet appear; idling after lets the restored dialog
		// show again.
		idle();
		main.recreate();
		idle();
		assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.create_button).isShown());
	}

	@Test
	public void aListShowsItsMediaUnderItsHeader() throws Exception {
		RecyclerView grid = openList("Clips");
		int media = 0;
		// The grid shows one cell per media entity, not per tweet. For example, two tweets
		// carrying three and one media items mean four cells. The count comes from the first page
		// of up to 200 list tweets.
		for (Status s : TwitterUtil.getTweetsOfList(ALICE, CLIPS, new Paging(1, 200))) {
			media += s.getMediaEntities().length;
		}
		assertEquals(media, grid.getAdapter().getItemCount());
		View header = main.findViewById(R.id.layout_listgallery_appbar);
		assertEquals("Clips", text(header, R.id.list_name));
		assertEquals("Short videos", text(header, R.id.list_description));
		assertEquals("@carla_frames", text(header, R.id.user_screenname));
		assertEquals("Carla Diaz", text(header, R.id.user_name));
		assertEquals("2", text(header, R.id.membersCount));
		assertEquals("1", text(header, R.id.subscribersCount));
	}

	@Test
	public void unsubscribeAndSubscribeAgain() throws Exception {
		openList("Friends of light");
		// The account is subscribed at the start, so only unsubscribe is offered, and delete is
		// hidden because the list belongs to someone else.
		Menu menu = listMenu();
		assertEquals(R.drawable.ic_action_playlist_remove_in_circle, shadowOf(menu.findItem(R.id.action_unsubscribe).getIcon()).getCreatedFromResId());
		assertFalse(menu.findItem(R.id.action_subscribe).isVisible());
		assertFalse(menu.findItem(R.id.action_delete_list).isVisible());
		menu.performIdentifierAction(R.id.action_unsubscribe, 0);
		waitForSnackbar("Unsubscribed from Friends of light");
		// After unsubscribing, the list is no longer among the account's lists, so the lookup
		// returns null.
		assertNull(list(LIGHT));
		// The same menu object is checked again after an idle, since the screen prepares its items
		// again only after a delay.
		idle();
		assertTrue(menu.findItem(R.id.action_subscribe).isVisible());
		assertEquals(R.drawable.ic_action_playlist_add_in_circle, shadowOf(menu.findItem(R.id.action_subscribe).getIcon()).getCreatedFromResId());
		assertFalse(menu.findItem(R.id.action_unsubscribe).isVisible());
		menu.performIdentifierAction(R.id.action_subscribe, 0);
		waitForSnackbar("Subscribed to Friends of light");
		assertTrue(list(LIGHT).isFollowing());
	}

	@Test
	public void subscribingToAnotherUsersListAddsItToMyLists() throws Exception {
		// The subscription is removed before the app starts, so the list's menu offers subscribe.
		TwitterUtil.destroyUserListSubscription(ALICE, CLIPS); // alice left carla's Clips before the app started
		openList(carlasLists(), "Clips");
		listMenu().performIdentifierAction(R.id.action_subscribe, 0);
		waitForSnackbar("Subscribed to Clips");
		int mine = TwitterUtil.getListsOfUser(ALICE, "alice").size();
		((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.UserListsGalleryFragment, 0);
		// The count read after subscribing is the minimum wait target. It only passes once the
		// screen, opened from the drawer, has loaded its list fresh.
		RecyclerView rv = shown(R.id.userlists_recycler_view, mine); // no pull-to-refresh
		List<String> titles = new ArrayList<>();
		for (int i = 0; i < rv.getChildCount(); i++) {
			titles.add(text(rv.getChildAt(i), R.id.title));
		}
		assertTrue(titles.toString(), titles.contains("Clips"));
	}

	@Test
	public void editMyList() throws Exception {
		openList("Motion");
		listMenu().performIdentifierAction(R.id.action_edit_list, 0);
		idle();
		View sheet = current().getChildFragmentManager().findFragmentByTag(EditUserListDialogFragment.FRAGMENT_TAG).requireView();
		assertEquals("Motion", ((EditText) sheet.findViewById(R.id.list_name_input)).getText().toString());
		((EditText) sheet.findViewById(R.id.list_name_input)).setText("Moving");
		sheet.findViewById(R.id.update_button).performClick();
		waitForSnackbar("List Moving updated");
		assertEquals("Moving", text(main.getWindow().getDecorView(), R.id.list_name));
		assertEquals("Moving", list(MOTION).getName());
		// The edit sheet changes only the name here, and the list remains not public after the
		// update.
		assertFalse(list(MOTION).isPublic());
	}

	@Test
	public void editSheetComesBackWhenTheAppIsRecreated() {
		openList("Motion");
		listMenu().performIdentifierAction(R.id.action_edit_list, 0);
		idle();
		main.recreate();
		idle();
		assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.update_button).isShown());
	}

	@Test
	public void deleteMyList() throws Exception {
		openList("Photographers");
		listMenu().performIdentifierAction(R.id.action_delete_list, 0);
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		// The positive button confirms the deletion; the screen then returns to the lists gallery.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor("back to the lists", () -> nav(main).getCurrentDestination().getId() == R.id.UserListsGalleryFragment);
		RecyclerView rv = shown(R.id.userlists_recycler_view, 1);
		assertNull(list(PHOTOGRAPHERS));
		// The grid count must equal the service's count after the deletion, so the deleted card
		// must not remain on screen.
		assertEquals(TwitterUtil.getListsOfUser(ALICE, "alice").size(), rv.getAdapter().getItemCount());
	}
}
