/*
 * Drives the add-to-list flow from erin_gifs' user gallery. The toolbar action opens a
 * MaterialDialog of lists, and the test selects a row and confirms with a dialog button. The
 * outcome is then checked twice: in the snackbar text, and in the list's members as the service
 * reports them. openGallery, tap, waitFor, snackbar and call are inherited helpers.
 */
package com.garlenix.twitter.mediaexplorer.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.WhichButton;
import com.afollestad.materialdialogs.actions.DialogActionExtKt;
import com.afollestad.materialdialogs.list.DialogListExtKt;
import com.garlenix.twitter.mediaexplorer.R;
import com.garlenix.twitter.mediaexplorer.utils.TwitterUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Adding the gallery's user to one of my lists. */
public class AddToListTest extends UserGalleryTestBase {

	@Test
	public void addsTheUserToTheListChosenFromMyLists() {
		TweetsGalleryFragment f = openGallery("erin_gifs");
		tap(f, R.id.action_add_to_list);
		waitFor("the dialog", () -> ShadowDialog.getLatestDialog() instanceof MaterialDialog);
		MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
		RecyclerView names = DialogListExtKt.getRecyclerView(dialog);
		// Exactly two rows are expected, which shows that the dialog leaves out lists alice merely
		// subscribes to.
		waitFor("my own lists only", () -> names.getChildCount() == 2);
		// Rows are inflated by the dialog library, so the title is read through its own md_title
		// id.
		assertEquals("Motion", ((TextView) names.getChildAt(1).findViewById(com.afollestad.materialdialogs.R.id.md_title)).getText());
		names.getChildAt(0).performClick();
		// After the first row is selected, the choice is confirmed with the NEGATIVE action
		// button. The snackbar expected next depends on that button committing the addition.
		DialogActionExtKt.getActionButton(dialog, WhichButton.NEGATIVE).performClick();
		waitFor("the snackbar", () -> "Added to Photographers".equals(snackbar(f)));
		// Cursor -1 asks the service for the first page of members of that list id. erin_gifs must
		// be among them.
		assertTrue(call(() -> TwitterUtil.getMembersOfList(ALICE, 1400000000000000501L, -1)).stream()
				.anyMatch(u -> u.getScreenName().equals("erin_gifs")));
	}
}
