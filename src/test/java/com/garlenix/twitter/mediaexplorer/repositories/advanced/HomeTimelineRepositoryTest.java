/*
 * Calls HomeTimelineRepository.readDataFromNetwork and the home timeline DAO directly. It checks
 * the entries returned, the since and max ids recorded in NetworkFetchStatus, and the per-account
 * cache cleanup. read() and status() run each call through runInBackground and carry the result
 * out in a one-element array.
 */
package com.garlenix.twitter.mediaexplorer.repositories.advanced;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.garlenix.twitter.mediaexplorer.AppTestBase;
import com.garlenix.twitter.mediaexplorer.TwitterExplorerApp;
import com.garlenix.twitter.mediaexplorer.persistence.daos.HomeTimelineDao;
import com.garlenix.twitter.mediaexplorer.persistence.daos.NetworkFetchStatusDao;
import com.garlenix.twitter.mediaexplorer.persistence.entities.Account;
import com.garlenix.twitter.mediaexplorer.persistence.entities.HomeTimelineEntry;
import com.garlenix.twitter.mediaexplorer.persistence.entities.NetworkFetchStatus;
import com.garlenix.twitter.mediaexplorer.repositories.advanced.HomeTimelineRepository.ResultPage;
import com.garlenix.twitter.mediaexplorer.ui.HomeGalleryTest;

import org.junit.Test;

import java.util.List;

public class HomeTimelineRepositoryTest extends AppTestBase {
	/**
	 * The newest and oldest tweet ids in the signed-in account's home timeline. After reading
	 * everything, the recorded max id is OLDEST - 1.
	 */
	private static final long NEWEST = 1300000000000032000L, OLDEST = 1300000000000001000L;

	private static ResultPage read(Account account, long sinceId, long maxId) {
		ResultPage[] page = new ResultPage[1];
		// Reads at most 10 tweets per page. Passing -1 for both ids reads the whole timeline, as
		// the first test shows.
		runInBackground(() -> page[0] = TwitterExplorerApp.getHomeTimelineRepository().readDataFromNetwork(account, sinceId, maxId, 10));
		return page[0];
	}

	private static NetworkFetchStatus status() {
		NetworkFetchStatus[] status = new NetworkFetchStatus[1];
		NetworkFetchStatusDao dao = TwitterExplorerApp.getAppDatabase().networkFetchStatusDao();
		runInBackground(() -> status[0] = dao.getStatus("alice", NetworkFetchStatus.HomeTimeline));
		return status[0];
	}

	@Test
	public void pagingIdsFollowTheFetchedTweetsAndTweetsWithoutMediaAddNoEntry() {
		Account alice = signIn(1001, "alice");
		// pages of 10 tweets, from the newest to the oldest: 46 tweets, 38 media items
		ResultPage all = read(alice, -1, -1);
		assertEquals(38, all.tweets.size());
		// Every page was read, so no more data is reported.
		assertFalse(all.moreDataAvailable);
		assertEquals(NEWEST, status().getSinceId());
		assertEquals(OLDEST - 1, status().getMaxId());

		// nothing older than the oldest tweet
		assertEquals(0, read(alice, -1, OLDEST - 1).tweets.size());
		// An empty read of older tweets leaves the recorded max id where it was.
		assertEquals(OLDEST - 1, status().getMaxId());

		// bob_lens retweets a tweet without media: nothing to store, but it is not fetched again
		long retweet = HomeGalleryTest.retweetAs(1002, 1300000000000029000L);
		assertEquals(0, read(alice, NEWEST, -1).tweets.size());
		// The since id moves to the retweet even though it added no entry, so the next read starts
		// after it.
		assertEquals(retweet, status().getSinceId());
		assertEquals(OLDEST - 1, status().getMaxId());
	}

	@Test
	public void cleanupKeepsTheNewestTweetsOfTheAccountAndNoLimitKeepsAll() {
		List<HomeTimelineEntry> entries = read(signIn(1001, "alice"), -1, -1).tweets;
		// Moves the last ten entries of the list to a second account so that cleanup can be
		// checked per account.
		for (HomeTimelineEntry entry : entries.subList(28, 38)) {
			entry.setAccountScreenName("erin_gifs");
		}
		HomeTimelineDao dao = TwitterExplorerApp.getAppDatabase().homeTimelineDao();
		int[] counts = new int[3];
		runInBackground(() -> {
			dao.insertEntities(entries);
			// Keeps only the account's three newest rows.
			dao.cleanupCache("alice", 3);
			// the repository passes the remote keep count less the new entries: 0 - 2 by default
			dao.cleanupCache("erin_gifs", -2);
			counts[0] = dao.getHomeTimelineElementCounter("alice");
			counts[1] = dao.getHomeTimelineElementCounter("erin_gifs");
			// Tweet ...30000 is among the kept rows and still has its one row.
			counts[2] = dao.getHomeTimelineTweet("alice", 1300000000000030000L).size();
		});
		// the three newest rows: one media item each of tweets ...31000, ...30500 and ...30000
		assertEquals(3, counts[0]);
		assertEquals(10, counts[1]);
		assertEquals(1, counts[2]);
	}
}
