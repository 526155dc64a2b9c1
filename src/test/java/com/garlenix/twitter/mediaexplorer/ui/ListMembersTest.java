/*
 * Drives the list screens through the real UI to check a list's members and subscribers, removing
 * members, and the paging source behind the users list. Each UI test opens its list through the
 * shared helpers, which sign in, navigate and wait on the main activity. It then clicks rows or
 * menu items and waits for snackbars, navigation destinations or counts. The result is checked
 * twice: in the adapter on screen, and in the list data fetched back through the service calls
 * with the same access token.
 */
package com.garlenix.twitter.mediaexplorer.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Dialog;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.paging.PagingSource;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.garlenix.twitter.mediaexplorer.R;
import com.garlenix.twitter.mediaexplorer.model.TwitterUser;
import com.garlenix.twitter.mediaexplorer.repositories.paging.UsersListPagingSource;
import com.garlenix.twitter.mediaexplorer.ui.adapters.UsersListAdapter;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** A list's members and subscribers, removing a member, and the rules under it. */
public class ListMembersTest extends ListScreens {

	@Test
	public void ownerRemovesAMemberAndOpensAnother() {
		// The member count is read from the service before the screen opens, so it is the expected
		// number of rows and the base for the count after the removal.
		int count = list(PHOTOGRAPHERS).getMemberCount();
		RecyclerView rv = members("Photographers", R.id.membersStats);
		assertEquals(count, rv.getAdapter().getItemCount());
		// Both screen names are read before the click because row 0 disappears after the removal
		// and the old second row moves to the top.
		String first = text(rv.getChildAt(0), R.id.userScreenName), second = text(rv.getChildAt(1), R.id.userScreenName);
		rv.getChildAt(0).findViewById(R.id.removeFromListBtn).performClick();
		waitForSnackbar(first + " removed from the list");
		waitFor("one member less", () -> rv.getAdapter().getItemCount() == count - 1);
		assertEquals(count - 1, list(PHOTOGRAPHERS).getMemberCount());
		// After the removal, row 0 holds the member that was second, so opening it must lead to
		// that member's gallery.
		shown(R.id.users_list, 1).getChildAt(0).findViewById(R.id.cardLayout).performClick();
		waitFor("gallery", () -> nav(main).getCurrentDestination().getId() == R.id.TweetsGalleryFragment);
		// The gallery arguments hold the screen name without the at sign, while the row text shows
		// it, so the prefix is added before comparing.
		assertEquals(second, "@" + TweetsGalleryFragmentArgs.fromBundle(current().requireArguments()).getUserScreenName());
	}

	@Test
	public void membersShowAgainAfterGoingBackFromAMembersGallery() {
		int count = list(LIGHT).getMemberCount();
		members("Friends of light", R.id.membersStats).getChildAt(1).findViewById(R.id.cardLayout).performClick();
		waitFor("carla's gallery", () -> nav(main).getCurrentDestination().getId() == R.id.TweetsGalleryFragment);
		main.onBackPressed();
		waitFor("users list", () -> nav(main).getCurrentDestination().getId() == R.id.UsersListFragment);
		// Every member row must be bound again after returning, not just one, so the number of
		// laid-out children is compared with the full member count.
		assertEquals("rows shown", count, shown(R.id.users_list, count).getChildCount());
	}

	@Test
	public void subscribersFromTheMenuShowWithoutRemoveButtons() {
		openList("Photographers");
		listMenu().performIdentifierAction(R.id.action_show_subscribers, 0);
		waitFor("subscribers", () -> nav(main).getCurrentDestination().getId() == R.id.UsersListFragment);
		// Only one row is needed before layout; the exact count of two subscribers is checked on
		// the adapter below.
		RecyclerView rv = shown(R.id.users_list, 1);
		assertEquals("Subscribers", main.getSupportActionBar().getTitle());
		assertEquals(2, rv.getAdapter().getItemCount());
		// Subscriber rows hide the whole actions block, so no remove button can be reached from
		// this screen.
		assertEquals(View.GONE, rv.getChildAt(0).findViewById(R.id.userListActions).getVisibility());
	}

	@Test
	public void onlyTheOwnerMayRemoveMembers() {
		RecyclerView rv = members("Friends of light", R.id.membersStats);
		// The list opened here is not owned by the signed-in account, so even its member rows hide
		// the actions block.
		assertEquals(View.GONE, rv.getChildAt(0).findViewById(R.id.userListActions).getVisibility());
	}

	@Test
	public void pagesFollowTheCursors() {
		// The source is called directly, off the UI, to check the keys it returns for each page.
		UsersListPagingSource source = new UsersListPagingSource(UsersListAdapter.UserType.member, ALICE, PHOTOGRAPHERS);
		// A refresh with a null key and a load size of 20 returns all three members in one page.
		// Both keys are null, so the pager asks for no page before or after it.
		PagingSource.LoadResult.Page<Long, TwitterUser> first = (PagingSource.LoadResult.Page<Long, TwitterUser>)
				source.loadSingle(new PagingSource.LoadParams.Refresh<>(null, 20, false)).blockingGet();
		assertEquals(3, first.getData().size());
		assertNull(first.getPrevKey());
		assertNull(first.getNextKey());
		// An append with key 2 is loaded on its own. Its first user is the private account, its
		// previous key comes back as -2, and its next key is null, so paging ends there.
		PagingSource.LoadResult.Page<Long, TwitterUser> rest = (PagingSource.LoadResult.Page<Long, TwitterUser>)
				source.loadSingle(new PagingSource.LoadParams.Append<>(2L, 20, false)).blockingGet();
		assertEquals("frank_private", rest.getData().get(0).getScreenName());
		assertEquals(Long.valueOf(-2), rest.getPrevKey());
		assertNull(rest.getNextKey());
	}

	@Test
	public void listCountsFollowRemovalAndAddition() {
		int photographers = list(PHOTOGRAPHERS).getMemberCount();
		// The second Motion member is removed. Once the popped list screen shows it, the header
		// count reads 1, and the last assertion shows the same count on the list card.
		RecyclerView rv = members("Motion", R.id.membersStats);
		rv.getChildAt(1).findViewById(R.id.removeFromListBtn).performClick();
		waitForSnackbar("@erin_gifs removed from the list");
		nav(main).popBackStack();
		waitFor("header count", () -> "1".equals(text(main.getWindow().getDecorView(), R.id.membersCount)));

		// The members screen is opened again from the header stats, and its remaining member's
		// gallery is used to add that user to a list through the add-to-list dialog.
		main.findViewById(R.id.membersStats).performClick();
		waitFor("users list", () -> nav(main).getCurrentDestination().getId() == R.id.UsersListFragment);
		shown(R.id.users_list, 1).getChildAt(0).findViewById(R.id.cardLayout).performClick();
		waitFor("bob's gallery", () -> nav(main).getCurrentDestination().getId() == R.id.TweetsGalleryFragment);
		// The gallery toolbar menu is only usable once queued main-looper work has run, so the
		// looper is idled before the menu action.
		idle();
		((Toolbar) main.findViewById(R.id.gallery_collapsing_toolbar)).getMenu().performIdentifierAction(R.id.action_add_to_list, 0);
		waitFor("list dialog", () -> ShadowDialog.getLatestDialog() instanceof MaterialDialog);
		Dialog dialog = ShadowDialog.getLatestDialog();
		RecyclerView names = dialog.findViewById(com.afollestad.materialdialogs.R.id.md_recyclerview_content);
		// The dialog's list only gets child views after a measure and layout pass, so
		// getChildAt(0) would return null without these two calls.
		names.measure(0, 0);
		names.layout(0, 0, 1000, 1000);
		// The first name in the dialog is picked and the dialog is closed with its negative
		// button. The wait then checks that the first list gained exactly one member on the
		// service.
		names.getChildAt(0).performClick();
		dialog.findViewById(com.afollestad.materialdialogs.R.id.md_button_negative).performClick();
		waitFor("a new member", () -> list(PHOTOGRAPHERS).getMemberCount() == photographers + 1);

		nav(main).navigate(R.id.UserListsGalleryFragment);
		// The list cards are checked in the order the gallery shows them: the first gained one
		// member, and Motion keeps the single member left after the removal.
		RecyclerView cards = shown(R.id.userlists_recycler_view, 2);
		assertEquals(String.valueOf(photographers + 1), text(cards.getChildAt(0), R.id.membersCnt));
		assertEquals("1", text(cards.getChildAt(1), R.id.membersCnt));
	}
}
