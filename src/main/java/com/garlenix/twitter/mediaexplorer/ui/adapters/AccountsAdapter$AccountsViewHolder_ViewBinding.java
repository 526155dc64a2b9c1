/*
 * Attaches an account row's views to its holder. It fills the name, avatar, current-account and
 * delete-button fields from the row's view, and routes clicks on the card view to switchAccount.
 * unbind reverses this by dropping the field references and the click listener.
 */
package com.garlenix.twitter.mediaexplorer.ui.adapters;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlenix.twitter.mediaexplorer.R;

public class AccountsAdapter$AccountsViewHolder_ViewBinding implements Unbinder {
  private AccountsAdapter.AccountsViewHolder target;

  /**
   * Kept so that unbind can remove the click listener set on the card view.
   */
  private View view7f0a0040;

  @UiThread
  public AccountsAdapter$AccountsViewHolder_ViewBinding(final AccountsAdapter.AccountsViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.screenNameView = Utils.findRequiredViewAsType(source, R.id.account_name, "field 'screenNameView'", TextView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.account_avatar_thumbnail, "field 'imageView'", ImageView.class);
    target.currentAccount = Utils.findRequiredViewAsType(source, R.id.is_current_account, "field 'currentAccount'", TextView.class);
    target.deleteBtn = Utils.findRequiredViewAsType(source, R.id.delete_account_btn, "field 'deleteBtn'", ImageButton.class);
    view = Utils.findRequiredView(source, R.id.account_card_view, "method 'switchAccount'");
    view7f0a0040 = view;
    // The debouncing listener ignores a click that comes too soon after another, so a rapid double
    // tap calls switchAccount only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.switchAccount(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountsAdapter.AccountsViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.screenNameView = null;
    target.imageView = null;
    target.currentAccount = null;
    target.deleteBtn = null;

    // Removing the listener stops the card view from holding the anonymous listener, which refers
    // to the holder.
    view7f0a0040.setOnClickListener(null);
    view7f0a0040 = null;
  }
}
