/*
 * Stand-in for Twitter Kit's TweetUtils (library not served here): a small working replacement
 * that loads a tweet with GET statuses/show.json from the REST API twitter4j is configured for
 * (twitter4j.properties / twitter4j.* system properties, read at each load), parsed by twitter4j.
 */
package com.twitter.sdk.android.tweetui;

import android.os.Handler;
import android.os.Looper;

import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.DefaultLogger;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.Twitter;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.models.Tweet;
import com.twitter.sdk.android.core.models.User;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import twitter4j.Status;
import twitter4j.TwitterObjectFactory;
import twitter4j.conf.ConfigurationBuilder;

public final class TweetUtils {
    private static final String TAG = "TweetUtils";
    private static final OkHttpClient sHttpClient = new OkHttpClient();

    private TweetUtils() {
    }

    /**
     * Loads the tweet off the main thread; the callback runs on the main thread. The request is
     * sent without a user's authorization, as Twitter Kit's guest loads were.
     */
    public static void loadTweet(final long tweetId, final Callback<Tweet> cb) {
        final DefaultLogger logger = Twitter.getInstance().getLogger();
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        Request request = new Request.Builder()
                .url(new ConfigurationBuilder().build().getRestBaseURL() + "statuses/show.json?id=" + tweetId)
                .build();
        sHttpClient.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                fail(new TwitterException("Could not load tweet " + tweetId, e));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful()) {
                        fail(new TwitterException("Loading tweet " + tweetId + " answered HTTP " + response.code()));
                        return;
                    }
                    Status status = TwitterObjectFactory.createStatus(body.string());
                    final Tweet tweet = new Tweet(status.getId(), status.getText(),
                            new User(status.getUser().getName(), status.getUser().getScreenName()));
                    logger.d(TAG, "Loaded tweet " + tweetId);
                    mainHandler.post(() -> cb.success(new Result<>(tweet)));
                } catch (IOException | twitter4j.TwitterException e) {
                    fail(new TwitterException("Could not read tweet " + tweetId, e));
                }
            }

            private void fail(final TwitterException exception) {
                logger.e(TAG, exception.getMessage(), exception);
                mainHandler.post(() -> cb.failure(exception));
            }
        });
    }
}
