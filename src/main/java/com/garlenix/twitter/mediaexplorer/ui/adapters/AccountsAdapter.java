/*
 * Feeds a RecyclerView with a list of accounts, drawing a null entry as an indeterminate progress
 * row and every other entry as an account card. getItemViewType returns a layout resource id as
 * the view type, onCreateViewHolder inflates the matching binding, and onBindViewHolder fills the
 * card from the Account at that position. Each card holder keeps the Account last bound to it. Its
 * click and delete listeners are set up once when the holder is created, so they forward whichever
 * account the card shows at tap time to the IAccountCallback. setAccounts swaps the whole list and
 * redraws every row.
 */
package com.garlenix.twitter.mediaexplorer.ui.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.garlenix.twitter.mediaexplorer.R;
import com.garlenix.twitter.mediaexplorer.databinding.CardAccountBinding;
import com.garlenix.twitter.mediaexplorer.databinding.ProgressbarItemBinding;
import com.garlenix.twitter.mediaexplorer.persistence.entities.Account;

import java.util.ArrayList;
import java.util.List;

public class AccountsAdapter extends RecyclerView.Adapter {

    /**
     * The layout resource ids also serve as the view type values from getItemViewType, so the two
     * ids must differ for onCreateViewHolder to tell the rows apart.
     */
    private final int VIEW_ACCOUNT = R.layout.card_user;
    private final int VIEW_PROGRESSBAR = R.layout.progressbar_item;

    /**
     * May be null; both card listeners check for null before forwarding anything.
     */
    private IAccountCallback mCallback;

    /**
     * Kept by reference as passed in, so getItemCount and binding always read the caller's current
     * list.
     */
    private List<Account> mDataset;

    /**
     * A null list is replaced by an empty one, so the adapter starts with zero items instead of
     * failing in getItemCount.
     */
    public AccountsAdapter(List<Account> accountList, IAccountCallback iAccountCallback) {
        if (accountList != null)
            mDataset = accountList;
        else
            mDataset = new ArrayList<>();
        mCallback = iAccountCallback;
    }

    /**
     * Takes the list as given, with no null substitution, and redraws every row rather than
     * working out which rows changed.
     */
    public void setAccounts(List<Account> accounts) {
        mDataset = accounts;
        this.notifyDataSetChanged();
    }

    // Create new views (invoked by the layout manager)
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
       // Any view type other than the account layout id gets a progress row.
       if (viewType == VIEW_ACCOUNT) {
           CardAccountBinding v = CardAccountBinding.inflate(LayoutInflater.from(parent.getContext()),
                   parent,
                   false);
           return new AccountsViewHolder(v);
       } else {
           ProgressbarItemBinding v = ProgressbarItemBinding.inflate(LayoutInflater.from(parent.getContext()),
                   parent,
                   false);
           return new ProgressViewHolder(v);
       }
    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // - get element from your dataset at this position
        // - replace the contents of the view with that element
        if (viewHolder instanceof AccountsViewHolder) {
            // Storing the account on the holder lets the listeners created in the holder's
            // constructor act on this row's account after the holder is recycled.
            Account acc = mDataset.get(position);
            AccountsViewHolder holder = ((AccountsViewHolder) viewHolder);
            holder.account = acc;
            holder.nameView.setText(acc.getName());
            // The screen name is shown with an "@" prefix, so "name" appears as "@name".
            holder.screenNameView.setText("@" + acc.getScreenName());
            // Visibility is set in both branches because holders are reused; without the else
            // branch, a recycled card could keep the lock icon of a previous protected account.
            if (acc.getUserData().isProtected()) {
                holder.protectedImageView.setVisibility(View.VISIBLE);
            } else {
                holder.protectedImageView.setVisibility(View.GONE);
            }

            // The logged-in label follows the same two-way rule, so only the active account's card
            // shows it.
            if (acc.isLoggedIn()) {
                holder.currentAccount.setVisibility(View.VISIBLE);
            } else {
                holder.currentAccount.setVisibility(View.GONE);
            }

            // With a null URL no Glide load starts, so a recycled card keeps whatever avatar it
            // last displayed.
            String imageUri = acc.getProfileImageUrl();
            if (imageUri != null) {
                RequestOptions requestOptionsFit = new RequestOptions().fitCenter();
                // The avatar is circle-cropped, uses the launcher icon as a placeholder, and loads
                // with high priority. thumbnail(0.1f) first shows a copy at a tenth of the size
                // while the full image loads.
                RequestOptions options = RequestOptions.circleCropTransform()
                        .placeholder(R.mipmap.ic_launcher)
                        .priority(Priority.HIGH);

                Glide.with(holder.imageView.getContext()).load(imageUri)
                        .apply(options).thumbnail(0.1f)
                        .into(holder.imageView);
            }
        } else if (viewHolder instanceof ProgressViewHolder) {
            ((ProgressViewHolder) viewHolder).progressBar.setIndeterminate(true);
        }

    }

    // Return the size of your dataset (invoked by the layout manager)
    @Override
    public int getItemCount() {
        return mDataset.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A null entry marks the loading slot. For example, a list of [account, account, null]
        // shows two cards followed by a spinner.
        return mDataset.get(position) == null ? VIEW_PROGRESSBAR: VIEW_ACCOUNT;
    }

    public class AccountsViewHolder extends RecyclerView.ViewHolder {

        TextView nameView;
        TextView screenNameView;
        ImageView protectedImageView;
        ImageView imageView;
        View currentAccount;
        Account account;
        ImageButton deleteBtn;

        CardView accountCardView;

        public AccountsViewHolder(CardAccountBinding binding) {
            super(binding.getRoot());
            this.accountCardView = binding.accountCardView;
            // The listener reads the account field at click time rather than capturing it, so it
            // follows each rebind of this holder.
            accountCardView.setOnClickListener(view -> {
             if (mCallback != null) {
                 mCallback.switchToAccount(account);
                }
            });
            nameView = binding.accountName;
            screenNameView = binding.accountScreenname;
            protectedImageView = binding.protectedIcon;
            imageView = binding.accountAvatarThumbnail;
            currentAccount = binding.currentAccountLabel;
            deleteBtn = binding.deleteAccountBtn;
            // Delete works the same way and sends the card's current account to the callback.
            deleteBtn.setOnClickListener(view -> {
                if (mCallback != null) {
                    mCallback.deleteAccount(account);
                }
            });
        }
    }


    class ProgressViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;

        public ProgressViewHolder(ProgressbarItemBinding binding) {
            super(binding.getRoot());
            progressBar = binding.progressBarPostLoading;
        }
    }

    /**
     * Implemented by the screen that owns the list. Each method receives the Account bound to the
     * card that was tapped.
     */
    public interface IAccountCallback {
        void switchToAccount(Account account);
        void deleteAccount(Account account);
    }
}
