package com.garlenix.twitter.mediaexplorer.ui.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.garlenix.twitter.mediaexplorer.databinding.FragmentListtweetsBinding;
import com.garlenix.twitter.mediaexplorer.model.IUserList;
import com.garlenix.twitter.mediaexplorer.utils.NumberFormatUtils;

import timber.log.Timber;

/**
 * Binds the list header of the list tweets screen to one IUserList and passes taps on the member
 * and subscriber counts to IListGalleryCallback.
 */
public class ListGalleryToolbarViewHolder {


    public interface IListGalleryCallback {
        void showMembersClicked();
        void showSubscribersClicked();
    }


    private final static String TAG = "ListGalleryToolbarViewHolder";

    ImageView mUserProfileView;
    TextView mListNameTextView;
    TextView mListDescriptionTextView;
    TextView mUserNameTextView;
    TextView mUserScreenNameTextView;

    View listStatsView;

    TextView membersCntTV;
    View membersStatsView;

    TextView subscribersCntTV;
    View subscribersStatsView;

    private IUserList mUserList;

    private IListGalleryCallback mCallback;



    /**
     * The only way to create the holder; all view references are read once from the given binding.
     */
    public static ListGalleryToolbarViewHolder build(FragmentListtweetsBinding binding, IListGalleryCallback callback) {
        return new ListGalleryToolbarViewHolder(binding, callback);
    }



    private ListGalleryToolbarViewHolder(FragmentListtweetsBinding binding, IListGalleryCallback callback) {
        mCallback = callback;

        mUserProfileView = binding.userProfile;

        mListNameTextView = binding.listName;
        mListDescriptionTextView = binding.listDescription;

        mUserNameTextView = binding.userName;
        mUserScreenNameTextView = binding.userScreenname;

        listStatsView = binding.listStats;
        membersCntTV = binding.membersCount;
        membersStatsView = binding.membersStats;

        subscribersCntTV = binding.subscribersCount;
        subscribersStatsView = binding.subscribersStats;
    }



    /**
     * Can be called again with another list; every text, the image and both click listeners are
     * set anew, replacing those of the previous call.
     */
    public void bind(IUserList userList) {
        mUserList = userList;

        mListNameTextView.setText(userList.getName());
        mListDescriptionTextView.setText(userList.getDescription());

        mUserNameTextView.setText(mUserList.getUser().getName());
        mUserScreenNameTextView.setText("@" + mUserList.getUser().getScreenName());

        RequestOptions btnOptions = new RequestOptions()
                .fitCenter()
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);

        RequestOptions circleCrop = RequestOptions.circleCropTransform().priority(Priority.HIGH);

        Glide.with(mUserProfileView.getContext())
                .load(mUserList.getUser().get400x400ProfileImageURL())
                .apply(circleCrop)
                .into(mUserProfileView);

        // When listStatsView is null, neither count is shown and neither count view gets a click
        // listener.
        if (this.listStatsView != null) {
            this.listStatsView.setVisibility(View.VISIBLE);

            int favoriteCount = this.mUserList.getMemberCount();
            this.membersCntTV.setText( NumberFormatUtils.formatLargeValues(favoriteCount));
            if (this.membersStatsView != null) {
                this.membersStatsView.setOnClickListener(view -> {
                    Timber.d("Navigating to list members");
                    // The callback may be null; a tap then only logs.
                    if (mCallback != null) {
                        mCallback.showMembersClicked();
                    }
                });
            }

            int subscribersCnt = this.mUserList.getSubscriberCount();
            this.subscribersCntTV.setText(NumberFormatUtils.formatLargeValues(subscribersCnt));
            if (this.subscribersStatsView != null) {
                this.subscribersStatsView.setOnClickListener(view -> {
                    Timber.d("Navigating to list subscribers");
                    if (mCallback != null) {
                        mCallback.showSubscribersClicked();
                    }
                });
            }
        }
    }


    /**
     * Refreshes by running bind again in full with the new list.
     */
    public void update(IUserList userList) {
        bind(userList);
    }
}
