/*
 * Backs the settings screen by passing follow, friend lookup and retweet straight to the Twitter
 * repository; it keeps no state besides that reference.
 */
package com.garlenix.twitter.mediaexplorer.ui.viewmodels;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.garlenix.twitter.mediaexplorer.model.Tweet;
import com.garlenix.twitter.mediaexplorer.persistence.entities.User;
import com.garlenix.twitter.mediaexplorer.repositories.ITwitterRepository;

import javax.inject.Inject;

public class SettingsViewModel extends ViewModel {

    private ITwitterRepository mTwitterRepository;

    @Inject
    public SettingsViewModel(ITwitterRepository twitterRepository) {
        mTwitterRepository = twitterRepository;
    }

    public void follow(String screenName) {
        mTwitterRepository.follow(screenName);
    }

    /**
     * The LiveData comes from the repository, and any later updates reach observers through it.
     */
    public LiveData<User> getFriend(final String screenName) {
        return mTwitterRepository.getFriend(screenName);
    }

    public void retweet(long tweetId) {
        // Only the id is known here, so a Tweet is built from it alone; its other fields are
        // whatever that constructor leaves.
        Tweet tweet = new Tweet(tweetId);
        mTwitterRepository.retweet(tweet);
    }

}
