/*
 * Pages friends or followers into card rows and can add one trailing progress-bar row that is
 * driven by the network state. getItemCount adds that row while hasExtraRow is true,
 * getItemViewType maps the last position to the progress layout, and setNetworkState sends
 * matching insert, remove or change notifications. The gallery type set with setGalleryType
 * decides whether a row click calls showFollowers or showFriends. Layout resource ids also serve
 * as the view-type values.
 */
package com.garlenix.twitter.mediaexplorer.ui.adapters;

import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.paging.PagedListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.garlenix.twitter.mediaexplorer.R;
import com.garlenix.twitter.mediaexplorer.databinding.ListFriendsRowBinding;
import com.garlenix.twitter.mediaexplorer.databinding.ProgressbarItemBinding;
import com.garlenix.twitter.mediaexplorer.model.TwitterUser;
import com.garlenix.twitter.mediaexplorer.persistence.entities.User;
import com.garlenix.twitter.mediaexplorer.utils.NetworkState;

public class UserPagedListAdapter extends PagedListAdapter<User, RecyclerView.ViewHolder> {
    private final static String TAG = "FriendsPaging";
    /**
     * Layout ids double as view types: getItemViewType returns them and onCreateViewHolder
     * compares against R.layout.card_user.
     */
    private final int VIEW_FRIEND = R.layout.card_user;
    private final int VIEW_PROGRESSBAR = R.layout.progressbar_item;
    private final IUserPagedListCallback mCallback;
    private NetworkState currentNetworkState;
    /**
     * Starts as FRIENDS and is read at click time, so changing it affects rows that already exist.
     */
    private GALLERY_TYPE mGalleryType;

    public UserPagedListAdapter(IUserPagedListCallback callback) {
        super(User.DIFF_CALLBACK);
        mCallback = callback;
        mGalleryType = GALLERY_TYPE.FRIENDS;
    }

    public enum GALLERY_TYPE {FRIENDS, FOLLOWERS}
    public enum STATUS {FOLLOWING, NOT_FOLLOWING};

    public void setGalleryType(GALLERY_TYPE galleryType) {
        mGalleryType = galleryType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == R.layout.card_user) {
            ListFriendsRowBinding binding = ListFriendsRowBinding
                    .inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new UserViewHolder(binding);
        } else {
            ProgressbarItemBinding binding = ProgressbarItemBinding
                    .inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new ProgressViewHolder(binding);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof UserViewHolder) {
            // Only data positions reach this branch, because the extra last row uses a
            // ProgressViewHolder. The user is stored even when it is null so the click listener's
            // null check ignores taps on unloaded rows.
            final User friend = getItem(position);
            ((UserViewHolder) holder).friend = friend;
            if (friend != null) {
                String screenName = friend.getScreenName();
                if (!screenName.startsWith("@")) {
                    screenName = "@" + screenName;
                }
                if (friend.getUserData().isProtected()) {
                    ((UserViewHolder) holder).lockView.setVisibility(View.VISIBLE);
                } else {
                    ((UserViewHolder) holder).lockView.setVisibility(View.GONE);
                }
                ((UserViewHolder) holder).titleView.setText(friend.getName());
                ((UserViewHolder) holder).nameView.setText(screenName);
                // An update time of 0 means no timestamp: the label is hidden and a fixed message
                // is shown. Otherwise the text is a relative span rounded to minutes, such as "5
                // minutes ago".
                if (friend.getUpdated() != 0) {
                    ((UserViewHolder) holder).updatedLabelView.setVisibility(View.VISIBLE);
                    ((UserViewHolder) holder).updatedView.setText(
                            DateUtils.getRelativeTimeSpanString(
                                    friend.getUpdated(), System.currentTimeMillis(), DateUtils.MINUTE_IN_MILLIS)
                    );
                } else {
                    ((UserViewHolder) holder).updatedLabelView.setVisibility(View.GONE);
                    ((UserViewHolder) holder).updatedView.setText("No photos or videos posted");
                }

                // Change image
                String profileImageURL = friend.getProfileImageUrl();
                // Without a URL, the avatar view keeps whatever image a recycled holder last
                // showed.
                if (profileImageURL != null) {
                    RequestOptions options = new RequestOptions()
                            .placeholder(R.drawable.ic_sync)
                            .error(R.drawable.ic_warning)
                            .skipMemoryCache(false)
                            .priority(Priority.HIGH);

                    Glide
                            .with(((UserViewHolder) holder).avatarView.getContext())
                            .load(profileImageURL)
                            .apply(options)
                            .thumbnail(0.1f)
                            .into(((UserViewHolder) holder).avatarView);
                }
            }
        } else if (holder instanceof ProgressViewHolder) {
            ((ProgressViewHolder) holder).progressBar.setIndeterminate(true);
        }

    }

    // Networkstate
    public void setNetworkState(NetworkState newNetworkState) {
        // The row count is compared before and after the state change, so the right insert, remove
        // or change event is sent.
        NetworkState previousState = this.currentNetworkState;
        boolean previousExtraRow = hasExtraRow();
        this.currentNetworkState = newNetworkState;
        boolean newExtraRow = hasExtraRow();
        if (previousExtraRow != newExtraRow) {
            if (previousExtraRow) {
                // The extra row sat right after the last data item, at index super.getItemCount();
                // with 10 users it was position 10.
                notifyItemRemoved(super.getItemCount());
            } else {
                // The new progress row goes at the index just past the data items, for example
                // position 10 after 10 users.
                notifyItemInserted(super.getItemCount());
            }
        } else if (newExtraRow && !previousState.equals(newNetworkState)) {
            // Both states show the row and the state itself changed, so only the last row is
            // refreshed; previousState is non-null here because the previous state also had the
            // extra row.
            notifyItemChanged(getItemCount() - 1);
        }
    }

    @Override
    public int getItemCount() {
        // Data items plus the optional progress row, for example 10 users and a loading state give
        // 11.
        return super.getItemCount() + getExtraRow();
    }

    private int getExtraRow() {
        return hasExtraRow() ? 1 : 0;
    }

    // A network state with status 0 adds the progress bar row
    private boolean hasExtraRow() {
        return currentNetworkState != null && currentNetworkState.status() == 0;
    }

    @Override
    public int getItemViewType(int position) {
        // While the progress row exists, it is always the final position; every other position is
        // a user card.
        if (hasExtraRow() && position == getItemCount() - 1) {
            return VIEW_PROGRESSBAR;
        }

        return VIEW_FRIEND;
    }

    public class UserViewHolder extends RecyclerView.ViewHolder {
        User friend;
        TextView titleView;
        TextView nameView;
        TextView updatedLabelView;
        TextView updatedView;
        ImageView avatarView;
        ImageView lockView;

        public UserViewHolder(ListFriendsRowBinding binding) {
            super(binding.getRoot());
            // The click strips the "@" from the displayed screen name, so "@bob" becomes "bob";
            // replace removes every "@", not only the leading one.
            binding.getRoot().setOnClickListener(v -> {
                if (v.getContext() != null && friend != null) {
                    String userName = nameView.getText().toString();
                    if (userName.startsWith("@")) {
                        userName = userName.replace("@", "");
                    }
                    // Routes the click by the adapter's current gallery type, and passes the
                    // screen name together with the user data.
                    if (mGalleryType.equals(GALLERY_TYPE.FOLLOWERS)) {
                        mCallback.showFollowers(userName, friend.getUserData());
                    } else {
                        mCallback.showFriends(userName, friend.getUserData());
                    }
                }
            });

            titleView = binding.title;
            nameView = binding.screenName;
            updatedLabelView = binding.updatedTxt;
            updatedView = binding.updated;
            avatarView = binding.avatar;
            lockView = binding.lock;
        }
    }

    class ProgressViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;
        public ProgressViewHolder(ProgressbarItemBinding binding) {
            super(binding.getRoot());
            // The bar is set to indeterminate in onBindViewHolder each time the row is bound.
            progressBar = binding.progressBarPostLoading;
        }
    }

    public interface IUserPagedListCallback {
        void showFollowers(String screenName, TwitterUser user);
        void showFriends(String screenName, TwitterUser user);
        void protectedUserClicked(TwitterUser user);
    }
}
