package com.garlenix.twitter.mediaexplorer.ui.adapters;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.garlenix.twitter.mediaexplorer.R;
import com.garlenix.twitter.mediaexplorer.databinding.CardUserExtendedBinding;
import com.garlenix.twitter.mediaexplorer.databinding.ProgressbarItemBinding;
import com.garlenix.twitter.mediaexplorer.model.TwitterUser;
import com.garlenix.twitter.mediaexplorer.ui.viewmodels.SearchViewModel;
import com.garlenix.twitter.mediaexplorer.utils.NetworkState;
import com.garlenix.twitter.mediaexplorer.utils.NumberFormatUtils;

import java.util.List;

/**
 * Shows user search results as cards, plus one trailing progress row while the network state calls
 * for it.
 */
public class SearchUsersResultsAdapter extends RecyclerView.Adapter {

    public interface IUserSearchCallback {
        void showTweetsGallery(TwitterUser user);
    }


    /**
     * Follow state of the user shown in a card, switched by its follow button.
     */
    public enum STATUS {
        FOLLOWING,
        NOT_FOLLOWING
    };


    /**
     * Card for one TwitterUser; tapping the card opens that user's tweets gallery, and the button
     * follows or unfollows.
     */
    public class UserViewHolder extends RecyclerView.ViewHolder {

        ImageView bannerImageView;
        ImageView profileImageView;

        TextView nameView;
        TextView screenNameView;
        TextView descriptionView;
        TextView followingCntView;
        TextView followersCntView;
        TextView likesCntView;

        ImageView changeStatusBtn;


        private TwitterUser user;
        private SearchUsersResultsAdapter.STATUS status;

        private Context context;

        public UserViewHolder(CardUserExtendedBinding binding) {
            super(binding.getRoot());

            // Reads this.user at tap time, so a recycled card opens the user it currently shows; a
            // tap before setUser does nothing.
            binding.getRoot().setOnClickListener(view -> {
                if (view.getContext() != null) {
                    if (this.user != null) {
                        mCallback.showTweetsGallery(this.user);
                    }
                }
            });

            this.context = binding.getRoot().getContext();

            this.bannerImageView = binding.userBannerImage;
            this.profileImageView = binding.userProfileImage;

            this.nameView = binding.userName;
            this.screenNameView = binding.userScreenName;

            this.descriptionView = binding.userDescription;

            this.followingCntView = binding.followingCount;
            this.followersCntView = binding.followersCount;
            this.likesCntView = binding.likesCount;

            this.changeStatusBtn = binding.changeFollowStatusBtn;
            changeStatusBtn.setOnClickListener(view -> {
                String screenName = this.user.getScreenName();
                if (screenName != null) {
                    // The request goes to the view model, and the icon, background and status flip
                    // at once, without waiting for a result.
                    if (this.status == STATUS.FOLLOWING) {
                        mViewModel.unfollow(screenName);

                        changeStatusBtn.setImageDrawable(context.getDrawable(R.drawable.ic_account_plus));
                        // setBackground needs API 16; on older versions only the icon changes.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            changeStatusBtn.setBackground(context.getDrawable(R.drawable.user_action_button_idle_selector));
                        }

                        this.status = STATUS.NOT_FOLLOWING;
                    }
                    else  if (this.status == STATUS.NOT_FOLLOWING) {
                        mViewModel.follow(screenName);

                        changeStatusBtn.setImageDrawable(context.getDrawable(R.drawable.ic_account_check));
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            changeStatusBtn.setBackground(context.getDrawable(R.drawable.user_action_button_activated_selector));
                        }

                        this.status = STATUS.FOLLOWING;
                    }
                }
            });
        }


        /**
         * Takes the status from the view model's friend check and redraws the button in both
         * branches, since a reused holder still shows the previous user's state.
         */
        public void setUser(TwitterUser user) {
            this.user = user;

            boolean isFriend = mViewModel.isFriend(user.getScreenName());
            if (isFriend) {
                this.status = STATUS.FOLLOWING;

                changeStatusBtn.setImageDrawable(context.getDrawable(R.drawable.ic_account_check));
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    changeStatusBtn.setBackground(context.getDrawable(R.drawable.user_action_button_activated_selector));
                }
            }
            else {
                this.status = STATUS.NOT_FOLLOWING;

                changeStatusBtn.setImageDrawable(context.getDrawable(R.drawable.ic_account_plus));
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    changeStatusBtn.setBackground(context.getDrawable(R.drawable.user_action_button_idle_selector));
                }
            }
        }
    }

    class ProgressViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;

        public ProgressViewHolder(ProgressbarItemBinding binding) {
            super(binding.getRoot());
            this.progressBar = binding.progressBarPostLoading;
        }
    }


    private final IUserSearchCallback mCallback;

    private SearchViewModel mViewModel;

    /**
     * View types are layout resource ids; VIEW_TWEET selects the user card and any other type the
     * progress row.
     */
    private final int VIEW_TWEET = R.layout.card_tweet;
    private final int VIEW_PROGRESSBAR = R.layout.progressbar_item;

    private List<TwitterUser> mDataset;

    private NetworkState currentNetworkState;


    public SearchUsersResultsAdapter(SearchViewModel viewModel, IUserSearchCallback callback) {
        this.mViewModel = viewModel;
        this.mCallback = callback;
    }


    /**
     * Replaces the whole list and redraws every row; null is accepted and counts as no users.
     */
    public void setData(List<TwitterUser> tweets) {
        this.mDataset = tweets;
        this.notifyDataSetChanged();
    }


    /**
     * For changes made inside the list already handed to setData.
     */
    public void updated() {
        this.notifyDataSetChanged();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder( ViewGroup parent, int viewType) {
        if (viewType == VIEW_TWEET) {
            CardUserExtendedBinding cardUserExtendedBinding = CardUserExtendedBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new SearchUsersResultsAdapter.UserViewHolder(cardUserExtendedBinding);
        }
        else {
            ProgressbarItemBinding progressbarItemBinding = ProgressbarItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new SearchUsersResultsAdapter.ProgressViewHolder(progressbarItemBinding);
        }
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof SearchUsersResultsAdapter.UserViewHolder) {
            TwitterUser user = this.mDataset.get(position);

            UserViewHolder userHolder = (UserViewHolder) holder;
            userHolder.setUser(user);

            String fullScreenName;
            String sn = user.getScreenName();
            // Screen names get exactly one leading "@": both "abc" and "@abc" show as "@abc".
            if (!sn.startsWith("@")) {
                fullScreenName = "@" + sn;
            }
            else {
                fullScreenName = sn;
            }
            userHolder.screenNameView.setText(fullScreenName);

            userHolder.nameView.setText(user.getName());

            String description = user.getDescription();
            // A null or empty description hides the view.
            if (description != null && description.length() != 0) {
                userHolder.descriptionView.setText(description);
                userHolder.descriptionView.setVisibility(View.VISIBLE);
            }
            else {
                userHolder.descriptionView.setVisibility(View.GONE);
            }

            int favoriteCount = user.getFollowersCount();
            userHolder.followersCntView.setText(NumberFormatUtils.formatLargeValues(favoriteCount));

            int retweetCount = user.getFriendsCount();
            userHolder.followingCntView.setText(NumberFormatUtils.formatLargeValues(retweetCount));

            int likesCount = user.getFavouritesCount();
            userHolder.likesCntView.setText(NumberFormatUtils.formatLargeValues(likesCount));

            String bannerUrl = user.getProfileBanner600x200Url();
            // Users without a banner get a bundled default image, loaded through an
            // android.resource URI.
            if (bannerUrl == null) {
                bannerUrl = Uri.parse("android.resource://com.garlenix.twitter.mediaexplorer/drawable/default_user_banner_1").toString();
            }
            RequestOptions btnOptions = new RequestOptions()
                    .fitCenter()
                    .priority(Priority.HIGH);

            Glide.with(userHolder.profileImageView.getContext())
                    .load(bannerUrl)
                    .apply(btnOptions)
                    .into(userHolder.bannerImageView);


            String profileImageUrl = user.get400x400ProfileImageURL();
            // Without a profile image URL, the view shows the placeholder image.
            if (profileImageUrl != null) {
                RequestOptions requestOptions1 = new RequestOptions().fitCenter();
                RequestOptions requestOptions = RequestOptions.circleCropTransform().placeholder(R.mipmap.ic_launcher).priority(Priority.HIGH);

                Glide.with(userHolder.profileImageView.getContext())
                        .load(profileImageUrl)
                        .apply(requestOptions)
                        .into(userHolder.profileImageView)
                ;
            }
            else {
                Glide.with(userHolder.profileImageView.getContext()).clear(userHolder.profileImageView);
                userHolder.profileImageView.setImageResource(R.mipmap.ic_launcher);
            }
        }
        else if (holder instanceof SearchUsersResultsAdapter.ProgressViewHolder) {
            SearchUsersResultsAdapter.ProgressViewHolder progressViewHolder = (SearchUsersResultsAdapter.ProgressViewHolder)holder;
            progressViewHolder.progressBar.setIndeterminate(true);
        }
    }


    /**
     * Tells RecyclerView exactly how the trailing progress row changed: removed, inserted, or
     * redrawn when it stays but the state differs.
     */
    public void setNetworkState(NetworkState newNetworkState) {
        NetworkState previousState = this.currentNetworkState;
        boolean previousExtraRow = hasExtraRow();
        this.currentNetworkState = newNetworkState;
        boolean newExtraRow = hasExtraRow();
        if (previousExtraRow != newExtraRow) {
            if (previousExtraRow) {
                // The count already excludes the row here, so with 10 users it returns 10, the
                // position the row had.
                notifyItemRemoved(getItemCount());
            } else {
                notifyItemInserted(getItemCount());
            }
        } else if (newExtraRow && !previousState.equals(newNetworkState)) {
            notifyItemChanged(getItemCount() - 1);
        }
    }


    /**
     * Users plus one when hasExtraRow holds; with no data set, only the extra row can be counted.
     */
    @Override
    public int getItemCount() {
        int dataSetCnt = 0;
        if (this.mDataset == null) {
            return dataSetCnt + getExtraRow();
        }
        else {
            return dataSetCnt + this.mDataset.size() + getExtraRow();
        }
    }


    private int getExtraRow() {
        if (hasExtraRow()) {
            return 1;
        } else {
            return 0;
        }
    }

    /**
     * A row is added for any non-null state whose status is not 1.
     */
    private boolean hasExtraRow() {
        return currentNetworkState != null && currentNetworkState.status() != 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Only the last position can be the progress row, and only while hasExtraRow holds.
        if (hasExtraRow() && position == getItemCount() - 1) {
            this.currentNetworkState.status();
            return VIEW_PROGRESSBAR;
        } else {
            return VIEW_TWEET;
        }
    }
}
