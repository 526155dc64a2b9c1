package com.garlenix.twitter.mediaexplorer.ui;

import com.garlenix.twitter.mediaexplorer.R;
import com.garlenix.twitter.mediaexplorer.utils.TwitterUtil;

import org.junit.Test;

/** "Add to list" when I own no list, only subscribe to others' (a class of its own: it deletes my lists). */
public class AddToListWithoutListsTest extends UserGalleryTestBase {

	@Test
	public void saysThatThereAreNoLists() {
		call(() -> TwitterUtil.destroyUserList(ALICE, 1400000000000000501L));
		call(() -> TwitterUtil.destroyUserList(ALICE, 1400000000000000502L));
		TweetsGalleryFragment f = openGallery("erin_gifs");
		tap(f, R.id.action_add_to_list);
		waitFor("the snackbar", () -> "This user has no lists".equals(snackbar(f)));
	}
}
