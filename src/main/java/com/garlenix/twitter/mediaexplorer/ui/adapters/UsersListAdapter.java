/*
 * Shows users from a paged source as cards, for example the members or subscribers of a list,
 * using a diff callback supplied by the caller. Each card shows the name, an "@"-prefixed screen
 * name, a description and a circle-cropped avatar. The remove action is visible only when the
 * viewer owns the list and the users are members. A card click calls showUser, and the remove
 * button calls removeMemberClicked, each with the user bound last.
 */
package com.garlenix.twitter.mediaexplorer.ui.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.paging.PagingDataAdapter;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.garlenix.twitter.mediaexplorer.R;
import com.garlenix.twitter.mediaexplorer.databinding.CardUserslistItemBinding;
import com.garlenix.twitter.mediaexplorer.model.TwitterUser;

public class UsersListAdapter extends PagingDataAdapter<TwitterUser, UsersListAdapter.UserViewHolder> {
    /**
     * Returned by getItemViewType; onCreateViewHolder ignores the type and always builds the same
     * holder.
     */
    public static final int MOVIE_ITEM = 1;
    public static final int LOADING_ITEM = 0;
    private final boolean mIsOwner;
    /**
     * Must be non-null, because onBindViewHolder calls equals on it.
     */
    private final UserType mUsersType;
    private final IUsersListCallback mCallback;

    public enum UserType {unspecified, member, subscriber}

    public UsersListAdapter(@NonNull DiffUtil.ItemCallback<TwitterUser> diffCallback, UserType usersType, boolean isOwner, IUsersListCallback callback) {
        super(diffCallback);
        mIsOwner = isOwner;
        mUsersType = usersType;
        mCallback = callback;
    }

    @Override
    public UserViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        CardUserslistItemBinding binding = CardUserslistItemBinding
                .inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new UserViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(UserViewHolder holder, int position) {
        TwitterUser user = getItem(position);
        // A null item leaves the holder's views and mItem exactly as its previous bind left them.
        if (user != null) {
            // Visibility is set in both branches for recycled holders; only an owner viewing
            // members gets the removal controls.
            if (mIsOwner && mUsersType.equals(UserType.member)) {
                holder.mUserListActions.setVisibility(View.VISIBLE);
            } else {
                holder.mUserListActions.setVisibility(View.GONE);
            }
            // Read by both click listeners when a click happens, so they act on the user shown
            // now.
            holder.mItem = user;
            if (user.getName() != null && user.getName().length() > 0) {
                holder.mUserNameView.setVisibility(View.VISIBLE);
                holder.mUserNameView.setText(String.valueOf(user.getName()));
            } else {
                holder.mUserNameView.setVisibility(View.GONE);
            }

            String screenName = user.getScreenName();
            // Adds a leading "@" only when it is missing, for example "alice" becomes "@alice".
            if (!screenName.startsWith("@")) {
                screenName = "@" + screenName;
            }
            holder.mScreenNameView.setText(screenName);
            if (user.getDescription() != null && user.getDescription().length() > 0) {
                holder.mUserDescriptionView.setVisibility(View.VISIBLE);
                holder.mUserDescriptionView.setText(user.getDescription());
            } else {
                holder.mUserDescriptionView.setVisibility(View.GONE);
            }
            // The 400x400 avatar is circle-cropped and loaded at high priority, with the launcher
            // icon as a placeholder while it loads.
            String profileImageURL = user.get400x400ProfileImageURL();
            if (profileImageURL != null) {
                RequestOptions opts = new RequestOptions()
                        .fitCenter();

                RequestOptions options = RequestOptions
                        .circleCropTransform()
                        .placeholder(R.mipmap.ic_launcher)
                        .priority(Priority.HIGH);

                Glide
                        .with(holder.profileImageView.getContext())
                        .load(profileImageURL)
                        .apply(options)
                        .into(holder.profileImageView);
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Returns MOVIE_ITEM only for a position equal to the item count, and LOADING_ITEM for
        // every other position.
        return (position == getItemCount()) ? MOVIE_ITEM : LOADING_ITEM;
    }

    public class UserViewHolder extends RecyclerView.ViewHolder {
        public TwitterUser mItem;
        LinearLayout mUserListActions;
        ImageView profileImageView;
        TextView mUserNameView;
        TextView mUserDescriptionView;
        TextView mScreenNameView;

        public UserViewHolder(CardUserslistItemBinding binding) {
            super(binding.getRoot());
            mUserListActions = binding.userListActions;
            profileImageView = binding.userProfileImage;
            mUserNameView = binding.userName;
            mScreenNameView = binding.userScreenName;
            mUserDescriptionView = binding.userDescription;
            // Both listeners check mCallback, so the adapter can be built with a null callback and
            // clicks then do nothing.
            binding.removeFromListBtn.setOnClickListener(view -> {
                if (mCallback != null) {
                    mCallback.removeMemberClicked(mItem);
                }
            });
            binding.cardLayout.setOnClickListener(view -> {
                if (mCallback != null) {
                    mCallback.showUser(mItem);
                }
            });
        }

        @Override
        public String toString() {
            // Adds the shown screen name to the default description, which helps when logging a
            // holder.
            return super.toString() + " '" + mScreenNameView.getText() + "'";
        }
    }

    public interface IUsersListCallback {
        void removeMemberClicked(TwitterUser user);
        void showUser(TwitterUser user);
    }
}
