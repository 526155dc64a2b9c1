/*
 * Fills the profile header of the tweets gallery screen for one user: name, screen name, banner
 * and avatar images, statistic counts and a retweet filter switch. build creates the holder and
 * stores the views from the fragment binding. bind then fills them and wires their listeners to
 * the IGalleryCallback. The switch starts from the state held by the app-wide AppStateManager, and
 * later toggles are reported to the callback rather than saved here. The statistics block and its
 * tappable areas may be missing from the layout, so their setup is guarded by null checks.
 */
package com.garlenix.twitter.mediaexplorer.ui.adapters;

import android.content.res.Configuration;
import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.garlenix.twitter.mediaexplorer.AppStateManager;
import com.garlenix.twitter.mediaexplorer.TwitterExplorerApp;
import com.garlenix.twitter.mediaexplorer.databinding.FragmentTweetsgalleryBinding;
import com.garlenix.twitter.mediaexplorer.model.TwitterUser;
import com.garlenix.twitter.mediaexplorer.utils.NumberFormatUtils;

import timber.log.Timber;

public class GalleryToolbarViewHolder {

    private static final String TAG = GalleryToolbarViewHolder.class.getSimpleName();

    ImageView mUserBannerView;
    ImageView mUserProfileView;
    TextView mUserNameTextView;
    TextView mUserScreenNameTextView;
    View userStats;
    TextView userFollowingCnt;
    View followingStats;
    TextView userFollowersCnt;
    View followersStats;
    TextView userLikesCnt;
    View likeStats;
    View listStats;
    TextView userListsCnt;
    Switch filterRetweets;
    private final IGalleryCallback mCallback;
    private AppStateManager mAppStateManager;


    /**
     * Static factory; the constructor is private, so this is the only way to create the holder.
     */
    public static GalleryToolbarViewHolder build(FragmentTweetsgalleryBinding binding, IGalleryCallback callback) {
        return new GalleryToolbarViewHolder(binding, callback);
    }

    /**
     * Only stores view references and the callback; nothing is displayed until bind is called.
     */
    private GalleryToolbarViewHolder(FragmentTweetsgalleryBinding binding, IGalleryCallback callback) {
        mUserBannerView = binding.userBanner;
        mUserProfileView = binding.userProfile;
        mUserNameTextView = binding.userName;
        mUserScreenNameTextView = binding.userScreenname;
        userStats = binding.userStats;
        userFollowingCnt = binding.followingCount;
        followingStats = binding.followingStats;
        userFollowersCnt = binding.followersCount;
        followersStats = binding.followersStats;
        userLikesCnt = binding.likesCount;
        likeStats = binding.likesStats;
        listStats = binding.listsStats;
        userListsCnt = binding.listsCount;
        filterRetweets = binding.switchFilterRetweets;
        mCallback = callback;
        // The app state manager is fetched once from the application singleton and used later by
        // bind for the switch's starting value.
        mAppStateManager = TwitterExplorerApp.getInstance().getAppStateManager();
    }

    /**
     * Can be called again for the same holder; each call reloads both images and replaces every
     * listener it sets.
     */
    public void bind(TwitterUser user, Configuration config) {
        mUserNameTextView.setText(user.getName());
        mUserScreenNameTextView.setText("@" + user.getScreenName());

        String bannerUrl = user.getProfileBanner600x200Url();

        RequestOptions requestOptionsFit = new RequestOptions()
                .fitCenter()
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .priority(Priority.HIGH);

        // use centerCrop for the banner in landscape mode
        RequestOptions options = requestOptionsFit;
        // In portrait the banner uses fitCenter so all of it stays visible. In landscape
        // centerCrop fills the wider view by cropping the banner's edges.
        if (config.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            options = new RequestOptions()
                    .centerCrop()
                    .skipMemoryCache(false)
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .priority(Priority.HIGH);
        }

        Glide.with(mUserBannerView.getContext())
                .load(bannerUrl)
                .apply(options)
                .into(mUserBannerView);

        requestOptionsFit = new RequestOptions()
                .fitCenter()
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);

        // The avatar is circle-cropped and loaded at high priority.
        options = RequestOptions.circleCropTransform()
                .priority(Priority.HIGH);

        Glide.with(mUserProfileView.getContext())
                .load(user.get400x400ProfileImageURL())
                .apply(options)
                .into(mUserProfileView);

        // set number of following (friends) if relevant views are available
        if (userStats != null) {
            // userStats is null-checked, but the count views inside it are not. A layout that has
            // userStats must also have the four count TextViews.
            userStats.setVisibility(View.VISIBLE);

            int friendsCnt = user.getFriendsCount();
            userFollowingCnt.setText(NumberFormatUtils.formatLargeValues(friendsCnt));
            // The counts are filled whenever userStats exists, but each tap area gets its listener
            // only if that view is also present in the layout.
            if (followingStats != null) {
                followingStats.setOnClickListener(view -> {
                    Timber.d("Navigating to friends");
                    mCallback.showFriendsClicked();
                });
            }

            int followersCnt = user.getFollowersCount();
            userFollowersCnt.setText(NumberFormatUtils.formatLargeValues(followersCnt));
            if (followersStats != null) {
                followersStats.setOnClickListener(view -> {
                    Timber.d("Navigating to followers");
                    mCallback.showFollowersClicked();
                });
            }

            int likesCnt = user.getFavouritesCount();
            userLikesCnt.setText(NumberFormatUtils.formatLargeValues(likesCnt));
            if (likeStats != null) {
                likeStats.setOnClickListener(view -> {
                    Timber.d("Navigating to likes");
                    mCallback.showLikesClicked();
                });
            }

            // Unlike the other counts, the lists count comes from the callback rather than from
            // the user object.
            userListsCnt.setText(NumberFormatUtils.formatLargeValues(mCallback.getUserListCnt()));
            if (listStats != null) {
                listStats.setOnClickListener(view -> {
                    Timber.d("Navigating to lists");
                    mCallback.showListsClicked();
                });
            }
        }

        // The stored state is set before the listener is attached, so on the first bind the
        // starting value is not reported to the callback as a user toggle.
        filterRetweets.setChecked(mAppStateManager.getFilterRetweetsUserTweets());
        filterRetweets.setOnCheckedChangeListener((button, isChecked) -> {
            Timber.i("Filter retweets rest to " + isChecked);
            mCallback.filterRetweets(isChecked);
        });
    }

    /**
     * Implemented by the gallery screen. It handles navigation from the stats areas and filter
     * toggles, and supplies the lists count.
     */
    public interface IGalleryCallback {
        void filterRetweets(boolean filterRetweets);

        void showListsClicked();

        void showLikesClicked();

        void showFollowersClicked();

        void showFriendsClicked();

        int getUserListCnt();
    }
}
