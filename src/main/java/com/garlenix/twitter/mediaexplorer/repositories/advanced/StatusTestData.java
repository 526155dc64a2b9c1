/*
 * Loads bundled JSON assets and turns them into lists of tweet Status objects for three fixed data
 * sets. Each provider reads its asset through readAssetsFile, passes the text to
 * TwitterUtil.buildStatusList, and falls back to an empty list if anything throws.
 */
package com.garlenix.twitter.mediaexplorer.repositories.advanced;

import com.garlenix.twitter.mediaexplorer.TwitterExplorerApp;
import com.garlenix.twitter.mediaexplorer.utils.TwitterUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import twitter4j.Status;

public class StatusTestData {

    /**
     * Lines are concatenated with their line breaks dropped; on a read failure the text read so
     * far is returned, and an asset that cannot be opened yields an empty string.
     */
    private static String readAssetsFile(String file) {
        String content = "";
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(
                    new InputStreamReader(TwitterExplorerApp.getAppContext().getAssets().open(file), "UTF-8"));

            // do reading, usually loop until end of file reading
            String mLine;
            while ((mLine = reader.readLine()) != null) {
                content += mLine;
            }
        } catch (IOException e) {
            // ignored, return what was read so far
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    // ignored
                }
            }
        }

        return content;
    }

    public static List<Status> provideFrontTweets() {
        List<Status> tweets = null;
        try {
            tweets = TwitterUtil.buildStatusList(readAssetsFile("frontTweets.json"));
        }
        catch (Exception e) {
            e.printStackTrace();
            tweets = new ArrayList<>();
        }
        return tweets;
    }

    public static List<Status> provideMiddleTweets() {
        List<Status> tweets = null;
        try {
            tweets = TwitterUtil.buildStatusList(readAssetsFile("middleTweets.json"));
        }
        catch (Exception e) {
            e.printStackTrace();
            tweets = new ArrayList<>();
        }
        return tweets;
    }

    public static List<Status> provideBackTweets() {
        List<Status> tweets = null;
        try {
            tweets = TwitterUtil.buildStatusList(readAssetsFile("backTweets.json"));
        }
        catch (Exception e) {
            e.printStackTrace();
            tweets = new ArrayList<>();
        }
        return tweets;
    }
}
