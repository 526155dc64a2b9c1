/*
 * Shows a caller-supplied list of user lists as cards and forwards a card click to
 * IUserListsCallback.showListTweets with the bound list. The adapter keeps the caller's List
 * instance. update(List) replaces that list's contents in place and redraws every row, while
 * update() only redraws after the caller has changed the list itself.
 */
package com.garlenix.twitter.mediaexplorer.ui.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garlenix.twitter.mediaexplorer.databinding.CardListBinding;
import com.garlenix.twitter.mediaexplorer.model.IUserList;

import java.util.List;

public class UserListsRecyclerViewAdapter extends RecyclerView.Adapter<UserListsRecyclerViewAdapter.UserListViewHolder> {

    private final static String TAG = "UserListsPaging";
    /**
     * Held by reference rather than copied, so update(List) clears and refills the caller's own
     * list as well.
     */
    private final List<IUserList> mValues;
    private final IUserListsCallback mCallback;

    public UserListsRecyclerViewAdapter(List<IUserList> items, IUserListsCallback callback) {
        mValues = items;
        mCallback = callback;
    }

    /**
     * Call notifyDataSetChanged()
     */
    public void update() {
        notifyDataSetChanged();
    }

    public void update(List<IUserList> newValues) {
        mValues.clear();
        mValues.addAll(newValues);
        // Full refresh: no item-level diffing is done, so every visible row rebinds.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mValues.size();
    }

    @Override
    public UserListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        CardListBinding binding = CardListBinding
                .inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new UserListViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(final UserListViewHolder holder, int position) {
        final IUserList userList = mValues.get(position);
        if (userList != null) {
            holder.list = userList;
            String screenName = userList.getUser().getScreenName();
            // Adds a leading "@" only when it is missing, for example "bob" becomes "@bob" and
            // "@bob" stays as it is.
            if (!screenName.startsWith("@")) {
                screenName = "@" + screenName;
            }

            holder.titleView.setText(userList.getName());
            // Visibility is set in both branches because holders are recycled; a description is
            // hidden when it is null or empty.
            if (userList.getDescription() != null && userList.getDescription().length() > 0) {
                holder.descriptionView.setVisibility(View.VISIBLE);
                holder.descriptionView.setText(userList.getDescription());
            } else {
                holder.descriptionView.setVisibility(View.GONE);
            }
            holder.userNameTextView.setText(userList.getUser().getName());
            holder.screenNameTextView.setText(screenName);
            holder.membersCntView.setText(String.valueOf(userList.getMemberCount()));
            holder.subscribersCntView.setText(String.valueOf(userList.getSubscriberCount()));
            // The lock icon marks lists that are not public, and it is reset to GONE for public
            // ones on reused holders.
            if (!userList.isPublic()) {
                holder.lockImageView.setVisibility(View.VISIBLE);
            } else {
                holder.lockImageView.setVisibility(View.GONE);
            }
        }
    }


    public class UserListViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        TextView userNameTextView;
        TextView screenNameTextView;
        TextView subscribersCntView;
        TextView membersCntView;
        TextView descriptionView;
        ImageView lockImageView;
        /**
         * Set on every bind; the click listener reads it when the click happens, so a recycled
         * holder reports the list it currently shows.
         */
        IUserList list;

        public UserListViewHolder(CardListBinding binding) {
            super(binding.getRoot());
            // Installed once per holder; it passes whatever list was bound last, which is null
            // until the first bind.
            binding.getRoot().setOnClickListener(v -> {
                if (v.getContext() != null) {
                    mCallback.showListTweets(list);
                }
            });
            titleView = binding.title;
            descriptionView = binding.description;
            userNameTextView = binding.userName;
            screenNameTextView = binding.screenName;
            subscribersCntView = binding.subscribersCnt;
            membersCntView = binding.membersCnt;
            lockImageView = binding.lock;
        }
    }

    public interface IUserListsCallback {
        void showListTweets(final IUserList userList);
    }
}
